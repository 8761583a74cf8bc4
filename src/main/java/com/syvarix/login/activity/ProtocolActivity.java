/*
 * Shows one agreement page in a WebView, titled from string resources. The page is chosen by the
 * "type" int in the "data" bundle extra, and the back icon closes the screen.
 */
package com.syvarix.login.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView wbeView;

    @Override
    protected int layout() {
        return R.layout.activity_protocol;
    }

    /**
     * With no "data" bundle, or a type other than 1 to 4, the title and WebView are left empty.
     */
    @Override
    protected void itinView() {
        ivBack.setVisibility(View.VISIBLE);
        // When the bundle is present but has no "type" key, getInt returns 0, which matches no
        // branch.
        Bundle bundle = getIntent().getBundleExtra("data");
        int type;
        if (bundle != null) {
            type = bundle.getInt("type");
            // Type 1 is the license agreement, 2 the privacy policy, 3 the card package usage
            // rules and 4 the membership services agreement, each loaded from its own fixed page
            // address.
            if (type == 1) {
                tvTitle.setText(getResources().getString(R.string.protocol_title));
                wbeView.loadUrl("https://api.app.example/index/index/license_agreement");
            } else if (type == 2) {
                tvTitle.setText(getResources().getString(R.string.user_protocol_title));
                wbeView.loadUrl("https://api.app.example/index/index/privacy_policy");
            } else if (type == 3) {
                tvTitle.setText(getResources().getString(R.string.card_package_usage_rules));
                wbeView.loadUrl("https://api.app.example/index/index/vip_card_agreement");
            } else if (type == 4) {
                tvTitle.setText(getResources().getString(R.string.member_services_agreement));
                wbeView.loadUrl("https://api.app.example/index/index/membership_agreement");
            }
        }
    }

    /**
     * Takes no view argument because only the back icon is routed here.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        //back
        finish();
    }
}
