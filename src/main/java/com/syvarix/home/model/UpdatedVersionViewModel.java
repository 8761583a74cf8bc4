/*
 * Checks the server for a newer app version and downloads the package file, each result delivered
 * as a fresh LiveData. The version check goes through NetWorkManager with a BaseObserver, like the
 * other view models. The download uses the Retrofit service from NetWorkDownloadManager with an
 * OtherObserver, whose success callback receives the raw ResponseBody. Failure in either path
 * posts null, so observers should check for null before reading the bean or the body.
 */
package com.syvarix.home.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.R;
import com.syvarix.home.bean.UpdatedVersionBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkDownloadManager;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.OtherObserver;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class UpdatedVersionViewModel extends AndroidViewModel {

    private Context context;

    public UpdatedVersionViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<UpdatedVersionBean> getUpdatedVersion() {
        MutableLiveData<UpdatedVersionBean> liveData = new MutableLiveData<>();
        // The map is empty, so the version check sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getUpdatedVersion(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<UpdatedVersionBean>() {
                    @Override
                    public void onSuccess(UpdatedVersionBean updatedVersionBean, String message) {
                        liveData.postValue(updatedVersionBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, UpdatedVersionBean updatedVersionBean) {
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                        liveData.postValue(null);
                    }
                });

        return liveData;
    }


    public MutableLiveData<ResponseBody> getAPK(String path) {
        MutableLiveData<ResponseBody> updateLiveData = new MutableLiveData<>();

        // The path is handed to getAPK unchanged. The response body is passed on unread, so
        // whoever observes it takes over reading the stream and closing it.
        NetWorkDownloadManager.getInstance().getRetrofit().getAPK(path)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new OtherObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        updateLiveData.postValue(responseBody);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code) {
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(context.getResources().getString(R.string.download_failed));
                        updateLiveData.postValue(null);
                    }
                });

        return updateLiveData;
    }
}
