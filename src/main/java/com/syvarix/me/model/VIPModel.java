/*
 * Loads the VIP list: getVIPList sends a parameterless request through NetWorkManager and
 * RxHelper.observableIOMain and returns a fresh MutableLiveData that later receives the list, or
 * null on failure.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.VIPListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：VIP ViewModel
 */
public class VIPModel extends AndroidViewModel {

    /**
     * The Application from the constructor, passed to RxHelper.observableIOMain.
     */
    private Context context;

    public VIPModel(Application application) {
        super(application);
        this.context = application;
    }

    //获取VIP列表
    public MutableLiveData<List<VIPListBean>> getVIPList() {
        MutableLiveData<List<VIPListBean>> liveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getVIPList(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<List<VIPListBean>>() {
                    @Override
                    public void onSuccess(List<VIPListBean> data, String msg) {
                        // A status-1 reply with null data never reaches onSuccess, so in that case
                        // the LiveData stays unset rather than null.
                        liveData.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, List<VIPListBean> data) {
                        // Transport errors reach here with an empty message, so they post null
                        // without a toast.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }
}
