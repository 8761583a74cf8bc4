/*
 * Receives WeChat's callback for login and share requests and turns each result into an in-app
 * effect. onCreate hands the launching intent to the API held by the WeChatShare singleton, which
 * dispatches the result to onResp. A successful login posts the authorization code on the default
 * EventBus, share outcomes are passed on to WeChatShare, and failures show a toast. The activity
 * finishes after any response.
 */
package com.syvarix.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.syvarix.R;
import com.syvarix.evenbus.LoginEven;
import com.syvarix.share.WeChatShare;
import com.syvarix.utlis.ToastShowUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Compared with baseResp.getType(): type 1 is treated as a login reply and cast to
     * SendAuth.Resp, and type 2 as a share reply.
     */
    private final static int WX_LOGO = 1;
    private final static int WX_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() is only reached through onResp, so the activity closes only once this dispatch
        // delivers a response.
        WeChatShare.getInstance(this).getApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        if (baseResp.getType() == WX_LOGO) {
            Log.i("111分享", "" + baseResp.errCode);
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功 发送成功
                    // Subscribers to LoginEven receive type 1 with the auth code from
                    // SendAuth.Resp as the message.
                    EventBus.getDefault().post(new LoginEven().setType(1).setMessage(((SendAuth.Resp) baseResp).code));
                    break;

                // Cancel and denial each get their own toast text, and any other code falls
                // through to the generic failure message.
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消登录
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.cancel));
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝登录
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.authorization_failure));
                    break;

                default:
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.failure));
                    break;
            }

        } else if (baseResp.getType() == WX_SHARE) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK://成功 发送成功
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.cancel));
                    break;

                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.share_failure));
                    break;

                default:
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.failure));
                    break;
            }
            // Every share outcome, success included, is forwarded to WeChatShare after any toast
            // is shown.
            WeChatShare.getInstance(this).onResponse(baseResp.errCode);
        }
        // Runs for any response type, including one that matches neither constant, so the activity
        // closes after each callback.
        finish();
    }
}
