/*
 * Fetches the available language packs with an empty parameter map and delivers the result on a
 * new LiveData for each call. Success posts the bean as received. Failure posts null and shows no
 * toast, so the error message is not shown from here.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.LanguagePackBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;

import java.util.HashMap;

/**
 * @description: 语言包
 * @packname: com.syvarix.me.model
 */

public class LanguagePackViewModel extends AndroidViewModel {
    /**
     * Holds the Application rather than an Activity, so keeping it for the view model's lifetime
     * does not keep a screen alive.
     */
    private final Context context;
    public LanguagePackViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<LanguagePackBean> getLanguageList() {
        MutableLiveData<LanguagePackBean> liveData = new MutableLiveData<>();

        NetWorkManager.getInstance().getLanguageList(new HashMap<>())
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<LanguagePackBean>() {
            @Override
            public void onSuccess(LanguagePackBean languagePackBean, String msg) {
                liveData.postValue(languagePackBean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, LanguagePackBean languagePackBean) {
                liveData.postValue(null);
            }
        });
        return liveData;
    }

}
