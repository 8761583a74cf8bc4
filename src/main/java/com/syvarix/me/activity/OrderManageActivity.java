/*
 * Builds the order management screen as three tabs of MyOrderFragment, each tab created with an
 * order status in its "type" argument and shown through BaseActivity's setTabPager. The status
 * array and the title array are read in step by position, so tab i shows fragment i under title i.
 * Clicking the title bar can post a CLICK_TOP event on the default EventBus, and any order list
 * subscribed to it can react.
 */
package com.syvarix.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.base.BaseViewPager;
import com.syvarix.evenbus.MyOrderEvenBus;
import com.syvarix.me.fragment.MyOrderFragment;
import com.syvarix.utlis.OtherUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单管理：全部、待支付、已购买
 */
public class OrderManageActivity extends BaseActivity {
    /**
     * Both views come from the shared include_tab_view_pager_title layout and are handed to
     * setTabPager once the fragments are built.
     */
    private SmartTabLayout tabLayout;
    private BaseViewPager viewPager;

    @Override
    protected int layout() {
        return R.layout.include_tab_view_pager_title;
    }

    @Override
    protected void itinView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.order_management));
        // 双击标题 订单列表回到顶部
        findViewById(R.id.root_title).setOnClickListener(v -> {
            // clickTop is given a 1000 ms window, and the event is posted only when it returns
            // true.
            if (OtherUtlis.getInstance().clickTop(1000)) {
                EventBus.getDefault().post(new MyOrderEvenBus().setType(MyOrderEvenBus.CLICK_TOP));
            }
        });

        // 订单状态：-1 全部，1 待支付，2 已购买；标题与状态按位置对应
        int[] status = {-1, 1, 2};
        // The loop indexes status and names with the same i, so both arrays must stay the same
        // length and in the same order when a tab is added.
        int[] names = {R.string.all, R.string.wait_pay, R.string.successful_purchase};
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < status.length; i++) {
            Bundle bundle = new Bundle();
            // Each fragment gets its status as the "type" argument, so the first tab receives -1
            // and the second 1.
            bundle.putInt("type", status[i]);
            MyOrderFragment fragment = new MyOrderFragment();
            fragment.setArguments(bundle);
            list.add(fragment);
            // Titles are added in the same order as the fragments, so titles.get(i) labels
            // list.get(i).
            titles.add(getResources().getString(names[i]));
        }
        // The fragment and title lists are passed as a matching pair.
        setTabPager(tabLayout, viewPager, list, titles);
    }
}
