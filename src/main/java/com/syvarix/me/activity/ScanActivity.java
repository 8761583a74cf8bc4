/*
 * Runs a QR code scanner and routes two kinds of JSON payload to InvitationCodeActivity. The
 * scanner view is bound by ButterKnife; it is started in onStart and stopped in onStop. Each
 * decoded string arrives in the delegate set up in itinView. A "gotourl" event with a valid URL
 * opens the invitation screen with type 1, and an "activation_vip_card" event with a card number
 * opens it with type 2. Any other result shows a failure toast, and scanning is started again one
 * second later through the shared handler.
 */
package com.syvarix.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.JsonSyntaxException;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.me.bean.ScanBean;
import com.syvarix.utlis.ToastShowUtils;

/**
 * @Description 扫一扫
 */
public class ScanActivity extends BaseActivity {
    //链接跳转
    private static final String VIP_NUMBER = "gotourl";
    //vip激活
    private static final String VIP_ACTIVATION = "activation_vip_card";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.zxingview)
    QRCodeView qrCodeView;

    /**
     * Holds only the delayed restart of scanning. It is cleared before leaving the screen and in
     * onDestroy, so a queued startSpot cannot run on a finished activity.
     */
    private Handler handler = new Handler();

    @Override
    protected int layout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void itinView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.scan));
        // Only the success callback has logic; the brightness and camera-error callbacks do
        // nothing.
        qrCodeView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                //扫描结果
                if (result.contains("event")) {
                    // Only text that contains "event" is parsed as a ScanBean; text that is not
                    // JSON gives an empty one. Whatever does not leave this screen is shown below
                    // as "no QR code".
                    ScanBean bean;
                    try {
                        bean = GsonUtils.fromJson(result, ScanBean.class);
                    } catch (JsonSyntaxException e) {
                        bean = new ScanBean();
                    }
                    Bundle bundle = new Bundle();
                    // Both targets share one Bundle; the "type" extra (1 or 2) tells
                    // InvitationCodeActivity whether "url" or "typeData" carries the value.
                    if (TextUtils.equals(bean.getEvent(), VIP_NUMBER)) {
                        //连接跳转 到邀请码页面
                        if (RegexUtils.isURL(bean.getShare_short_url())) {
                            // Drops any restart still queued from an earlier failed scan before
                            // this screen closes.
                            handler.removeCallbacksAndMessages(null);
                            bundle.putString("url", bean.getShare_short_url());
                            bundle.putInt("type", 1);
                            startActivity(InvitationCodeActivity.class, bundle);
                            // finish() makes isFinishing() true, so the failure toast below is
                            // skipped after a successful jump.
                            finish();
                        }
                    } else if (TextUtils.equals(bean.getEvent(), VIP_ACTIVATION)) {
                        //vip号码 跳转到 到邀请码页面
                        if (!TextUtils.isEmpty(bean.getCard_num())) {
                            handler.removeCallbacksAndMessages(null);
                            bundle.putString("typeData", bean.getCard_num());
                            bundle.putInt("type", 2);
                            startActivity(InvitationCodeActivity.class, bundle);
                            finish();
                        }
                    }
                }
                // Example: scanning plain "hello" has no "event", so the toast shows. A "gotourl"
                // payload whose short URL fails RegexUtils.isURL also reaches here.
                if (!isFinishing()) {
                    ToastShowUtils.getInstance().showCustomShortFailure(getResources().getString(R.string.no_qr_code), true);
                    // startSpot is posted 1000 ms later rather than called now, and it goes
                    // through the handler so leaving or destroying the screen can cancel it.
                    handler.postDelayed(() -> qrCodeView.startSpot(), 1000);
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean b) {
                //光线变化的回调
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                //打开相机出错的回调
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopSpot in onStop, so scanning runs only while the screen is visible.
        qrCodeView.startSpot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the scanner view and then removes any pending restart, so no queued startSpot
        // touches the released view.
        qrCodeView.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        qrCodeView.stopSpot();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
