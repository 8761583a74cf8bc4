/*
 * Submits a new password and its repeat for the user whose id is saved under userId, and returns a
 * new LiveData on each call. Success sets isLogo, so later screens treat the user as logged in,
 * and then posts 1. Failure shows the error as a bottom toast when there is one, and posts the
 * error code.
 */
package com.syvarix.login.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordViewModel extends AndroidViewModel {

  private Context context;

  public SetPasswordViewModel(Application application) {
    super(application);
    this.context = application;
  }

  public MutableLiveData<Integer> setPassword(String password, String rePassword) {
    MutableLiveData<Integer> liveData = new MutableLiveData<>();
    Map<String, String> map = new HashMap<>();
    // userId is expected to be in preferences already, from an earlier step. Whatever getString
    // returns is sent without any check.
    String userId = SharedPreferencesUtlis.getInstance().getString("userId");
    map.put("user_id", userId);
    map.put("password", password);
    // Both passwords are sent unchanged, and nothing here checks that they match; that comparison
    // is left to the server.
    map.put("repassword", rePassword);
    NetWorkManager.getInstance().setPassword(map).compose(RxHelper
            .observableIOMain(context)).subscribe(new BaseObserver<Object>() {
      @Override
      public void onSuccess(Object o, String msg) {
        // isLogo is set before 1 is posted, so observers acting on 1 already see the logged-in
        // flag.
        SharedPreferencesUtlis.getInstance().putBoolean("isLogo", true);
        liveData.postValue(1);

      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int code, Object o) {
        if (!TextUtils.isEmpty(errorMsg)) {
          ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
        }
        liveData.postValue(code);
      }
    });
    return liveData;
  }
}
