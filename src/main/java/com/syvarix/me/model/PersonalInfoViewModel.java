/*
 * Backs the personal settings screen with five server calls: load the profile, load the selectable
 * tags, upload an avatar, save profile edits and check in. Each public method builds a fresh
 * MutableLiveData, starts a NetWorkManager request routed through RxHelper.observableIOMain with
 * the application context, and returns the LiveData at once. The result arrives later through
 * postValue from a BaseObserver callback. Calls share no state apart from the context, so every
 * call sends a new request and the caller must observe the LiveData that this call returned.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.me.bean.InfoTagBean;
import com.syvarix.me.bean.PersonalInfoBean;
import com.syvarix.me.bean.SaveAvatarBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类描述：个人设置 ViewModel
 */
public class PersonalInfoViewModel extends AndroidViewModel {

    /**
     * The Application from the constructor, kept as a Context only for RxHelper.observableIOMain;
     * it is the application object, not an activity.
     */
    private Context context;

    public PersonalInfoViewModel(Application application) {
        super(application);
        this.context = application;
    }

    //获取用户信息
    public MutableLiveData<PersonalInfoBean> getInfo() {
        // Stays empty until the reply arrives; a status-1 reply with null data reaches neither
        // BaseObserver callback, so the LiveData then never gets a value.
        MutableLiveData<PersonalInfoBean> infoLiveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getInfo(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<PersonalInfoBean>() {
                    @Override
                    public void onSuccess(PersonalInfoBean data, String msg) {
                        infoLiveData.postValue(data);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, PersonalInfoBean data) {
                        // Posts whatever data the failed reply carried; on a transport error
                        // BaseObserver passes null here, so observers must handle a null profile.
                        infoLiveData.postValue(data);
                        // Transport errors arrive with an empty errorMsg from
                        // BaseObserver.onError, so only server-reported failures show a toast; the
                        // same holds for every failure branch below.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return infoLiveData;
    }

    //获取用户信息标签
    public MutableLiveData<List<InfoTagBean.ListBean>> getInfoTag() {
        MutableLiveData<List<InfoTagBean.ListBean>> infoTagLiveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getInfoTag(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<InfoTagBean>() {
                    @Override
                    public void onSuccess(InfoTagBean data, String msg) {
                        // Posts only the inner list; failure posts null, so observers cannot tell
                        // a failed load from a reply whose getList returns null.
                        infoTagLiveData.postValue(data.getList());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, InfoTagBean data) {
                        infoTagLiveData.postValue(null);
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return infoTagLiveData;
    }

    //保存头像
    public MutableLiveData<String> saveAvatar(String imagePath) {
        MutableLiveData<String> urlLiveData = new MutableLiveData<>();

        // imagePath must be non-null, since new File(null) throws NullPointerException before any
        // request starts.
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Sends the image as the multipart field "file" under the file's own name and the
        // image/jpg type whatever the real format, e.g. /cache/a.png uploads as a.png labelled
        // image/jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        NetWorkManager.getInstance().saveAvatar(body)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<SaveAvatarBean>() {
                    @Override
                    public void onSuccess(SaveAvatarBean data, String msg) {
                        // Posts the URL the server returned for the stored image.
                        urlLiveData.postValue(data.getUrl());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int status, SaveAvatarBean data) {
                        // An empty string marks failure, so observers should test for empty rather
                        // than null.
                        urlLiveData.postValue("");
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                        }
                    }
                });
        return urlLiveData;
    }

    //修改用户信息
    public MutableLiveData<Integer> saveInfo(String nickName, ArrayList<Integer> list, String birthday, String sign) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();

        // Joins the tag ids with commas and no spaces: [3, 7, 12] gives "3,7,12", [5] gives "5"
        // and an empty list gives "", while a null list throws NullPointerException.
        StringBuilder tags = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                tags.append(list.get(i));
            } else {
                tags.append("," + list.get(i));
            }
        }

        // Keys are the server's field names, with the signature sent under "signs"; HashMap
        // accepts null values, so null arguments are handed on to NetWorkManager unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("nickname", nickName);
        map.put("tags", tags.toString());
        map.put("birthday", birthday);
        map.put("signs", sign);

        NetWorkManager.getInstance().saveInfo(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // 1 is the only value ever posted and means saved; failures post nothing,
                        // so an observer hears only of success.
                        liveData.postValue(1);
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
        return liveData;
    }

    //签到页签到
    public MutableLiveData<Integer> getCheckIn() {
        // Check-in request with no parameters; on failure the LiveData gets no value and only a
        // toast may appear.
        MutableLiveData<Integer> liveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        NetWorkManager.getInstance().getCheckIn(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String msg) {
                        // The value 2 tells a check-in from a saveInfo result, which posts 1.
                        liveData.postValue(2);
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
        return liveData;
    }

}
