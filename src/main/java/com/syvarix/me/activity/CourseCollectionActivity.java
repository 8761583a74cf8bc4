/*
 * Collected-courses screen: a two-page ViewPager, with courses first and sections second, driven
 * by a SmartTabLayout whose selected tab is drawn larger and brighter. tabSelect restyles every
 * tab each time a page is selected. A tap on the title bar posts a CLICK_TOP event to both
 * fragments' event types.
 */
package com.syvarix.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.base.BaseTitleFragmentViewPagerAdapter;
import com.syvarix.base.BaseViewPager;
import com.syvarix.evenbus.CollectionCourseEvenBus;
import com.syvarix.evenbus.CollectionSectionEvenBus;
import com.syvarix.me.fragment.CollectionCourseFragment;
import com.syvarix.me.fragment.CollectionSectionFragment;
import com.syvarix.utlis.OtherUtlis;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏课程
 */
public class CourseCollectionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.view_pager)
    BaseViewPager viewPager;

    @Override
    protected int layout() {
        return R.layout.include_tab_view_pager_title;
    }

    @Override
    protected void itinView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.course_collection));

        // Fragment order must match the titles order below: index 0 is courses and index 1 is
        // sections.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new CollectionCourseFragment());
        list.add(new CollectionSectionFragment());
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.collection_course));
        titles.add(getResources().getString(R.string.collection_section));
        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getSupportFragmentManager(), list, titles));
        // setViewPager builds one tab per adapter page, so tabSelect can reach each one by index.
        tabLayout.setViewPager(viewPager);
        // The first tab is styled by hand because the page listener fires only when the page
        // changes, not for the starting page.
        tabSelect(0);
        // The listener is set on the tab layout, which passes on the pager's page changes, so
        // swipes and tab taps both reach tabSelect.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Restyles every tab: the selected one at 20sp white, the others at 14sp dimmed. For position
     * 1, tab 0 becomes 14sp and tab 1 becomes 20sp.
     */
    private void tabSelect(int position) {
        if (viewPager.getAdapter() != null)
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                if (tabLayout != null) {
                    // Assumes each tab view is a TextView; a custom tab layout with another view
                    // type would throw ClassCastException here.
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    if (i == position) {
                        textView.setTextSize(20);
                        textView.setTextColor(getResources().getColor(R.color.colorffffff));
                    } else {
                        textView.setTextSize(14);
                        textView.setTextColor(getResources().getColor(R.color.color70ffffff));
                    }
                }
            }
    }

    @OnClick({R.id.iv_back, R.id.root_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.root_title:
                // Both events are posted whichever tab is showing, and only when clickTop(1000)
                // returns true.
                if (OtherUtlis.getInstance().clickTop(1000)) {
                    EventBus.getDefault().post(new CollectionCourseEvenBus().setType(CollectionCourseEvenBus.CLICK_TOP));
                    EventBus.getDefault().post(new CollectionSectionEvenBus().setType(CollectionSectionEvenBus.CLICK_TOP));
                }
                break;
        }
    }
}
