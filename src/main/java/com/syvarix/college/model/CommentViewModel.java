/*
 * Fetches pages of comments either for a single course node or for a whole course. The id and page
 * number go through NetWorkManager with the RxHelper transformer. Both methods return a fresh
 * LiveData that receives the bean on success or null on failure. Neither shows a toast, so any
 * error message is left to the observer.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.college.bean.CommentListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel for comment lists, either by course node or by course.
 */
public class CommentViewModel extends AndroidViewModel {
    /**
     * Application context from the constructor, passed to RxHelper on each request.
     */
    private Context context;
    public CommentViewModel(@NonNull Application application) {
        super(application);
        this.context=application;
    }

    /**
     * 获取评论列表
     */
    public MutableLiveData<CommentListBean> getCommentList(int nodeId, int page) {
        MutableLiveData<CommentListBean> liveData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        // Keyed by course_node_id, while getCourseCommentList uses course_id; both add the page
        // unchanged.
        map.put("course_node_id",String.valueOf(nodeId));
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getCommentList(map)
                .compose(RxHelper.<CommentListBean>observableIOMain(context))
                .subscribe(new BaseObserver<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean baseBean, String msg) {
                        liveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, CommentListBean baseBean) {
                        // Null is the only failure signal; msg and status are dropped.
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    /**
     * 获取课程帖子
     */
    public MutableLiveData<CommentListBean> getCourseCommentList(int courseId, int page) {
        MutableLiveData<CommentListBean> liveData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        map.put("course_id",String.valueOf(courseId));
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getCourseCommentList(map)
                .compose(RxHelper.<CommentListBean>observableIOMain(context))
                .subscribe(new BaseObserver<CommentListBean>() {
                    @Override
                    public void onSuccess(CommentListBean baseBean, String msg) {
                        liveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, CommentListBean baseBean) {
                        // As in getCommentList, failure posts null and discards msg and status.
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }
}
