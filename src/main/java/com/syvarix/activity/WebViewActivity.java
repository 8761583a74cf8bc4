/*
 * Opens a web page inside the app using the shared protocol layout. BaseActivity inflates and
 * binds the views first, then itinView sets the WebView client and loads the address. The back
 * arrow closes the activity.
 */
package com.syvarix.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;

/**
 * 网页：加载首页广告的链接，链接放在 Intent 的 "url" 中
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int layout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void itinView() {
        ivBack.setVisibility(View.VISIBLE);
        // 页面加载完成后以网页标题作为标题，链接在本页内打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                tvTitle.setText(view.getTitle());
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded and onPageFinished never fires, so the title keeps
        // the layout's own text.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        //back
        finish();
    }
}
