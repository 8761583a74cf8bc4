/*
 * Requests one page of the user's orders, filtered by status, and delivers the bean, or null on
 * failure, on a new LiveData for each call.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.MyOrderBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 我的订单
 * @packname: com.syvarix.me.model
 */

public class MyOrderViewModel extends AndroidViewModel {
    private Context context;
    public MyOrderViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<MyOrderBean> getMyOrder(int page,int payStatus){
        MutableLiveData<MyOrderBean> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        // platform is always "2", whatever the caller passes. page and payStatus are sent as
        // decimal strings; for example, page 1 and payStatus 0 give platform="2", page="1",
        // status="0".
        map.put("platform","2");
        map.put("page", String.valueOf(page));
        map.put("status",String.valueOf(payStatus));
        NetWorkManager.getInstance().getMyOrder(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean myOrderBean, String msg) {
                liveData.postValue(myOrderBean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, MyOrderBean orderBean) {
                // Null is posted before the optional toast, so a failed request still gives
                // observers a value.
                liveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return liveData;
    }
}
