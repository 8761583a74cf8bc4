/*
 * Shows a paged list of audio learning records from LearningRecordViewModel, with pull-to-refresh,
 * load-more paging, and a tap that opens CollegaDetailsActivty for the tapped record. initView
 * builds the adapter and listeners and requests page 1. Both gestures then go through getData,
 * which moves the shared page counter and merges each response into the adapter. While one load is
 * in flight, refresh and load-more switch each other off, and the response callback switches both
 * back on.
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
import com.syvarix.evenbus.AudioRecordEvenBus;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.me.adapter.LearningRecordAdapter;
import com.syvarix.me.model.LearningRecordViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LearningRecordAdapter mAdapter;
    /**
     * The page most recently requested. It starts at 1, goes back to 1 on refresh, goes up before
     * each load-more, and goes back down when that load returns null.
     */
    private int page = 1;
    private LearningRecordViewModel viewModel;

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(LearningRecordViewModel.class);
        mAdapter = new LearningRecordAdapter(R.layout.item_aearning_record, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        getData(true, true);
        // Passes the tapped record's course_node_id to the details screen. Clicks that
        // isInvalidClick rejects are dropped.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("course_node_id", mAdapter.getData().get(position).getCourse_node_id());
            startActivity(CollegaDetailsActivty.class, bundle);
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Load-more is switched off during a refresh so that appending a page cannot interleave
        // with the list being replaced. The getData callback switches it back on.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);
            getData(true, false);
        });
        //加载更多
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> getData(false, false), recyclerView);
    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending the next page.
     * isShowLoda shows and later hides the full loading indicator, and only the first load from
     * initView sets it.
     */
    private void getData(boolean isRefresh, boolean isShowLoda) {
        if (isRefresh) {
            page = 1;
            if (isShowLoda) {
                showLoda();
            }
        } else {
            // Swipe refresh is disabled during load-more so that a refresh cannot reset page in
            // the middle of an append.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getLearningRecordAudio(page).observe(this, aodioNodeBean -> {
            if (aodioNodeBean != null) {
                List<AodioNodeBean> list = aodioNodeBean.getList();
                if (list != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // A missing page_info counts as 0 total rows, which ends paging at once. For
                    // example, 20 loaded of 25 total calls loadMoreComplete; 25 of 25 calls
                    // loadMoreEnd.
                    int total_rows = aodioNodeBean.getPage_info() == null ? 0 : aodioNodeBean.getPage_info().getTotal_rows();
                    if (mAdapter.getData().size() >= total_rows) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A null response undoes the page++ of a failed load-more, so the retry asks for
                // the same page. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
            }
            if (isShowLoda) {
                hideLoda();
            }
            // Runs after every response, success or failure, to stop the spinner and turn both
            // gestures back on.
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        });
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof AudioRecordEvenBus) {
            AudioRecordEvenBus audioRecordEvenBus = (AudioRecordEvenBus) baseEvenBus;
            if (audioRecordEvenBus.getType() == AudioRecordEvenBus.CLICK_TOP) {
                OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_refresh;
    }
}
