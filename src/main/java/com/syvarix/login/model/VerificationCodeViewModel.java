/*
 * Runs the two phone-verification network calls of the login flow and returns each result as a new
 * LiveData that the screen observes. Both calls build a form map, use the stored area code or fall
 * back to "86", and run the request through RxHelper's IO-to-main transform. On success they save
 * the login flag, user id and token in SharedPreferencesUtlis before posting, so an observer that
 * reacts by reading preferences already sees them. The SMS login call posts a UserBean, while the
 * third-party registration call posts a plain integer status.
 */
package com.syvarix.login.model;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.login.bean.UserBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodeViewModel extends AndroidViewModel {
    /**
     * The Application context, not an Activity, is kept, so this ViewModel never holds a screen
     * that may be destroyed; it is passed to RxHelper for each request.
     */
    private final Context context;

    public VerificationCodeViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Posts exactly one value per response: the UserBean on success (logged in, isLogo stored) and
     * when the failure resultCode is 3 (a new user who must set a password); every other failure
     * posts null.
     */
    public MutableLiveData<UserBean> getVerificationCode(String phone, String code, String scene) {

        // A fresh LiveData is made on every call, so each caller observes only the outcome of its
        // own request and sees no value from an earlier one.
        MutableLiveData<UserBean> smsLiveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("scene", scene);
        // When the stored "areaCode" is null or empty the request sends "86"; a stored "44" is
        // sent unchanged.
        map.put("area_code", TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode")) ? "86" : SharedPreferencesUtlis.getInstance().getString("areaCode"));
        NetWorkManager.getInstance().getSMSLogin(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, String msg) {
                        // Preferences are written before postValue, so anything the observer
                        // triggers can already read the new id and token.
                        SharedPreferencesUtlis.getInstance().putBoolean("isLogo", true);
                        SharedPreferencesUtlis.getInstance().putString("userId", String.valueOf(userBean.getUsertoken().getUserId()));
                        SharedPreferencesUtlis.getInstance().putString("userToken", userBean.getUsertoken().getUserToken());
                        smsLiveData.postValue(userBean);
                        if (!TextUtils.isEmpty(msg))
                            ToastShowUtils.getInstance().showCustomShortSuccess(msg, Gravity.BOTTOM);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int resultCode, UserBean userBean) {
                        // Code 3 is the only failure passed back as a bean; it saves the id and
                        // token but, unlike success, does not set "isLogo".
                        if (resultCode == 3) {
                            if (userBean != null) {
                                SharedPreferencesUtlis.getInstance().putString("userId", String.valueOf(userBean.getUsertoken().getUserId()));
                                SharedPreferencesUtlis.getInstance().putString("userToken", userBean.getUsertoken().getUserToken());
                            }
                            // If the server sent no bean with code 3, this posts null, the same
                            // value as an ordinary failure.
                            smsLiveData.postValue(userBean);
                        } else {
                            // Null is posted before the toast, so the observer can stop waiting
                            // even when errorMsg is empty and no toast is shown.
                            smsLiveData.postValue(null);
                            if (!TextUtils.isEmpty(errorMsg))
                                ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
                        }
                    }
                });

        return smsLiveData;
    }

    /**
     * Sends the third-party profile from the bundle together with the SMS code and phone. It posts
     * 1 when the response carries a user token, and otherwise posts the server's result code from
     * the failure path.
     */
    public MutableLiveData<Integer> getWXRegistered(Bundle bundle, String code, String phone, String scene) {

        MutableLiveData<Integer> liveData = new MutableLiveData<>();

        Map<String, String> map = new HashMap<>();
        // Bundle.getString returns null for a key that is absent, so a missing profile field is
        // sent in the map as a null value.
        map.put("access_token", bundle.getString("access_token"));
        map.put("openid", bundle.getString("openid"));
        map.put("nickname", bundle.getString("nickname"));
        map.put("sex", bundle.getString("sex"));
        map.put("province", bundle.getString("province"));
        map.put("city", bundle.getString("city"));
        map.put("country", bundle.getString("country"));
        map.put("headimgurl", bundle.getString("headimgurl"));
        map.put("unionid", bundle.getString("unionid"));
        map.put("code", code);
        map.put("phone", phone);
        map.put("scene", scene);
        map.put("area_code", TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode")) ? "86" : SharedPreferencesUtlis.getInstance().getString("areaCode"));

        NetWorkManager.getInstance().getWXUserRegistered(map)
                .compose(RxHelper.observableIOMain(context))
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, String msg) {
                        // Prefs are written and 1 is posted only when both the bean and its token
                        // object are present.
                        if (userBean != null && userBean.getUsertoken() != null) {
                            SharedPreferencesUtlis.getInstance().putBoolean("isLogo", true);
                            SharedPreferencesUtlis.getInstance().putString("userId", String.valueOf(userBean.getUsertoken().getUserId()));
                            SharedPreferencesUtlis.getInstance().putString("userToken", userBean.getUsertoken().getUserToken());
                            liveData.postValue(1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int resultCode, UserBean userBean) {
                        if (!TextUtils.isEmpty(errorMsg))
                            ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
                        // The raw resultCode is posted so the caller can branch on the server's
                        // status; the toast, if any, is shown first.
                        liveData.postValue(resultCode);
                    }
                });

        return liveData;
    }
}
