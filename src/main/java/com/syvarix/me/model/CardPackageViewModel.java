/*
 * Loads one page of card-package data from the network and gives it to the UI through LiveData.
 * Each call to getCardPackage builds its own LiveData, sends the page number as the "page"
 * parameter, and fills that LiveData later from the subscriber's callbacks. The only shared state
 * is the application context handed to the Rx transformer.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.CardPackageBean;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.OtherObserver;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 卡包
 * @packname: com.syvarix.me.model
 */

public class CardPackageViewModel extends AndroidViewModel {
    private Context context;
    public CardPackageViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Returns at once; the value arrives later, so callers must observe the returned object rather
     * than read it straight away.
     */
    public MutableLiveData<CardPackageBean> getCardPackage(int page){
        MutableLiveData<CardPackageBean> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getCardPackage(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new OtherObserver<CardPackageBean>() {
            @Override
            public void onSuccess(CardPackageBean cardPackageBean) {
                // A null bean or a status other than 1 posts nothing, so observers see no change;
                // only a failure posts null.
                if(cardPackageBean!=null && cardPackageBean.getStatus()==1)
                liveData.postValue(cardPackageBean);
            }
            @Override
            public void onFailure(Throwable e, String errorMsg, int code) {
                if(!TextUtils.isEmpty(errorMsg)){
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
                liveData.postValue(null);
            }
        });
        return liveData;
    }
}
