/*
 * Fetches the system configuration with an empty parameter map and delivers it through a new
 * LiveData on each call. A successful response is posted exactly as received.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.ConfigurationBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 系统配置
 * @packname: com.syvarix.me.model
 */

public class ConfigurationViewModel extends AndroidViewModel {
    private Context context;
    public ConfigurationViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Each call starts a separate request, so calling it twice yields two independent LiveData
     * objects.
     */
    public MutableLiveData<ConfigurationBean> getConfiguration(){
        MutableLiveData<ConfigurationBean> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        NetWorkManager.getInstance().getConfiguration(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<ConfigurationBean>() {
            @Override
            public void onSuccess(ConfigurationBean bean, String msg) {
                liveData.postValue(bean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, ConfigurationBean configurationBean) {
                // Failure only shows the server message, if any, and posts nothing, so the
                // returned LiveData stays unset and observers get no callback for a failed load.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return liveData;
    }

}
