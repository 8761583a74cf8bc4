/*
 * Lists collection entries of type 1 from CourseCollectionViewModel's type-2 calls, that is,
 * entries of type 2, with pull-to-refresh, load-more paging, a swipe menu that cancels a
 * collection, and a tap that opens CollegaDetailsActivty for a result. Paging goes through getData
 * around the shared page counter, and refresh and load-more disable each other until the response
 * arrives. A row leaves the list in one of two ways: the swipe menu cancels it successfully, or
 * the details screen returns RESULT_OK carrying the row's position. A CollectionSectionEvenBus
 * CLICK_TOP message scrolls the list to the top.
 */
package com.syvarix.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CollectionSectionEvenBus;
import com.syvarix.me.adapter.CollectionCourseAdapter;
import com.syvarix.me.bean.CollectionCourseBean;
import com.syvarix.me.model.CourseCollectionViewModel;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectionSectionFragment extends BaseFragment {
    private CollectionCourseAdapter mAdapter;
    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The last page requested. It resets to 1 on refresh, goes up for load-more, and goes back
     * down when that load returns null.
     */
    private int page = 1;
    private CourseCollectionViewModel viewModel;

    @Override
    protected int initLayout() {
        return R.layout.fragment_collection_course;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(CourseCollectionViewModel.class);
        mAdapter = new CollectionCourseAdapter(R.layout.item_collection_section, new ArrayList<>());
        // Passes template 2 here; CollectionCourseFragment passes 1 to the same adapter and row
        // layout.
        mAdapter.setTemplate(2);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置左滑删除
        swipeRecyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(swipeRecyclerView.getContext());
            deleteItem.setText(getResources().getString(R.string.cancel_collection))
                    .setBackgroundColorResource(R.color.color954B4B)
                    .setImage(R.drawable.ic_cancel_collection)
                    .setTextSize(12)
                    .setTextColorResource(R.color.colorffffff)
                    .setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_88))
                    .setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_99));
            rightMenu.addMenuItem(deleteItem);
        });
        // position is the row index at the moment of the swipe. The row is removed only when
        // getCancelCollection with type 2 reports 1, and the click loading indicator is hidden
        // whatever the result.
        swipeRecyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            if (mAdapter != null) {
                showLodaClick();
                viewModel.getCancelCollection(mAdapter.getData().get(position).getCollection_obj_id(), 2).observe(this, integer -> {
                    if (integer == 1) {
                        mAdapter.remove(position);
                    }
                    hideLodaClick();
                });
            }
        });
        swipeRecyclerView.setAdapter(mAdapter);
        // Sends the row's collection_obj_id as course_node_id, plus its position, so the details
        // screen can return that position to onActivityResult for removal. Request code 1 must
        // match the check there.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("course_node_id", mAdapter.getData().get(position).getCollection_obj_id());
            bundle.putInt("position", position);
            bundle.putInt("type", 2);
            startActivityForResult(CollegaDetailsActivty.class, 1, bundle);
        });
        getData(true, true);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Load-more is off while refreshing and comes back on in the getData callback, so the two
        // loads never overlap.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);
            getData(true, false);
        });
        //加载更多
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> getData(false, false), swipeRecyclerView);

    }

    /**
     * isRefresh replaces the list from page 1; otherwise the next page is appended. isShowLoda
     * wraps the request in the full loading indicator.
     */
    private void getData(boolean isRefresh, boolean isShowLoda) {
        if (isRefresh) {
            page = 1;
            if (isShowLoda) {
                showLoda();
            }
        } else {
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getCollectionList(2, page).observe(this, collectionCourseBean -> {
            if (collectionCourseBean != null) {
                List<CollectionCourseBean.ListBean> list = collectionCourseBean.getList();
                if (list != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(list);
                    } else {
                        mAdapter.addData(list);
                    }
                    // Without page_info, total_rows is 0 and paging ends. For example, 10 loaded
                    // of 30 leaves load-more open; 30 of 30 ends it.
                    int total_rows = collectionCourseBean.getPage_info() == null ? 0 : collectionCourseBean.getPage_info().getTotal_rows();
                    if (mAdapter.getData().size() >= total_rows) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            } else {
                // Rolls back the page++ of a failed load-more so the next attempt fetches the same
                // page.
                if (page > 1) {
                    page--;
                }
                mAdapter.loadMoreFail();
            }
            if (isShowLoda) {
                hideLoda();
            }
            // Always runs after a response to stop the refresh spinner and turn both gestures back
            // on.
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            if (mAdapter != null) {
                // A missing extra yields -1, and nothing is removed. If remove rejects a stale
                // position, the exception is printed instead of crashing.
                int position = data.getIntExtra("position", -1);
                if (position > -1) {
                    try {
                        mAdapter.remove(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof CollectionSectionEvenBus) {
            CollectionSectionEvenBus collectionSectionEvenBus = (CollectionSectionEvenBus) baseEvenBus;
            if (collectionSectionEvenBus.getType() == CollectionSectionEvenBus.CLICK_TOP) {
                OtherUtlis.getInstance().smoothMoveToPosition(swipeRecyclerView, 0);
            }
        }
    }
}
