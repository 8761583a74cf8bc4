/*
 * Fetches the check-in list and performs a check-in over the network, each call returning its own
 * new LiveData that the subscriber fills later. Both requests send an empty parameter map. The
 * list request posts the bean or null. The check-in request reduces the outcome to an integer
 * flag, 1 on success and 0 on failure, and on success shows the server's message as a toast when
 * there is one.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.CheckInBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 打卡
 * @packname: com.syvarix.me.model
 */

public class CheckInViewModel extends AndroidViewModel {
    private Context context;
    public CheckInViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<CheckInBean> getCheckInList(){
        MutableLiveData<CheckInBean> checkInListLiveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        NetWorkManager.getInstance().getCheckInList(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<CheckInBean>() {
            @Override
            public void onSuccess(CheckInBean checkInBean, String msg) {
                checkInListLiveData.postValue(checkInBean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, CheckInBean checkInBean) {
                // Posting null lets an observer tell a failed load from one still pending, since
                // the LiveData starts with no value.
                checkInListLiveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return checkInListLiveData;
    }

    public MutableLiveData<Integer> getCheckIn(){
        MutableLiveData<Integer> checkInILiveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        NetWorkManager.getInstance().getCheckIn(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                    // 1 is posted whatever the response body holds; the body itself is not read.
                    checkInILiveData.postValue(1);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                    }
            }
            @Override
            public void onFailure(Throwable e, String errorMsg, int code, Object o) {
                // Failure posts 0 with no toast, unlike the list request, so errorMsg is not shown
                // from here.
                checkInILiveData.postValue(0);
            }
        });
        return checkInILiveData;
    }

}
