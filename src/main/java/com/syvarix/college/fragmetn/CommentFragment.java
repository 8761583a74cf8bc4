/*
 * Shows a paged list of comments in a pull-to-refresh RecyclerView, loaded either for a whole
 * course or for one course node, depending on the fragment arguments. initView sets up the adapter
 * and listeners and loads page one. Pull-to-refresh calls getData(true) and the adapter's
 * load-more callback calls getData(false), and both share the page counter. Each response either
 * replaces or appends rows, decides whether more pages remain, and turns both gestures back on. A
 * refresh message from the event bus scrolls back to the top and reloads.
 */
package com.syvarix.college.fragmetn;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvarix.R;
import com.syvarix.base.BaseFragment;
import com.syvarix.college.adapter.CommentListAdapter;
import com.syvarix.college.bean.CommentListBean;
import com.syvarix.college.model.CommentViewModel;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CommentEvenBus;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 评论
 */
public class CommentFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CommentListAdapter mAdapter;
    private CommentViewModel viewModel;
    /**
     * Page number of the latest request. It is reset to 1 on refresh, advanced before each
     * load-more, and stepped back when a load-more returns nothing.
     */
    private int page = 1;
    private int nodeId;// 课程节点ID
    private int courseId;// 课程id

    @Override
    protected int initLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // getInt without a default gives 0 when the key is absent. nodeId is only used when
        // courseId is 0.
        nodeId = bundle.getInt("course_node_id");// 课程节点id
        // A nonzero course id makes getData ask for the whole-course comment list instead of the
        // node list.
        courseId = bundle.getInt("course_id", 0);// 课程id

        viewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommentListAdapter(R.layout.item_comment, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        // The first load is a refresh, so it fills the adapter with page 1.
        getData(true);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);//刷新圆圈的背景颜色
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            getData(true);
        });

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            getData(false);
        }, recyclerView);

    }

    /**
     * With isRefresh true it reloads page 1 and replaces the rows. With false it fetches the next
     * page and appends it.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            // Pull-to-refresh is switched off while a page is being appended, so the two loads
            // don't overlap. The observer switches it back on when the response arrives.
            swipeRefreshLayout.setEnabled(false);
            page += 1;
        }

        // Both branches handle the response the same way. They differ only in the request: course
        // comments when courseId is nonzero, node comments otherwise.
        if (courseId != 0) {
            viewModel.getCourseCommentList(courseId, page).observe(this, listBean -> {
                if (listBean != null) {
                    List<CommentListBean.ListBean> list = listBean.getList();
                    if (list != null) {
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        int totalCount = 0;//总共的数据
                        if (listBean.getPage_info() != null) {
                            totalCount = listBean.getPage_info().getTotal_rows();
                        }

                        // Paging stops once the adapter holds as many rows as the server reports.
                        // For example, with total_rows 25 and ten rows per page, the size is 10
                        // after page 1, so loadMoreComplete allows another load. After page 3 the
                        // size is 25 and loadMoreEnd finishes paging. If page_info is missing,
                        // totalCount stays 0 and paging ends at once.
                        if (mAdapter.getData().size() >= totalCount) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                } else {
                    // A null response undoes the page increment, so the next load-more asks for
                    // the same page again. The page number is never lowered below 1.
                    if (page > 1) {
                        page -= 1;
                    }
                    mAdapter.loadMoreFail();
                }
                // These steps run after both success and failure, so the refresh spinner stops and
                // both gestures work again.
                swipeRefreshLayout.setRefreshing(false);//下拉刷新头部消失
                mAdapter.setEnableLoadMore(true);
                swipeRefreshLayout.setEnabled(true);
                mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
            });
        } else {
            viewModel.getCommentList(nodeId, page).observe(this, listBean -> {
                if (listBean != null) {
                    List<CommentListBean.ListBean> list = listBean.getList();
                    if (list != null) {
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }

                        int totalCount = 0;//总共的数据
                        if (listBean.getPage_info() != null) {
                            totalCount = listBean.getPage_info().getTotal_rows();
                        }

                        if (mAdapter.getData().size() >= totalCount) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                } else {
                    if (page > 1) {
                        page -= 1;
                    }
                    mAdapter.loadMoreFail();
                }
                swipeRefreshLayout.setRefreshing(false);//下拉刷新头部消失
                mAdapter.setEnableLoadMore(true);
                swipeRefreshLayout.setEnabled(true);
                mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));
            });
        }
    }

    @Override
    public void eventBusMessage(BaseEvenBus busEven) {
        super.eventBusMessage(busEven);
        // Only CommentEvenBus messages of TYPE_REFRESH are handled here, after the base class has
        // seen the message.
        if (busEven instanceof CommentEvenBus) {
            CommentEvenBus commentEvenBus = (CommentEvenBus) busEven;
            if (commentEvenBus.getType() == CommentEvenBus.TYPE_REFRESH) {
                // 让recyclerView滚动到头部
                smoothMoveToPosition(recyclerView, 0);
                getData(true);
            }
        }
    }

    //recyclerview平滑移动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // The target is compared with the visible range read from the attached child views. For
        // example, with rows 5 to 12 visible, target 0 lies above the range and is reached with
        // smoothScrollToPosition. Target 7 is on screen, so movePosition is 2 and the list scrolls
        // by that child's top offset to bring it to the top.
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // This check keeps getChildAt to an index of an attached child.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }
}
