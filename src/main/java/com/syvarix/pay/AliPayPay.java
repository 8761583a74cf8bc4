/*
 * Starts an Alipay payment and reports its result. startPay stores the callback, checks that some
 * app handles the alipays scheme, then runs PayTask.payV2 on a new thread because that call
 * blocks. The result map travels in a Message to mHandler on the main looper, which turns it into
 * a callback or a toast. Only one callback is kept, so a second startPay before the first result
 * arrives replaces the target of the first.
 */
package com.syvarix.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.syvarix.R;
import com.syvarix.pay.bean.AliPayBean;
import com.syvarix.utlis.PayResult;
import com.syvarix.utlis.ToastShowUtils;

import java.util.Map;

/**
 * @ProjectName: syvarix
 * @Package: com.syvarix.pay
 * @ClassName: AliPayPay
 * @Description: 阿里支付
 */
public class AliPayPay implements IBasePay<AliPayBean> {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private Context mContext;
    private IPayCallBack mPayCallBack;

    public AliPayPay(Context context) {
        this.mContext = context;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what equal to SDK_PAY_FLAG are acted on; any other message is
            // ignored.
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Status "9000" is the only case that reaches the callback, always with code 0.
                // "6001" shows the user_cancel text, and every other status, null included, shows
                // pay_error with no callback at all.
                if (TextUtils.equals(resultStatus, "9000")) {
                    mPayCallBack.onResponse(0);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.user_cancel));
                } else {
                    ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.pay_error));
                }
            }
        }
    };

    private boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A non-null component means at least one installed activity can open the alipays URI;
        // null sends startPay to the install prompt instead.
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }

    @Override
    public void startPay(AliPayBean payParam, IPayCallBack payCallBack) {
        mPayCallBack = payCallBack;
        if (isAliPayInstalled()) {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(CommonUtil.scanForActivity(mContext));
                // Blocks this worker thread until the payment flow ends; pay_info is passed
                // through unchanged.
                Map<String, String> result = alipay.payV2(payParam.getPay_info(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to the main-looper handler moves the result back to the UI thread, where
                // the toasts and the callback run.
                mHandler.sendMessage(msg);
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastShowUtils.getInstance().showCustomShortFailure(mContext.getResources().getString(R.string.install_alipay_client_first));
        }
    }
}
