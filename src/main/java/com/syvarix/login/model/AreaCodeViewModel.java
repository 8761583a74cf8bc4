/*
 * Fetches the area-code list from the server with an empty parameter map, and returns a new
 * LiveData on each call. RxHelper.observableIOMain sets up the scheduling, using the application
 * context. Success posts the bean. Failure posts null and, if the server sent a message, shows it
 * as a bottom toast.
 */
package com.syvarix.login.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.login.bean.AreaCodeBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class AreaCodeViewModel extends AndroidViewModel {

    /**
     * The Application passed to the constructor is stored here for use by RxHelper.
     */
    private Context context;

    public AreaCodeViewModel(Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<AreaCodeBean> getAreaCode() {
        MutableLiveData<AreaCodeBean> liveData = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getAreaCode(map).compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<AreaCodeBean>() {
            @Override
            public void onSuccess(AreaCodeBean areaCodeBean, String msg) {
                liveData.postValue(areaCodeBean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, AreaCodeBean areaCodeBean) {
                // Null is the only failure signal, so observers must handle a null value before
                // reading the bean.
                liveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
                }
            }
        });
        return liveData;
    }
}
