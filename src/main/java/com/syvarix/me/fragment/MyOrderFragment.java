/*
 * Shows a paged, pull-to-refreshable list of orders filtered by the status taken from the "type"
 * argument. initView wires the adapter, refresh and load-more listeners, and all three feed the
 * same getData. getData steps the shared page counter and puts it back when a request fails. The
 * observer then decides whether more pages remain and re-enables both gestures. An order bus event
 * scrolls the list back to the top.
 */
package com.syvarix.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.MyOrderEvenBus;
import com.syvarix.me.adapter.MyOrderAdapter;
import com.syvarix.me.bean.MyOrderBean;
import com.syvarix.me.model.MyOrderViewModel;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：我的订单 列表
 */
public class MyOrderFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MyOrderViewModel viewModel;
    private MyOrderAdapter adapter;
    /**
     * Holds the last requested page: getData sets it to 1 on refresh and increments it before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Sent unchanged with every request; without arguments it stays 0, and a missing "type" key
     * gives -1.
     */
    private int status;


    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_refresh;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("type", -1);//-1 为全部
        }
        viewModel = ViewModelProviders.of(this).get(MyOrderViewModel.class);

        adapter = new MyOrderAdapter(R.layout.item_my_order, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (status == -1) {
            // Only the "all" list labels its adapter with a tab name.
            adapter.setTab(getResources().getString(R.string.all));
        }
        recyclerView.setAdapter(adapter);
        getData(true, true);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off during a refresh so the two cannot move the page counter at
            // once; the observer turns it back on.
            adapter.setEnableLoadMore(false);
            getData(true, false);
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> getData(false, false), recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only goods_type 1 opens course details, using goods_id as the course id; taps on
                // other orders are ignored.
                if (MyOrderFragment.this.adapter.getData().get(position).getGoods_type() == 1) {//课程
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("course_id", MyOrderFragment.this.adapter.getData().get(position).getGoods_id());
                    startActivity(CourseDetailsActivty.class, bundle1);
                }
            }
        });
    }

    /**
     * isRefresh picks between restarting at page 1 and appending the next page; isShowLoda shows
     * the blocking loader, and only the first load uses it.
     */
    private void getData(boolean isRefresh, boolean isShowLoda) {
        if (isRefresh) {
            page = 1;
            if (isShowLoda) {
                showLoda();
            }
        } else {
            // Pull-to-refresh is off while a page is appended, for the same reason load-more is
            // off during a refresh.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getMyOrder(page, status).observe(this, bean -> {
            if (bean != null) {
                List<MyOrderBean.ListBean> list = bean.getList();
                if (list != null) {
                    if (isRefresh) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }

                    // With 20 rows shown and total_rows 25, loading continues; once 25 are shown
                    // it ends. Without page_info the total counts as 0, so any reply ends paging.
                    if (adapter.getData().size() >= (bean.getPage_info() == null ? 0 : bean.getPage_info().getTotal_rows())) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A failed page is given back, so the next load-more asks for it again: a failing
                // page 3 resets the counter to 2, and the retry requests 3.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
            if (isShowLoda) {
                hideLoda();
            }
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            // The empty view is set only after the first reply, so it does not flash before any
            // data has loaded.
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        });
    }

    //滚动回列表顶部
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        // Every MyOrderEvenBus scrolls to the top, whatever its type.
        if (baseEvenBus instanceof MyOrderEvenBus) {
                OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
        }
    }
}
