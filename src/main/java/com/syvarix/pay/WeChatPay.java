/*
 * Sends a WeChat payment request through the OpenSDK, held as a process-wide singleton built on
 * the application context. startPay checks the installed client and its supported API level, fills
 * a PayReq from the bean's pay info and hands it to api.sendReq. The outcome arrives later, when
 * other code calls onResponse, which forwards it to the callback saved by the most recent
 * startPay.
 */
package com.syvarix.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syvarix.R;
import com.syvarix.pay.bean.WeChatBean;
import com.syvarix.utlis.ToastShowUtils;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay
 * @ClassName: WeChatPay
 * @Description: 微信支付
 */
public class WeChatPay implements IBasePay<WeChatBean> {
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private IWXAPI api;
    private Context mContext;
    private IPayCallBack mPayCallBack;

    private static WeChatPay weChatPay;

    private WeChatPay(Context context) {
        mContext = context.getApplicationContext();
        // The same id string is used for createWXAPI, registerApp and PayReq.appId; changing one
        // without the others makes them disagree.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WeChatPay getInstance(Context context) {
        // Double-checked lazy creation; once the instance exists, the context passed on later
        // calls is ignored.
        if (weChatPay == null) {
            synchronized (WeChatPay.class) {
                if (weChatPay == null) {
                    weChatPay = new WeChatPay(context);
                }
            }
        }
        return weChatPay;
    }

    public IWXAPI getApi() {
        return api;
    }

    private boolean checkWeChatPay() {
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean isPaySupported = api.isWXAppInstalled();
        // Installation is checked first, so a missing client gets only the install toast, never
        // the version toast.
        if (!isPaySupported) {
            ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.install_we_chat_client_first));
            return false;
        } else if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
            ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.low_version_is_too_low));
            return false;
        }

        return true;
    }

    @Override
    public void startPay(WeChatBean payParam, IPayCallBack payCallBack) {
        WeChatBean.PayInfoBean payInfoBean = payParam.getPay_info();
        // A null pay_info returns silently: no toast, no request, and the previously saved
        // callback stays in place.
        if (payInfoBean != null) {
            mPayCallBack = payCallBack;
            if (checkWeChatPay()) {
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = payInfoBean.getPartnerid();
                request.prepayId = payInfoBean.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = payInfoBean.getNoncestr();
                request.timeStamp = payInfoBean.getTimestamp();
                request.sign = payInfoBean.getSign();
                api.sendReq(request);
            }
        }
    }

    public void onResponse(int code) {
        // Throws NullPointerException if no startPay with non-null pay info has run yet.
        mPayCallBack.onResponse(code);
    }
}
