/*
 * Hosts the college screen: a title plus a ViewPager of two child fragments, video then audio. A
 * SmartTabLayout shows the pages, and its tab texts are restyled whenever the selected page
 * changes. Hiding this fragment releases every GSY video so playback does not continue off screen.
 */
package com.syvarix.college.fragmetn;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.base.BaseTitleFragmentViewPagerAdapter;
import com.syvarix.base.BaseViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollegaFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    BaseViewPager viewPager;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;

    @Override
    protected int initLayout() {
        return R.layout.include_tab_view_pager_title;
    }

    @Override
    protected void initView() {
        tvTitle.setText(mContext.getResources().getString(R.string.college));
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CollegaVideoFragment());
        fragments.add(new CollegaAudioFragment());

        List<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.video));
        strings.add(getResources().getString(R.string.listening_to_class));

        viewPager.setAdapter(new BaseTitleFragmentViewPagerAdapter(getChildFragmentManager(), fragments, strings));
        tabLayout.setViewPager(viewPager);

        // Styles the first tab as selected up front, since the listener only fires on later page
        // selections.
        tabSelect(0);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Being hidden (b true) releases all players; being shown again does nothing here.
     */
    @Override
    public void onHiddenChanged(boolean b) {
        super.onHiddenChanged(b);
        if (b) {
            //隐藏
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Enlarges the selected tab to 20 with the colorffffff resource and sets every other tab to 14
     * with color70ffffff; setTextSize uses sp units. Each tab view is cast to TextView, so the tab
     * layout must use TextView tabs.
     */
    private void tabSelect(int position) {
        if (viewPager.getAdapter() != null) {
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                if (tabLayout!=null){
                    TextView textView = (TextView) tabLayout.getTabAt(i);
                    if (i == position) {
                        textView.setTextSize(20);
                        textView.setTextColor(mContext.getResources().getColor(R.color.colorffffff));
                    } else {
                        textView.setTextSize(14);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color70ffffff));
                    }
                }

            }
        }
    }
}
