/*
 * Submits feedback with one image. The file at the given path is wrapped as a multipart part named
 * "img" and sent together with the content and title. The result is reduced to 1 on success or 0
 * on failure and posted to a new LiveData, which is returned straight away.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.FeedbackBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description: 反馈
 * @packname: com.syvarix.me.model
 */

public class FeedbackViewModel extends AndroidViewModel {

    private Context context;
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * 反馈，图片以 multipart 上传
     */
    public MutableLiveData<Integer> getFeedback(String imgUrl,String content,String title){
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        // imgUrl is used as a local file path, not a URL. OkHttp reads the file only when it
        // writes the request body, so the file must still exist when the request runs.
        File file = new File(imgUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"),file );
        // The part's filename is the file's own last path segment; for example, /a/b/photo.jpg is
        // sent as photo.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img",file.getName(),requestBody);
        NetWorkManager.getInstance().getFeedback(body,content,title).compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<FeedbackBean>() {
            @Override
            public void onSuccess(FeedbackBean bean, String msg) {
            liveData.postValue(1);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, FeedbackBean bean) {
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
            }
            liveData.postValue(0);
            }
        });
        return liveData;
    }
}
