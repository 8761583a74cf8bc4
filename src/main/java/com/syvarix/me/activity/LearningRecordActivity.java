/*
 * Shows the learning record as two tabs, video and audio, built in itinView and handed to
 * setTabPager from BaseActivity. A qualifying tap on the title bar reaches both lists only through
 * EventBus, one CLICK_TOP event per list, so the activity keeps no reference to the fragments for
 * this. The tab strip and the pager are looked up from the shared include layout.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.base.BaseViewPager;
import com.syvarix.evenbus.AudioRecordEvenBus;
import com.syvarix.evenbus.VideoRecordEvenBus;
import com.syvarix.me.fragment.AudioRecordFragment;
import com.syvarix.me.fragment.VideoRecordFragment;
import com.syvarix.utlis.OtherUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习记录：视频、音频两个列表
 */
public class LearningRecordActivity extends BaseActivity {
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
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.learning_record));
        // 双击标题 两个列表都回到顶部
        findViewById(R.id.root_title).setOnClickListener(v -> {
            // clickTop(1000) gates the posts; when it returns false, no event is sent.
            if (OtherUtlis.getInstance().clickTop(1000)) {
                // Both events go out together, so the hidden tab is reset as well as the visible
                // one.
                EventBus.getDefault().post(new VideoRecordEvenBus().setType(VideoRecordEvenBus.CLICK_TOP));
                EventBus.getDefault().post(new AudioRecordEvenBus().setType(AudioRecordEvenBus.CLICK_TOP));
            }
        });

        // Fragments and titles are matched by position: 0 video, 1 audio.
        List<Fragment> list = new ArrayList<>();
        list.add(new VideoRecordFragment());
        list.add(new AudioRecordFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.video));
        titles.add(getResources().getString(R.string.audio));
        // Adding a tab means adding a fragment and a title at the same index in both lists.
        setTabPager(tabLayout, viewPager, list, titles);
    }
}
