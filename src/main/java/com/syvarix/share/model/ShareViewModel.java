/*
 * Share requests to the backend, each exposed as LiveData. Each public method builds a request
 * from its argument and sends it through NetWorkManager, composed with
 * RxHelper.observableIOMain(context). It then subscribes with a BaseObserver and returns a new
 * MutableLiveData at once, before any result exists. On success the response bean is posted. On
 * failure a non-empty error message is toasted and null is posted, so observers must handle null
 * as the failure signal. The three id-based methods send an integer map, and the rebate method
 * sends a JSON body.
 */
package com.syvarix.share.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.share.bean.ShareBean;
import com.syvarix.share.bean.ShareRebateBean;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ShareViewModel extends AndroidViewModel {

    /**
     * Holds the Application given to the constructor, so this view model keeps no Activity
     * reference while requests are in flight.
     */
    private Context context;

    public ShareViewModel(Application application) {
        super(application);
        this.context = application;
    }

    //分享课程节点
    public MutableLiveData<ShareBean> getShareCourseNode(String course_node_id) {
        // A fresh LiveData is made on every call, so observers must watch the instance this call
        // returns; calling again does not update observers of an earlier one.
        MutableLiveData<ShareBean> liveData = new MutableLiveData<>();
        Map<String, Integer> map = new HashMap<>();
        // parseInt throws NumberFormatException for null, empty or non-numeric ids such as "12a",
        // synchronously and before any request is sent.
        map.put("course_node_id", Integer.parseInt(course_node_id));
        NetWorkManager.getInstance().getShareCourseNode(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean shareBean, String message) {
                        // postValue can be called from any thread and delivers on the main thread;
                        // if several posts arrive before delivery, only the last is seen.
                        liveData.postValue(shareBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code, ShareBean shareBean) {
                        // The toast is skipped for a null or empty message, but null is still
                        // posted below so observers learn the request ended.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortSuccess(errorMsg);
                        }
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    //分享课程
    public MutableLiveData<ShareBean> getShareCourse(String course_id) {
        // Same flow as the course-node request, keyed by "course_id"; a non-numeric id throws
        // before sending.
        MutableLiveData<ShareBean> liveData = new MutableLiveData<>();
        Map<String, Integer> map = new HashMap<>();
        map.put("course_id", Integer.parseInt(course_id));
        NetWorkManager.getInstance().getShareCourse(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean shareBean, String message) {
                        liveData.postValue(shareBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code, ShareBean shareBean) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortSuccess(errorMsg);
                        }
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    //分享作者
    public MutableLiveData<ShareBean> getShareAuthor(String author_id) {
        // Same flow again, keyed by "author_id", with the same null-on-failure contract.
        MutableLiveData<ShareBean> liveData = new MutableLiveData<>();
        Map<String, Integer> map = new HashMap<>();
        map.put("author_id", Integer.parseInt(author_id));
        NetWorkManager.getInstance().getShareAuthor(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean shareBean, String message) {
                        liveData.postValue(shareBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code, ShareBean shareBean) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortSuccess(errorMsg);
                        }
                        liveData.postValue(null);
                    }
                });
        return liveData;
    }

    //分享返现码
    public MutableLiveData<ShareRebateBean> getShareRebate(String card_num) {
        MutableLiveData<ShareRebateBean> rebateLiveData = new MutableLiveData<>();
        // Unlike the other requests, the value stays a String and is sent as JSON rather than as
        // an integer map.
        Map map = new HashMap<>();
        map.put("card_num", card_num);
        // JSONObject(map).toString() gives a body such as {"card_num":"A1B2"}, sent with a UTF-8
        // JSON media type.
        NetWorkManager.getInstance().getShareRebate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString()))
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<ShareRebateBean>() {
                    @Override
                    public void onSuccess(ShareRebateBean shareRebateBean, String message) {
                        rebateLiveData.postValue(shareRebateBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int code, ShareRebateBean shareRebateBean) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortSuccess(errorMsg);
                        }
                        // Observers of this LiveData get null on failure, the same as for the
                        // ShareBean requests.
                        rebateLiveData.postValue(null);
                    }
                });
        return rebateLiveData;
    }
}
