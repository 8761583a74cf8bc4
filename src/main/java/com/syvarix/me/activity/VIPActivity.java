/*
 * Shows the VIP center screen. When the view model delivers the VIP price list, it builds a
 * three-row list (user row, price row, pay row) and hands it to VIPAdaoter. The adapter's click
 * callbacks open the payment screen or one of two protocol pages. A successful payment result is
 * passed back to the caller, and this screen then closes.
 */
package com.syvarix.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.college.activity.CoursePayActivity;
import com.syvarix.login.activity.ProtocolActivity;
import com.syvarix.me.adapter.VIPAdaoter;
import com.syvarix.me.bean.VIPMultiItemBean;
import com.syvarix.me.model.VIPModel;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：VIP
 */
public class VIPActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int layout() {
        return R.layout.include_recycler_view_title;
    }

    @Override
    protected void itinView() {
        // The optional "data" bundle carries "time". When it is absent, the user row is given 0
        // instead.
        Bundle bundle = getIntent().getBundleExtra("data");
        VIPModel vipModel = ViewModelProviders.of(this).get(VIPModel.class);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.vip_center));
        // The loader is shown before observing, so it stays up until the first emission. hideLoda
        // runs on every emission, including a null one, before the null check returns.
        showLoda();
        // Each emission rebuilds the list, the layout manager and the adapter from scratch, so the
        // click listener is attached again every time.
        vipModel.getVIPList().observe(this, vipPriceBeans -> {
            hideLoda();
            if (vipPriceBeans == null) return;
            List<VIPMultiItemBean> list = new ArrayList<>();
            // The row order is fixed: user, then prices, then pay.
            list.add(new VIPMultiItemBean(VIPMultiItemBean.TYPE_USER).setVip_time(bundle == null ? 0 : bundle.getInt("time")));
            list.add(new VIPMultiItemBean(VIPMultiItemBean.TYPE_VIP_PRICE).setVipPrice(vipPriceBeans));
            list.add(new VIPMultiItemBean(VIPMultiItemBean.TYPE_PAY));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            VIPAdaoter vipAdaoter = new VIPAdaoter(list);
            recyclerView.setAdapter(vipAdaoter);
            vipAdaoter.setOnClickListener(new VIPAdaoter.OnClickListener() {
                @Override
                public void click(String id, int money) {
                    // A zero amount opens nothing. Otherwise the payment screen receives type 3,
                    // the id, and the amount as a string; for example, money 98 is sent as "98".
                    if (money != 0) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 3);
                        bundle2.putString("id", id);
                        bundle2.putString("money", String.valueOf(money));
                        startActivityForResult(CoursePayActivity.class, bundle2);
                    }
                }

                @Override
                public void memberClick() {
                    Bundle bundle2 = new Bundle();
                    // ProtocolActivity receives type 4 here and type 2 for the privacy link. That
                    // value is the only thing that distinguishes the two requests.
                    bundle2.putInt("type", 4);
                    startActivity(ProtocolActivity.class, bundle2);
                }

                @Override
                public void privacyAgreementClick() {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 2);
                    startActivity(ProtocolActivity.class, bundle2);
                }
            });
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is forwarded. The caller receives RESULT_OK with an
        // empty Intent, and this screen finishes.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

}
