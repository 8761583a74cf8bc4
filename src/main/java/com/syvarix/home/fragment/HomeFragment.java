/*
 * Shows the home screen: a pull-to-refresh list of sections built from two view-model streams, a
 * one-time bubble image and a search entry. initView creates the view model, starts the first load
 * with a progress indicator and attaches the adapter, and getData turns each arrival of data into
 * eight HomeMultiItemBean sections handed to HomeAdapter. The lifecycle methods start the
 * adapter's loop while the fragment is resumed or shown, and stop it when the fragment is stopped
 * or hidden or its view is destroyed. A HomeEveBus CLICK_TOP event scrolls the list back to the
 * top.
 */
package com.syvarix.home.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.HomeEveBus;
import com.syvarix.home.activity.SearchActivity;
import com.syvarix.home.adapter.HomeAdapter;
import com.syvarix.home.bean.HomeMultiItemBean;
import com.syvarix.home.model.HomeViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_xiaoputi_bubble)
    ImageView ivXiaoputiBubble;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private HomeViewModel viewModel;
    private HomeAdapter homeAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // getData uses viewModel, so it must be created before that call.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        tvTitle.setText(getResources().getString(R.string.app_name));
        getData(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Pull-to-refresh reloads without the progress indicator, since the refresh spinner
        // already shows activity; getData clears the spinner when a result arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> getData(false));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; getData replaces the contents through setNewData once data arrives.
        homeAdapter = new HomeAdapter(new ArrayList<>());
        recyclerView.setAdapter(homeAdapter);
        // The bubble appears only while the stored "bubble" flag is not true. The first emission
        // of getTiming sets the flag and hides the image, and because the flag is kept in shared
        // preferences, later launches skip the bubble.
        if (!SharedPreferencesUtlis.getInstance().getBoolean("bubble")) {
            ivXiaoputiBubble.setVisibility(View.VISIBLE);
            viewModel.getTiming().observe(this, integer -> {
                SharedPreferencesUtlis.getInstance().putBoolean("bubble", true);
                ivXiaoputiBubble.setVisibility(View.GONE);
            });
        }
    }

    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            showLoda();
        }
        // The home request is observed inside the classification observer, so sections are built
        // only after classification data has arrived, and each home result is paired with the
        // classification list from the emission that registered it.
        viewModel.getHomeCourseClassifiList().observe(this, homeCourseClassifiBeans -> viewModel.getHome().observe(this, homeBean -> {
            // Called on every result, including pull-to-refresh loads where no progress indicator
            // was shown.
            hideLoda();
            if (null != homeBean) {
                // List order is display order, not the type numbers: for example TYPE_BIG_COFFEE
                // (6) lands at index 6 and TYPE_POPULAR_AUDIO (7) at index 7, while
                // TYPE_COURSE_CLASSIFI (8) sits at index 1.
                List<HomeMultiItemBean> dataList = new ArrayList<>();
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_BANNER).setAds(homeBean.getAds()));//1、轮播
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_COURSE_CLASSIFI).setMyCourseClassifi(homeCourseClassifiBeans));//8、课程分类
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_ME_LIKE_VIDEO).setMy_like_video(homeBean.getMy_like_video()));//2、"我的点赞-视频"
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_ME_LIKE_AUDIO).setMy_like_audio(homeBean.getMy_like_audio()));//3、"我的点赞-音频"
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_GOLD_COURSE).setBoutique_course(homeBean.getBoutique_course()));//4、"精品课程"
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_POPULAR_VIDEO).setHot_video(homeBean.getHot_video()));//5、"热门视频"
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_BIG_COFFEE).setAuthor_rank(homeBean.getAuthor_rank()));//6、"榜单"
                dataList.add(new HomeMultiItemBean(HomeMultiItemBean.TYPE_POPULAR_AUDIO).setHot_audio(homeBean.getHot_audio()));//7、"热门音频"
                homeAdapter.setNewData(dataList);
            }
            // Cleared whether or not homeBean was null, so a refresh that returns nothing still
            // stops the spinner.
            swipeRefreshLayout.setRefreshing(false);
            // The adapter uses this layout when its list is empty, as after a null first result.
            homeAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        }));
    }

    @OnClick({R.id.iv_xiaoputi})
    public void onViewClicked(View view) {
        // Returns early when isInvalidClick rejects the click, so a rejected tap does not open
        // SearchActivity.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        startActivity(SearchActivity.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // As in the other lifecycle methods, the null check covers calls that may arrive before
        // initView has created the adapter.
        if (homeAdapter != null) {
            homeAdapter.stopLoop();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (homeAdapter != null) {
            homeAdapter.stopLoop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeAdapter != null) {
            // Paired with stopLoop in onStop, so the loop runs only while the fragment is in the
            // foreground.
            homeAdapter.startLoop();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment goes through this method rather than onStop or onResume, so
        // the loop is toggled here as well.
        if (hidden) {//不可见
            if (homeAdapter != null) {
                homeAdapter.stopLoop();
            }
        } else {
            if (homeAdapter != null) {
                homeAdapter.startLoop();
            }
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus event) {
        super.eventBusMessage(event);
        if (event instanceof HomeEveBus) {
            if (((HomeEveBus) event).getType() == HomeEveBus.CLICK_TOP) {
                // recyclerView is null after HomeFragment_ViewBinding.unbind, so an event that
                // arrives after the view is gone is ignored.
                if (recyclerView != null) {
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                }

            }
        }
    }
}
