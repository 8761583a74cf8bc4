/*
 * Lists collected items page by page and cancels a collection entry. Each method issues one
 * network request and returns a new LiveData that the subscriber fills. Both requests send a type
 * under the "template" key; the list adds "page", and the cancel adds the item id as "obj_id".
 * Failures show the server message as a toast when there is one.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.CollectionCourseBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 课程收藏
 * @packname: com.syvarix.me.model
 */

public class CourseCollectionViewModel extends AndroidViewModel {
    private Context context;

    public CourseCollectionViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Both ints are sent as decimal strings; for example, template 2 and page 1 send template="2"
     * and page="1".
     */
    public MutableLiveData<CollectionCourseBean> getCollectionList(int template,int page){
        MutableLiveData<CollectionCourseBean> listLiveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        map.put("template", String.valueOf(template));
        map.put("page", String.valueOf(page));
        NetWorkManager.getInstance().getCollectionList(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<CollectionCourseBean>() {
            @Override
            public void onSuccess(CollectionCourseBean collectionCourseBean, String msg) {
                listLiveData.postValue(collectionCourseBean);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, CollectionCourseBean collectionCourseBean) {
                // Null is posted on failure so an observer still gets a callback and can stop
                // loading; the bean passed to onFailure is ignored.
                listLiveData.postValue(null);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return listLiveData;
    }

    /**
     * 取消收藏
     */
    public MutableLiveData<Integer> getCancelCollection(int id,int tag){
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        map.put("template", String.valueOf(tag));
        map.put("obj_id", String.valueOf(id));
        NetWorkManager.getInstance().getCancelCollection(map)
                .compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                // Only success posts a value (1); failure posts nothing, so an observer hears
                // about this request only when the cancel succeeds.
                liveData.postValue(1);
                if (!TextUtils.isEmpty(msg)) {
                    ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, Object o) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
            }
        });
        return liveData;
    }
}
