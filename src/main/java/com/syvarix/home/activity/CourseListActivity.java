/*
 * Shows the rows from getCourseList in a pull-to-refresh list with load-more paging, and opens
 * CourseDetailsActivty for a tapped row. itinView titles the screen, sets up the adapter and both
 * gesture listeners, then issues the first load. Every load runs through getData, which moves the
 * shared page counter and asks the view model for that page. Its observer replaces or appends rows
 * and decides whether more pages exist. Refresh and load-more disable each other while a request
 * is pending, and the observer re-enables both.
 */
package com.syvarix.home.activity;

import android.os.Bundle;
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
import com.syvarix.base.BaseActivity;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.home.adapter.CourseListAdapter;
import com.syvarix.home.bean.CourseListBean;
import com.syvarix.home.model.CourseListViewModel;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CourseListViewModel viewModel;
    private CourseListAdapter adapter;
    /**
     * One-based page number: reset on refresh, incremented for load-more, decremented again if
     * that load-more returns null.
     */
    private int page = 1;//第几页

    @Override
    protected int layout() {
        return R.layout.include_recycler_view_refresh_title;
    }

    @Override
    protected void itinView() {
        viewModel = ViewModelProviders.of(this).get(CourseListViewModel.class);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.course));
        adapter = new CourseListAdapter(R.layout.item_course, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //首次进入加载数据
        getData(true, true);
        //设置刷新样式
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Load-more is turned off for the duration of the refresh; the observer in getData turns
        // it back on.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            getData(true, false);
        });
        //设置加载更多样式
        adapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        adapter.setOnLoadMoreListener(() -> getData(false, false), recyclerView);
        // Rows are read from this.adapter because the lambda's adapter parameter shadows the
        // field; the row's id is passed as "course_id".
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", this.adapter.getData().get(i).getId());
            startActivity(CourseDetailsActivty.class, bundle);
        });
    }

    /**
     * A refresh resets to page 1 and replaces the rows, a load-more appends the next page; loda is
     * true only for the first load and pairs showLoda with hideLoda in the observer.
     */
    private void getData(boolean isRefresh, boolean loda) {
        if (isRefresh) {
            page = 1;
            if (loda)
                showLoda();
        } else {
            // Blocking the refresh gesture here stops a swipe from resetting page while the next
            // page is still loading.
            swipeRefreshLayout.setEnabled(false);
            page = page + 1;
        }
        viewModel.getCourseList(page).observe(this, courseListBean -> {
            if (courseListBean != null) {
                List<CourseListBean.ListBean> list = courseListBean.getList();
                if (list != null) {
                    if (isRefresh) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // More pages are offered only while fewer rows are held than total_rows: 40
                    // against 45 calls loadMoreComplete, 45 calls loadMoreEnd; a null page_info is
                    // treated as 0, which ends paging.
                    int count = adapter.getData().size();
                    int total_rows = courseListBean.getPage_info() == null ? 0 : courseListBean.getPage_info().getTotal_rows();
                    if (count >= total_rows) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // After a failed load-more the counter returns to the page already shown, e.g. 5
                // back to 4, so the next attempt requests page 5 again.
                if (page > 1) {
                    page = page - 1;
                }
                adapter.loadMoreFail();
            }
            //关闭刷新
            if (loda)
                hideLoda();
            // Reached for every response, including a null list, to stop the spinner and re-enable
            // both gestures.
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
        });
    }

    /**
     * Back finishes the activity; the title bar scrolls smoothly to the first row only when
     * OtherUtlis.clickTop(1000) returns true.
     */
    @OnClick({R.id.iv_back, R.id.root_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.root_title:
                if (OtherUtlis.getInstance().clickTop(1000)) {
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                }
                break;
        }
    }
}
