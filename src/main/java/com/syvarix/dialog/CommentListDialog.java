package com.syvarix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvarix.R;
import com.syvarix.college.adapter.CommentListAdapter;
import com.syvarix.college.model.CommentViewModel;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 课程节点的评论列表（视频列表点评论时弹出），参数 course_node_id
 */
public class CommentListDialog extends DialogFragment {
    private Dialog dialog;
    private CommentViewModel viewModel;
    private CommentListAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int page = 1;
    private int nodeId;// 课程节点ID

    /**
     * A new dialog each time, so every lesson gets its own arguments and list.
     */
    public static CommentListDialog getInstance() {
        return new CommentListDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        viewModel = ViewModelProviders.of(this).get(CommentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_list, container, false);
        dialog = getDialog();
        nodeId = getArguments() == null ? 0 : getArguments().getInt("course_node_id");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommentListAdapter(R.layout.item_comment, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);//防止下拉刷新的时候还可以上拉加载
            getData(true);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> getData(false), recyclerView);
        getData(true);
        return view;
    }

    // Same paging as CommentFragment: refresh loads page 1, load-more the next page, a failed
    // load-more takes the page back.
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            swipeRefreshLayout.setEnabled(false);
            page += 1;
        }
        viewModel.getCommentList(nodeId, page).observe(this, listBean -> {
            if (listBean != null) {
                if (listBean.getList() != null) {
                    if (isRefresh) {
                        mAdapter.setNewData(listBean.getList());
                    } else {
                        mAdapter.addData(listBean.getList());
                    }
                    int totalCount = listBean.getPage_info() == null ? 0 : listBean.getPage_info().getTotal_rows();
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
            swipeRefreshLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.include_no_data, null));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 底部 全宽 屏幕高度的三分之二
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getScreenHeight() * 2 / 3;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }
}
