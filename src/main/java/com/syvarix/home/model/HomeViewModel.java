/*
 * Loads the home screen data and its course category list from the network layer, and offers a
 * one-shot three-second timer, each exposed as a fresh LiveData per call. Both network methods
 * follow the same path: build parameters, call NetWorkManager and compose with
 * RxHelper.observableIOMain. They then post the bean on success, or null on failure with an
 * optional toast. Nothing is shared between calls apart from the application context.
 */
package com.syvarix.home.model;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.home.bean.HomeBean;
import com.syvarix.home.bean.HomeCourseClassifiBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.List;

public class HomeViewModel extends AndroidViewModel {

    private final Context context;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<HomeBean> getHome() {
        MutableLiveData<HomeBean> liveData = new MutableLiveData<>();

        NetWorkManager.getInstance().getHome()
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<HomeBean>() {
                    @Override
                    public void onSuccess(HomeBean homeBean, String message) {
                        liveData.postValue(homeBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, HomeBean homeBean) {
                        liveData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return liveData;
    }

    public MutableLiveData<List<HomeCourseClassifiBean>> getHomeCourseClassifiList() {
        MutableLiveData<List<HomeCourseClassifiBean>> courseClassifiLiveData = new MutableLiveData<>();

        // An empty map is sent, so this request carries no query parameters of its own.
        NetWorkManager.getInstance().getHomeCourseClassifiList(new HashMap<>())
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<List<HomeCourseClassifiBean>>() {
                    @Override
                    public void onSuccess(List<HomeCourseClassifiBean> homeCourseClassifiBeans, String message) {
                        courseClassifiLiveData.postValue(homeCourseClassifiBeans);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, List<HomeCourseClassifiBean> homeCourseClassifiBeans) {
                        // Posting null rather than leaving the LiveData silent gives observers a
                        // callback they can read as a failed load.
                        courseClassifiLiveData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return courseClassifiLiveData;
    }

    public MutableLiveData<Integer> getTiming() {
        MutableLiveData<Integer> timingData = new MutableLiveData<>();
        // The no-argument Handler binds to the Looper of the calling thread, so this must be
        // called from a thread that has one, such as the main thread. The value 1 is posted after
        // 3000 ms whether or not anyone is observing yet.
        new Handler().postDelayed(() -> {
            //延迟三秒
            timingData.postValue(1);
        }, 3000);
        return timingData;
    }

}
