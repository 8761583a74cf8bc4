/*
 * Lists the videos from the learning record as a paged list that can be refreshed by pulling.
 * initView wires the adapter, tap, refresh and load-more listeners, and refresh and load-more both
 * go through getData, which shares a page counter with its observer. The counter goes back one
 * page when a request fails. A tap opens the course node the record points at, and a CLICK_TOP bus
 * event scrolls back to the top.
 */
package com.syvarix.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.VideoRecordEvenBus;
import com.syvarix.me.adapter.LearningRecordAdapter;
import com.syvarix.me.model.LearningRecordViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：学习记录里视频列表
 */
public class VideoRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The page last requested: reset to 1 on refresh, increased before each load-more, and
     * decreased again when that request fails.
     */
    private int page = 1;
    private LearningRecordViewModel viewModel;
    private LearningRecordAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_refresh;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(LearningRecordViewModel.class);
        mAdapter = new LearningRecordAdapter(R.layout.item_aearning_record, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        getData(true, true);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When the check reports an invalid click, the tap is dropped, so repeated taps on the
            // same view do not open duplicate detail screens.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            Bundle bundle = new Bundle();
            // The detail screen is keyed by the record's course_node_id, not by a course id.
            bundle.putInt("course_node_id", mAdapter.getData().get(position).getCourse_node_id());
            startActivity(CollegaDetailsActivty.class, bundle);
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is paused during a refresh and turned back on in the observer once the
            // reply arrives.
            mAdapter.setEnableLoadMore(false);
            getData(true, false);
        });

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> getData(false, false), recyclerView);
    }

    private void getData(boolean isRefresh, boolean isShowLoda) {
        if (isRefresh) {
            page = 1;
            if (isShowLoda) {
                showLoda();
            }
        } else {
            // Pull-to-refresh is disabled while a page is appended, so a refresh cannot reset page
            // in the middle of a load.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getLearningRecordVideo(page).observe(this, bean -> {
            if (bean != null) {
                List<AodioNodeBean> list = bean.getList();
                if (list != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }

                    // Paging ends once the rows shown reach total_rows; for example 30 of 30 ends
                    // it, and missing page_info counts as a total of 0.
                    if (mAdapter.getData().size() >= (bean.getPage_info() == null ? 0 : bean.getPage_info().getTotal_rows())) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // The counter goes back one page after a failure, so the next load-more retries
                // the same page; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
            }
            if (isShowLoda) {
                hideLoda();
            }
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        });
    }

    //获取eventBus 发送的广播
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof VideoRecordEvenBus) {
            // Only the CLICK_TOP type scrolls; other VideoRecordEvenBus types are ignored here.
            if (((VideoRecordEvenBus) baseEvenBus).getType() == VideoRecordEvenBus.CLICK_TOP) {
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
            }
        }
    }
}
