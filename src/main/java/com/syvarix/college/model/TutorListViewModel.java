/*
 * Handles three tutor requests: removing a follow, fetching a page of followed tutors and fetching
 * a page of all tutors. Each builds a string map, sends it through NetWorkManager with the
 * RxHelper transformer and returns a new LiveData. The two list methods post a TutorListBean or
 * null, and the unfollow call posts 1 or 0. A failure toast appears whenever the server sends a
 * non-empty msg.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.TutorListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel for the tutor list, the followed-tutor list and unfollowing.
 */
public class TutorListViewModel extends AndroidViewModel {
    /**
     * Final Application context, passed to RxHelper on each request.
     */
    private final Context context;
    public TutorListViewModel(@NonNull Application application) {
        super(application);
        this.context=application;
    }

    /**
     * 取消关注导师
     */
    public MutableLiveData<Integer> getUnfollow(int authorId){
        MutableLiveData<Integer> liveData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        // Only author_id is sent. authorId is not checked, so zero or negative ids go to the
        // server as given.
        map.put("author_id",String.valueOf(authorId));
        NetWorkManager.getInstance().getUnfollow(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Posts 1 on success and 0 on failure, unlike getCollection, which posts
                        // nothing on failure. An observer can tell a failed unfollow from one
                        // still in flight, which leaves the LiveData empty.
                        liveData.postValue(1);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, Object o) {
                        liveData.postValue(0);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return liveData;
    }

    /**
     * 我关注的导师列表
     */
    public MutableLiveData<TutorListBean> getFollowList(int page){
        MutableLiveData<TutorListBean> listLiveData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        // The page is the only parameter and is sent unchanged; each call returns its own
        // LiveData.
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getFollowList(map)
                .compose(RxHelper.<TutorListBean>observableIOMain(context))
                .subscribe(new BaseObserver<TutorListBean>() {
                    @Override
                    public void onSuccess(TutorListBean baseBean, String msg) {
                        listLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, TutorListBean baseBean) {
                        // Null on failure, plus a failure toast for a non-empty msg.
                        listLiveData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return listLiveData;
    }

    /**
     * 导师信息列表
     */
    public MutableLiveData<TutorListBean> getTutopList(int page){
        MutableLiveData<TutorListBean> listLiveData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        // Same request shape as getFollowList, but sent through getTutopList and answered with the
        // same bean type.
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getTutopList(map)
                .compose(RxHelper.<TutorListBean>observableIOMain(context))
                .subscribe(new BaseObserver<TutorListBean>() {
                    @Override
                    public void onSuccess(TutorListBean baseBean, String msg) {
                        listLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, TutorListBean baseBean) {
                        // Null on failure; observers must null-check before reading the list.
                        listLiveData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return listLiveData;
    }
}
