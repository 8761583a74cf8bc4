/*
 * Receives WeChat pay results. onCreate and onNewIntent both hand the current intent to the API
 * held by the WeChatPay singleton, which dispatches the result to onResp. Pay responses show a
 * toast chosen by error code, and only success is reported back to WeChatPay before the activity
 * finishes.
 */
package com.syvarix.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.syvarix.R;
import com.syvarix.pay.WeChatPay;
import com.syvarix.utlis.ToastShowUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPay.getInstance(this).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent, so the callback that just arrived is
        // dispatched rather than the one that first created the activity.
        setIntent(intent);
        WeChatPay.getInstance(this).getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                // 0, -1 and -2 are the SDK's ERR_OK, ERR_COMM and ERR_USER_CANCEL codes.
                case 0:
                    //支付成功,显示支付成功
                    ToastShowUtils.getInstance().showCustomShortSuccess(getResources().getString(R.string.pay_success));
                    // Only this branch notifies WeChatPay, while the error and cancel cases end
                    // with just a toast.
                    WeChatPay.getInstance(this).onResponse(baseResp.errCode);
                    break;

                case -1:
                    //支付错误，显示支付失败
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.pay_error));
                    break;

                case -2:
                    //用户取消支付，显示用户取消
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.user_cancel));
                    break;

                default:
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.failure));
                    break;
            }
            // This sits inside the pay-type check, so a response of any other type leaves the
            // activity open.
            finish();
        }
    }
}
