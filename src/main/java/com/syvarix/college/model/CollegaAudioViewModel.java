/*
 * Fetches one page of the college audio list over the network and hands the result to the caller
 * through a LiveData created for that call. The request goes through the NetWorkManager singleton
 * and the RxHelper transformer. Success posts the parsed bean; failure posts null and shows any
 * server message as a failure toast.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.college.bean.ColleagAudioListBean;
import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

public class CollegaAudioViewModel extends AndroidViewModel {
    /**
     * Holds the Application given to the constructor, so the ViewModel does not keep an Activity
     * alive; it is passed to RxHelper on each request.
     */
    private Context context;
    public CollegaAudioViewModel(@NonNull Application application) {
        super(application);
        this.context=application;
    }

    public MutableLiveData<ColleagAudioListBean> getAudioList(int page){
        MutableLiveData<ColleagAudioListBean> liveData=new MutableLiveData<>();
        Map<String, String> map=new HashMap<>();
        map.put("page",String.valueOf(page));
        NetWorkManager.getInstance().getAudioList(map)
                .compose(RxHelper.<ColleagAudioListBean>observableIOMain(context))
                .subscribe(new BaseObserver<ColleagAudioListBean>() {
                    @Override
                    public void onSuccess(ColleagAudioListBean baseBean, String msg) {
                        liveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, ColleagAudioListBean baseBean) {
                        // Null tells observers the page failed, so they must null-check before
                        // reading the bean.
                        liveData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return liveData;
    }
}
