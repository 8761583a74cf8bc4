/*
 * Runs the phone-and-password login and the WeChat login chain; each call returns a fresh LiveData
 * that receives one result. The WeChat steps depend on each other: getWXUser needs the WXBean from
 * getAccessToken, and isWXLogin needs the WXUserBean from getWXUser, including the access token
 * copied onto it. On success, both kinds of login store isLogo, userId and userToken through
 * SharedPreferencesUtlis. Other screens read those keys later, for example the verification screen
 * and the password request.
 */
package com.syvarix.login.model;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.login.bean.UserBean;
import com.syvarix.login.bean.WXBean;
import com.syvarix.login.bean.WXLoginBean;
import com.syvarix.login.bean.WXUserBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.OtherObserver;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends AndroidViewModel {

  private Context context;

  public LoginViewModel(Application application) {
    super(application);
    this.context = application;
  }

  /**
   * Posts 1 on a success that carries a token, and 0 on a success without one. On failure it posts
   * the error code passed in by BaseObserver.
   */
  public MutableLiveData<Integer> getLogin(String phone, String password) {
    MutableLiveData<Integer> liveData = new MutableLiveData<>();
    Map<String, String> map = new HashMap<>();
    map.put("username", phone);
    map.put("password", password);
    String areaCode;
    // With no saved area code the request sends area_code=86. Otherwise the saved value is sent
    // unchanged.
    if (TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode"))) {
      areaCode = "86";
    } else {
      areaCode = SharedPreferencesUtlis.getInstance().getString("areaCode");
    }
    map.put("area_code", areaCode);
    NetWorkManager.getInstance()
            .getLogin(map)
            .compose(RxHelper
                    .observableIOMain(context))
            .subscribe(new BaseObserver<UserBean>() {
              @Override
              public void onSuccess(UserBean userBean, String msg) {
                // A success without a token stores nothing and shows no toast, so the flags are
                // written only for a login that can be used.
                if (userBean.getUsertoken() != null) {
                  if (!TextUtils.isEmpty(msg)) {
                    ToastShowUtils.getInstance().showCustomShortSuccess(msg);
                  }
                  // The flag and both ids are written before 1 is posted, so an observer reacting
                  // to 1 already finds them in preferences.
                  SharedPreferencesUtlis.getInstance().putBoolean("isLogo", true);
                  SharedPreferencesUtlis.getInstance().putString("userId", String.valueOf(userBean.getUsertoken().getUserId()));
                  SharedPreferencesUtlis.getInstance().putString("userToken", userBean.getUsertoken().getUserToken());
                  liveData.postValue(1);
                } else {
                  liveData.postValue(0);
                }
              }

              @Override
              public void onFailure(Throwable e, String errorMsg, int code, UserBean userBean) {
                if (!TextUtils.isEmpty(errorMsg)) {
                  ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
                }
                // Observers that test only for 1 treat every failure code the same way as a
                // missing token.
                liveData.postValue(code);
              }
            });
    return liveData;
  }


  /**
   * A WXBean is posted only when its errcode is 0. A success with any other errcode posts nothing,
   * so observers get no value at all, whereas a transport failure posts null.
   */
  public MutableLiveData<WXBean> getAccessToken(String code) {
    MutableLiveData<WXBean> takenLiveData = new MutableLiveData<>();
    Map<String, String> map = new HashMap<>();
    map.put("appid", "YOUR_WX_APP_ID");
    map.put("secret", "YOUR_WX_APP_SECRET");
    map.put("code", code);
    map.put("grant_type", "authorization_code");
    NetWorkManager.getInstance().getWXAccessTaken(map).compose(RxHelper
            .observableIOMain(context)).subscribe(new OtherObserver<WXBean>() {
      @Override
      public void onSuccess(WXBean wxBean) {
        if (wxBean.getErrcode() == 0) {
          takenLiveData.postValue(wxBean);
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int code) {
        takenLiveData.postValue(null);
      }
    });
    return takenLiveData;
  }

  /**
   * bean must be non-null, because its token and openid are read right away. The access_token
   * argument is copied onto the result so that isWXLogin can send it later.
   */
  public MutableLiveData<WXUserBean> getWXUser(WXBean bean, String access_token) {
    MutableLiveData<WXUserBean> userLiveData = new MutableLiveData<>();
    Map<String, String> map = new HashMap<>();
    map.put("access_token", bean.getAccess_token());
    map.put("openid", bean.getOpenid());
    map.put("lang", "zh_CN");
    map.put("grant_type", "authorization_code");
    NetWorkManager.getInstance().getWXUser(map).compose(RxHelper
            .observableIOMain(context)).subscribe(new OtherObserver<WXUserBean>() {
      @Override
      public void onSuccess(WXUserBean wxUserBean) {
        // As in getAccessToken, a non-zero errcode leaves this LiveData with no value at all.
        if (wxUserBean.getErrcode() == 0) {
          wxUserBean.setAccessToken(access_token);
          userLiveData.postValue(wxUserBean);
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int code) {
        userLiveData.postValue(null);
      }
    });
    return userLiveData;
  }

  /**
   * Sends each profile field to the app server and returns a Bundle whose status key tells the
   * caller which step comes next.
   */
  public MutableLiveData<Bundle> isWXLogin(WXUserBean data) {
    MutableLiveData<Bundle> beanLiveData = new MutableLiveData<>();
    Map<String, String> map = new HashMap<>();
    map.put("access_token", data.getAccessToken());
    map.put("openid", data.getOpenid());
    map.put("nickname", data.getNickname());
    map.put("sex", String.valueOf(data.getSex()));
    map.put("province", data.getProvince());
    map.put("city", data.getCity());
    map.put("country", data.getCountry());
    map.put("headimgurl", data.getHeadimgurl());
    map.put("unionid", data.getUnionid());
    NetWorkManager.getInstance().getWXUserLogin(map).compose(RxHelper
            .observableIOMain(context)).subscribe(new OtherObserver<WXLoginBean>() {
      @Override
      public void onSuccess(WXLoginBean bean) {
        Bundle bundle = new Bundle();
        // Status 1 stores the login the same way getLogin does, but only when a token is present.
        // Status 2 copies the WeChat profile into the bundle, with sex turned into a string. Any
        // other status posts an empty bundle that has no status key.
        switch (bean.getStatus()) {
          case 1:
            bundle.putInt("status", bean.getStatus());
            if (bean.getData() != null) {
              WXLoginBean.DataBean dataBean = bean.getData();

              if (dataBean.getUsertoken() != null) {
                SharedPreferencesUtlis.getInstance().putBoolean("isLogo", true);
                SharedPreferencesUtlis.getInstance().putString("userId", String.valueOf(dataBean.getUsertoken().getUserId()));
                SharedPreferencesUtlis.getInstance().putString("userToken", dataBean.getUsertoken().getUserToken());

              }
            }
            break;
          case 2:
            bundle.putInt("status", bean.getStatus());
            bundle.putString("access_token", data.getAccessToken());
            bundle.putString("openid", data.getOpenid());
            bundle.putString("nickname", data.getNickname());
            bundle.putString("sex", String.valueOf(data.getSex()));
            bundle.putString("province", data.getProvince());
            bundle.putString("city", data.getCity());
            bundle.putString("country", data.getCountry());
            bundle.putString("headimgurl", data.getHeadimgurl());
            bundle.putString("unionid", data.getUnionid());
            break;
        }
        beanLiveData.postValue(bundle);
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int code) {
        // A failure posts null rather than a bundle, so callers must check for null before they
        // read status.
        beanLiveData.postValue(null);
        if (!TextUtils.isEmpty(errorMsg)) {
          ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
        }
      }
    });
    return beanLiveData;
  }
}
