/*
 * Fetches paged course lists from the network layer and hands each result to the caller as
 * LiveData. Both methods build a string map of query parameters and send it through
 * NetWorkManager. The stream is passed through RxHelper.observableIOMain with the application
 * context, then a BaseObserver is subscribed. On success it posts the bean; on failure it posts
 * null and shows any non-empty message as a failure toast. The methods share only the stored
 * context, so they can be called in any order and as often as needed.
 */
package com.syvarix.home.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.home.bean.CourseListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class CourseListViewModel extends AndroidViewModel {

    /**
     * Holds the Application passed to the constructor, which lives as long as the process, so
     * keeping it here does not tie the view model to any one screen.
     */
    private Context context;

    public CourseListViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public MutableLiveData<CourseListBean> getCourseList(int page) {
        // A new LiveData is made per call, and its callbacks post into that one.
        MutableLiveData<CourseListBean> liveData = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        // The page number is sent as text, for example page 3 becomes "3"; no range check is made
        // here.
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getCourseList(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<CourseListBean>() {
                    @Override
                    public void onSuccess(CourseListBean courseListBean, String message) {
                        liveData.postValue(courseListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, CourseListBean courseListBean) {
                        // Null is the failure signal for observers, so they must null-check before
                        // reading the bean.
                        liveData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return liveData;
    }

    public MutableLiveData<CourseListBean> getCourseClassifiList(int page, String classifiId,
                                                                 String isVip, String isBoutique) {
        MutableLiveData<CourseListBean> liveData = new MutableLiveData<>();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Each filter is sent only when it is neither null nor empty. For page 1, classifiId "7",
        // isVip "" and isBoutique null, the map holds just page "1" and category_id "7".
        if (!TextUtils.isEmpty(classifiId))
            map.put("category_id", classifiId);
        if (!TextUtils.isEmpty(isVip))
            map.put("is_vip", isVip);
        if (!TextUtils.isEmpty(isBoutique)) {
            map.put("is_boutique", isBoutique);
        }
        NetWorkManager.getInstance().getCourseClassifiList(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<CourseListBean>() {
                    @Override
                    public void onSuccess(CourseListBean courseListBean, String message) {
                        liveData.postValue(courseListBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message, int code, CourseListBean courseListBean) {
                        liveData.postValue(null);
                        if (!TextUtils.isEmpty(message))
                            ToastShowUtils.getInstance().showCustomShortFailure(message);
                    }
                });

        return liveData;
    }

}
