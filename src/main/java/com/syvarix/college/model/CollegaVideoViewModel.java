/*
 * Loads pages of the college video list and records study time for a course node, each through
 * NetWorkManager and RxHelper. Every call returns a new LiveData. List results arrive as the bean
 * or as null, and the study-time record posts 1 on success. The only state the methods share is
 * the Application context saved at construction.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.college.bean.CollegaVideoListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel for the paged college video list and for study-time records.
 */
public class CollegaVideoViewModel extends AndroidViewModel {
    /**
     * Application passed to the constructor, kept for RxHelper on each request.
     */
    private Context context;
    public CollegaVideoViewModel(@NonNull Application application) {
        super(application);
        this.context=application;
    }

    /**
     * 获取大学视频列表
     */
    public MutableLiveData<CollegaVideoListBean> getVideoList(int page){
        MutableLiveData<CollegaVideoListBean> videoData=new MutableLiveData<>();
        Map<String,String> map=new HashMap<>();
        // Only the page number is sent. Each call creates its own LiveData, so loading the next
        // page means observing the instance that call returns.
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getVideoList(map)
                .compose(RxHelper.<CollegaVideoListBean>observableIOMain(context))
                .subscribe(new BaseObserver<CollegaVideoListBean>() {
                    @Override
                    public void onSuccess(CollegaVideoListBean baseBean, String msg) {
                        videoData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, CollegaVideoListBean baseBean) {
                        // Null on failure, with a failure toast when msg is neither null nor
                        // empty.
                        videoData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return videoData;
    }

    /**
     * 获取赞
     */
    public MutableLiveData<Integer> getPraise(int coureseNodeId){
        MutableLiveData<Integer> liveData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(coureseNodeId));
        NetWorkManager.getInstance().getPraise(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, Object o) {

                    }
                });
        return liveData;
    }

    /**
     * 记录学习时间
     * @param speedTime 总时长
     */
    public MutableLiveData<Integer> getLearningRecordTime(int coureseNodeId, String startTime, String endTime, int speedTime) {
        MutableLiveData<Integer> liveData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(coureseNodeId));
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        // Converts speedTime by integer division by 1000 and sends the whole number as
        // current_speed; for example 2500 becomes "2" and 999 becomes "0". The test for less than
        // 1000 also turns any negative value into "0", where plain division would give "-1" for
        // -1500.
        map.put("current_speed",speedTime < 1000 ? "0" : String.valueOf(speedTime/1000));
        NetWorkManager.getInstance().getLearningRecordTime(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // 1 on success; failure posts nothing and only toasts a non-empty msg.
                        liveData.postValue(1);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, Object o) {
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return liveData;
    }
}
