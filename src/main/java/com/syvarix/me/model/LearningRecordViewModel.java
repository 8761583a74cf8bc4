/*
 * Loads the user's learning history in pages, with separate requests for video and audio records
 * that both send only the page number. Each method returns a new LiveData that its subscriber
 * fills once: with the bean on success, or with null on failure after showing the server message
 * as a toast. The two methods share nothing but the application context, so both can run at the
 * same time.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.bean.LearningRecordBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 学习记录
 * @packname: com.syvarix.me.model
 */

public class LearningRecordViewModel extends AndroidViewModel {
    private Context context;

    public LearningRecordViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<LearningRecordBean> getLearningRecordVideo(int page) {
        MutableLiveData<LearningRecordBean> liveData = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        // page is sent as a decimal string, so 3 becomes "3". No range check is made, so zero or
        // negative values reach the server unchanged.
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getLearningRecordVideo(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<LearningRecordBean>() {
            @Override
            public void onSuccess(LearningRecordBean bean, String msg) {
                liveData.postValue(bean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, LearningRecordBean learningRecordBean) {
                // Null is posted before the toast so an observer can end a loading state even when
                // no message comes back.
                liveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return liveData;
    }

    /**
     * 音频记录
     */
    public MutableLiveData<LearningRecordBean> getLearningRecordAudio(int page){
        // The audio records use the same bean type as the video records. Only the
        // endpoint differs.
        MutableLiveData<LearningRecordBean> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getLearningRecordAudio(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<LearningRecordBean>() {
            @Override
            public void onSuccess(LearningRecordBean bean , String msg) {
                liveData.postValue(bean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, LearningRecordBean learningRecordBean) {
                // This failure path matches the video method, so observers of either method can
                // treat null the same way.
                liveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return liveData;
    }

}
