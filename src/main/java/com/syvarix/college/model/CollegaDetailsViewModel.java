/*
 * Wraps eight server calls for one course screen: node video details, course details, the paged
 * catalog, praising a node, adding or removing a collection, recording study time and posting a
 * comment. Every method builds a string map of parameters, sends it through the NetWorkManager
 * singleton with the RxHelper transformer, and returns a fresh MutableLiveData that its
 * BaseObserver fills later. Data calls post the bean or null. Action calls post 1 on success, and
 * only releaseComment posts 0 on failure. The methods share no state beyond the Application
 * context, so they can be called in any order.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.college.bean.ColleagVideoDetailsBean;
import com.syvarix.college.bean.CourseDetailsBean;
import com.syvarix.college.bean.DetailsCatalogBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel for a course node's video details, catalog, praise, collection, study time and
 * comments. Each call answers on the LiveData it returns.
 */
public class CollegaDetailsViewModel extends AndroidViewModel {
    /**
     * Application context from the constructor; final, and reused by every request as the RxHelper
     * argument.
     */
    private final Context context;
    public CollegaDetailsViewModel(@NonNull Application application) {
        super(application);
        this.context=application;
    }
    /**
     * 获取大学视频详情
     * @param courseNodesId 课程详情id
     * @param nodeId 地址 id
     */
    public MutableLiveData<ColleagVideoDetailsBean> getVideoDetails(int courseNodesId, int nodeId) {
        // A new LiveData per call. Observers must watch the instance this call returns.
        MutableLiveData<ColleagVideoDetailsBean> videoDetailsData=new MutableLiveData<>();
        // Both ints are sent as strings, and nodeId goes under node_size as given; for example
        // (12, 3) sends course_node_id=12 and node_size=3.
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(courseNodesId));
        map.put("node_size",String.valueOf(nodeId));
        NetWorkManager.getInstance().getVideoDetails(map)
                .compose(RxHelper.<ColleagVideoDetailsBean>observableIOMain(context))
                .subscribe(new BaseObserver<ColleagVideoDetailsBean>() {
                    @Override
                    public void onSuccess(ColleagVideoDetailsBean baseBean, String msg) {
                        videoDetailsData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, ColleagVideoDetailsBean baseBean) {
                        // Failure posts null so an observer can leave its loading state. A toast
                        // appears only when msg is neither null nor empty, as TextUtils.isEmpty
                        // treats both alike.
                        videoDetailsData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return videoDetailsData;
    }
    /**
     * 获取课程列表信息
     * @param courseId 课程id
     */
    public MutableLiveData<CourseDetailsBean> getCourseDetails(int courseId){
        MutableLiveData<CourseDetailsBean> vourseDetailsData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_id",String.valueOf(courseId));
        // node_size is always sent as the literal string "-1", whatever courseId is; unlike
        // getVideoDetails, the caller cannot set it here.
        map.put("node_size",String.valueOf(-1));
        NetWorkManager.getInstance().getCourseDetails(map)
                .compose(RxHelper.<CourseDetailsBean>observableIOMain(context))
                .subscribe(new BaseObserver<CourseDetailsBean>() {
                    @Override
                    public void onSuccess(CourseDetailsBean baseBean, String msg) {
                        vourseDetailsData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, CourseDetailsBean baseBean) {
                        // Null on failure; observers must null-check before reading course data.
                        vourseDetailsData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return vourseDetailsData;
    }


    /**
     * 获取课程list列表
     */
    public MutableLiveData<DetailsCatalogBean> getVideoDetailsCatalog(int courseId, int page) {
        MutableLiveData<DetailsCatalogBean> videoCatalogData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_id",String.valueOf(courseId));
        // Page is sent as given with no bounds check, and each page gets its own LiveData, so a
        // screen loading page 2 must observe the instance returned for page 2.
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getVideoDetailsCatalog(map)
                .compose(RxHelper.<DetailsCatalogBean>observableIOMain(context))
                .subscribe(new BaseObserver<DetailsCatalogBean>() {
                    @Override
                    public void onSuccess(DetailsCatalogBean baseBean, String msg) {
                        videoCatalogData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, DetailsCatalogBean baseBean) {
                        // Null on failure, plus a failure toast for a non-empty msg.
                        videoCatalogData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return videoCatalogData;
    }

    /**
     * 赞
     */
    public MutableLiveData<Integer> getPraise(int courseNodesId) {
        MutableLiveData<Integer> liveData= new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(courseNodesId));
        // Only a success posts a value (1), and the response body is ignored. The failure callback
        // does nothing, so no toast appears for this call.
        NetWorkManager.getInstance().getPraise(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        liveData.postValue(1);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, Object o) {
                    }
                });
        return liveData;
    }

    /**
     * 收藏
     * @param type 1课程或者视频列表、2音频
     */
    public MutableLiveData<Integer> getCollection(int objId, int type) {
        MutableLiveData<Integer> liveData= new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        // The type argument travels under the key template and objId under obj_id.
        // getCancelCollection sends the identical pair to its own endpoint.
        map.put("template",String.valueOf(type));
        map.put("obj_id",String.valueOf(objId));
        NetWorkManager.getInstance().getCollection(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Success posts 1 and shows msg as a success toast. Failure posts nothing,
                        // so on this fresh LiveData a value appears only when the collection went
                        // through.
                        liveData.postValue(1);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                        }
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

    /**
     * 取消收藏
     * @param objId 对象id
     * @param type 1课程或者视频列表、2音频
     */
    public MutableLiveData<Integer> getCancelCollection(int objId, int type) {
        MutableLiveData<Integer> liveData= new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("template",String.valueOf(type));
        map.put("obj_id",String.valueOf(objId));
        NetWorkManager.getInstance().getCancelCollection(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Same reply handling as getCollection: 1 plus a success toast on success,
                        // and only a failure toast otherwise.
                        liveData.postValue(1);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                        }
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

    /**
     * 记录学习时间
     * @param speedTime 历史速度
     */
    public MutableLiveData<Integer> getLearningRecordTime(int coureseNodeId, String startTime, String endTime, int speedTime) {
        MutableLiveData<Integer> liveData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(coureseNodeId));
        // startTime and endTime go into the map unchanged. speedTime is sent as is under
        // current_speed, with no unit conversion, unlike the division by 1000 in
        // CollegaVideoViewModel.
        map.put("start_time",startTime);
        map.put("end_time",endTime);
        map.put("current_speed",String.valueOf(speedTime));
        NetWorkManager.getInstance().getLearningRecordTime(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // 1 on success; failure leaves the LiveData empty and only toasts a
                        // non-empty msg.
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

    /**
     * 发布评论
     */
    public MutableLiveData<Integer> releaseComment(int nodeId, String content) {
        MutableLiveData<Integer> liveData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("course_node_id",String.valueOf(nodeId));
        // content is sent unchanged; no empty or length check happens before the request.
        map.put("content",content);
        NetWorkManager.getInstance().releaseComment(map)
                .compose(RxHelper.<Object>observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        // Posts 1 on success and 0 on failure, so an observer can tell a failed
                        // post from one still in flight, which leaves the LiveData empty.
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


}
