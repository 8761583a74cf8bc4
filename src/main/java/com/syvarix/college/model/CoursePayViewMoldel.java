/*
 * Requests payment order data for one goods item from the server, with one method for the WeChat
 * channel and one for Alipay. Both send goods_id and goods_type through NetWorkManager and the
 * RxHelper transformer. Each returns a new LiveData that gets its channel's bean on success or
 * null on failure, and any server message shows as a failure toast. Nothing here starts a payment;
 * the caller takes the posted bean onward.
 */
package com.syvarix.college.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.syvarix.network.BaseObserver;
import com.syvarix.network.NetWorkManager;
import com.syvarix.network.RxHelper;
import com.syvarix.pay.bean.AliPayBean;
import com.syvarix.pay.bean.WeChatBean;
import com.syvarix.utlis.ToastShowUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel that requests payment data for a goods item, either through WeChat or through Alipay.
 * Each channel's call returns its own LiveData.
 */
public class CoursePayViewMoldel extends AndroidViewModel {
    /**
     * Application context kept for RxHelper; the same one serves both channels.
     */
    private Context context;
    public CoursePayViewMoldel(@NonNull Application application) {
        super(application);
        this.context=application;
    }

    public MutableLiveData<WeChatBean> getWeChatPay(String goodsId, int type) {
        MutableLiveData<WeChatBean> weChatLiveData =new MutableLiveData<>();
        Map<String ,String> map=new HashMap<>();
        // goodsId goes into the map unchanged, while type is converted with String.valueOf; for
        // example ("88", 1) sends goods_id=88 and goods_type=1.
        map.put("goods_id",goodsId);
        map.put("goods_type",String.valueOf(type));
        NetWorkManager.getInstance().getWeChatPay(map)
                .compose(RxHelper.<WeChatBean>observableIOMain(context))
                .subscribe(new BaseObserver<WeChatBean>() {
                    @Override
                    public void onSuccess(WeChatBean baseBean, String msg) {
                        weChatLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, WeChatBean baseBean) {
                        // Null on failure, so observers must check for it before reading the order
                        // fields.
                        weChatLiveData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return weChatLiveData;
    }

    public MutableLiveData<AliPayBean> getAlipayPay(String goodsId, int type) {
        MutableLiveData<AliPayBean> alipatLiveData=new MutableLiveData<>();
        Map<String ,String> map=new HashMap<>();
        // Same parameters as getWeChatPay; only the endpoint and the bean type differ.
        map.put("goods_id",goodsId);
        map.put("goods_type",String.valueOf(type));
        NetWorkManager.getInstance().getAlipayPay(map)
                .compose(RxHelper.<AliPayBean>observableIOMain(context))
                .subscribe(new BaseObserver<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean baseBean, String msg) {
                        alipatLiveData.postValue(baseBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg, int status, AliPayBean baseBean) {
                        // Null on failure, plus a failure toast for a non-empty msg.
                        alipatLiveData.postValue(null);
                        if (!TextUtils.isEmpty(msg)){
                            ToastShowUtils.getInstance().showCustomShortFailure(msg);
                        }
                    }
                });
        return alipatLiveData;
    }
}
