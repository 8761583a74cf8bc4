/*
 * Supports the tutor introduction screen: loading a tutor's details and following or unfollowing
 * that tutor. All three methods send the tutor id as the string parameter author_id, run the
 * NetWorkManager request through RxHelper.observableIOMain with the application context, and
 * return a new MutableLiveData that a BaseObserver fills later with postValue. Calls share nothing
 * but the context, so follow and unfollow can be issued in any order and each reports only through
 * its own LiveData.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.TutorDetailsBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：导师详情 ViewModel
 */
public class TutorDetailsViewModel extends AndroidViewModel {

    /**
     * The Application from the constructor, used only as the Context for
     * RxHelper.observableIOMain.
     */
    private Context context;

    public TutorDetailsViewModel(Application application) {
        super(application);
        this.context = application;
    }

    //获取导师介绍页面信息
    public MutableLiveData<TutorDetailsBean> getTutorDetails(int authorId) {
        MutableLiveData<TutorDetailsBean> liveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        // The id travels as its decimal text, e.g. 42 becomes "42".
        map.put("author_id", String.valueOf(authorId));
        NetWorkManager.getInstance().getTutorDetails(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<TutorDetailsBean>() {
                    @Override
                    public void onSuccess(TutorDetailsBean data, String msg) {
                        liveData.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, TutorDetailsBean data) {
                        // Null signals failure whatever the cause; a server failure also shows its
                        // message, while transport errors carry an empty message and show no
                        // toast.
                        liveData.postValue(null);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return liveData;
    }

    //取消关注
    public MutableLiveData<Integer> getUnfollow(int authorId) {
        // Receives 1 on success and nothing on failure, so an observer cannot use it to learn that
        // the unfollow failed.
        MutableLiveData<Integer> attentionData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("author_id", String.valueOf(authorId));
        NetWorkManager.getInstance().getUnfollow(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        attentionData.postValue(1);
                        if (!TextUtils.isEmpty(msg)) {
                            // The server's own message becomes the success toast, and only when it
                            // is non-empty.
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, Object data) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return attentionData;
    }

    //关注
    public MutableLiveData<Integer> getBefollow(int authorId) {
        MutableLiveData<Integer> attentionData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("author_id", String.valueOf(authorId));
        // Same request shape as getUnfollow; only the endpoint differs.
        NetWorkManager.getInstance().getBefollow(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // 1, as getUnfollow posts: it shows that the reply succeeded, not which
                        // action it was.
                        attentionData.postValue(1);
                        if (!TextUtils.isEmpty(msg)) {
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, Object data) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return attentionData;
    }
}
