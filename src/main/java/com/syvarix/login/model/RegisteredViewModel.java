/*
 * Asks the server to send a verification code to a phone number for the given scene, and reports
 * the outcome through a new LiveData on each call. The area code comes from preferences, with the
 * same 86 fallback that getLogin uses. Success posts 1 and shows the server's message. Failure
 * shows the error message and posts the error code.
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

public class RegisteredViewModel extends AndroidViewModel {

  private final Context context;

  public RegisteredViewModel(Application application) {
    super(application);
    this.context = application;
  }

  public MutableLiveData<Integer> getVerificationCode(String phone, String scene) {
    MutableLiveData<Integer> liveData = new MutableLiveData<>();

    Map<String, String> map = new HashMap<>();
    map.put("scene", scene);
    map.put("phone", phone);
    String areaCode;
    if (TextUtils.isEmpty(SharedPreferencesUtlis.getInstance().getString("areaCode"))) {
      areaCode = "86";
    } else {
      areaCode = SharedPreferencesUtlis.getInstance().getString("areaCode");
    }
    map.put("area_code", areaCode);
    NetWorkManager.getInstance().getVerificationCode(map).compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<Object>() {
      @Override
      public void onSuccess(Object o, String msg) {
        // 1 is posted whatever the response body holds, because the body is never read.
        liveData.postValue(1);
        if (!TextUtils.isEmpty(msg)) {
          ToastShowUtils.getInstance().showCustomShortSuccess(msg, Gravity.BOTTOM);
        }
      }

      @Override
      public void onFailure(Throwable e, String errorMsg, int code, Object o) {
        if (!TextUtils.isEmpty(errorMsg)) {
          ToastShowUtils.getInstance().showCustomShortFailure(errorMsg, Gravity.BOTTOM);
        }
        // On failure the code from BaseObserver is posted. Observers that compare with 1 treat any
        // other value as a failed request.
        liveData.postValue(code);
      }
    });

    return liveData;
  }
}
