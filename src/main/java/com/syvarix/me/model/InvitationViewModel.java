/*
 * Activates a card from a deep-link Uri. It copies two known query parameters into a JSON body,
 * sends it, and posts the outcome to a new LiveData as 1 for success or 0 for failure.
 */
package com.syvarix.me.model;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * @description: 激活
 * @packname: com.syvarix.me.model
 */

public class InvitationViewModel extends AndroidViewModel {
    private Context context;

    public InvitationViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public MutableLiveData<Integer> getActivation(Uri data) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        Map<String,String> map = new HashMap<>();
        // data must be a hierarchical Uri, because getQueryParameterNames throws for opaque ones.
        // Only cardNumber and InvitationCode are read, renamed to card_num and activation_code;
        // other parameters are ignored, and a missing one is left out. For example,
        // ?cardNumber=12&InvitationCode=ab&x=1 becomes {"card_num":"12","activation_code":"ab"}.
        Set<String> set = data.getQueryParameterNames();
        if(set!=null){
            for (String k : set) {
                if(TextUtils.equals(k,"cardNumber")){
                    map.put("card_num",data.getQueryParameter(k));
                }else if(TextUtils.equals(k,"InvitationCode")){
                    map.put("activation_code",data.getQueryParameter(k));
                }
            }
        }
        JSONObject dataJson= new JSONObject(map);
        // The JSON text is sent with a UTF-8 JSON media type, so the server receives a body rather
        // than query or form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),dataJson.toString());
        NetWorkManager.getInstance().getActivation(body).compose(RxHelper.observableIOMain(context)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object bean, String msg) {
                liveData.postValue(1);
            }

            @Override
            public void onFailure(Throwable e, String errorMsg, int code, Object bean) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShowUtils.getInstance().showCustomShortFailure(errorMsg);
                }
                liveData.postValue(0);
            }
        });
        return liveData;
    }
}
