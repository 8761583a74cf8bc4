/*
 * Shows a paged, pull-to-refresh list of tutors in one of two modes, chosen by the "type" int in
 * the "data" bundle extra. Type 1 lists followed tutors, adds a swipe "unsubscribe" menu and
 * removes rows after unfollowing. Any other type lists all tutors. Refresh, the first load and
 * load-more all go through getData, which keeps the shared page counter and the adapter's
 * load-more state in step. A tapped tutor opens TutorDetailsActivity for a result, and a returned
 * "position" removes that row in followed mode.
 */
package com.syvarix.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvarix.R;
import com.syvarix.base.BaseActivity;
import com.syvarix.bean.AuthorBean;
import com.syvarix.college.activity.TutorDetailsActivity;
import com.syvarix.college.model.TutorListViewModel;
import com.syvarix.me.adapter.TutorListAdapter;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 导师列表
 */
public class TutorListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView swipeRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays 0 when no "data" bundle is passed. Then the title is left unset and the non-followed
     * list is loaded.
     */
    private int type;
    /**
     * The next page to request. It is reset to 1 on refresh and is advanced or rolled back by
     * getData.
     */
    private int page = 1;
    private TutorListAdapter mAdapter;
    private TutorListViewModel viewModel;

    @Override
    protected int layout() {
        return R.layout.activity_tutor_list;
    }

    @Override
    protected void itinView() {
        viewModel = ViewModelProviders.of(this).get(TutorListViewModel.class);
        ivBack.setVisibility(View.VISIBLE);
        mAdapter = new TutorListAdapter(R.layout.item_tutor, new ArrayList<>());
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            type = bundle.getInt("type");
            if (type == 1) {
                tvTitle.setText(getResources().getString(R.string.concerned_tutor));
                //menu的创建器
                swipeRecyclerView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
                    SwipeMenuItem swipeMenu = new SwipeMenuItem(swipeRecyclerView.getContext());
                    swipeMenu.setText(getResources().getString(R.string.unsubscribe))// 文字。
                            .setBackgroundColorResource(R.color.color954B4B)// 背景。
                            .setImage(R.drawable.ic_unsubscribe)
                            .setTextSize(12)
                            .setTextColorResource(R.color.colorffffff)
                            .setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_88))
                            .setHeight(getResources().getDimensionPixelOffset(R.dimen.dp_99));
                    swipeRightMenu.addMenuItem(swipeMenu); // 在Item右侧添加一个菜单。
                });
                swipeRecyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
                    // The menu closes before the request. position is the adapter index of the
                    // swiped row and is used to pick the tutor id.
                    menuBridge.closeMenu();
                    showLoda();
                    if (mAdapter != null) {
                        viewModel.getUnfollow(mAdapter.getData().get(position).getId()).observe(this, data -> {
                            // A result of 1 means the unfollow succeeded and only then is the row
                            // removed. Loading is hidden for every result.
                            if (data == 1) {
                                mAdapter.remove(position);
                            }
                            hideLoda();
                        });
                    }

                });
            } else {
                tvTitle.setText(getResources().getString(R.string.tutor_list));
            }
        }
        swipeRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that AntiShakeUtils judges too quick are dropped, so the details screen cannot
            // open twice.
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Bundle bundle1 = new Bundle();
            bundle1.putInt("author_id", mAdapter.getData().get(position).getId());
            // The position goes to the details screen and comes back in onActivityResult to find
            // the row to remove.
            bundle1.putInt("position", position);
            startActivityForResult(TutorDetailsActivity.class, bundle1);
        });
        //初始化数据
        getData(true, true);
        //设置下拉刷新按钮
        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        // 设置背景。
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        //刷新数据
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
            // A refresh reloads page 1 without the loading dialog, replacing the list.
            getData(true, false);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> getData(false, false), swipeRecyclerView);
    }

    /**
     * With clearData set, this resets to page 1 and can show the loading dialog. Otherwise it
     * advances the page and locks pull-to-refresh during load-more. The observer then sets or
     * appends the list, decides whether more pages remain, and re-enables refresh and load-more.
     */
    private void getData(boolean clearData, boolean isShowDialog) {
        if (clearData) {
            page = 1;
            if (isShowDialog) {
                showLoda();
            }
        } else {
            // Pull-to-refresh is locked while a later page loads, so a reset cannot race the
            // append; the observer re-enables it.
            swipeRefreshLayout.setEnabled(false);
            page = page + 1;
        }
        // Type 1 uses the followed-tutors endpoint, and every other type uses the full tutor list.
        // The two observers are otherwise identical.
        if (type == 1) {
            viewModel.getFollowList(page).observe(this, data -> {
                if (data != null) {
                    List<AuthorBean> list = data.getList();
                    if (list != null) {
                        if (clearData) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // Example: total_rows is 25 with pages of 10. After two pages, 20 < 25
                        // gives loadMoreComplete, and the third page brings 25, so loadMoreEnd. A
                        // missing page_info counts as 0 rows, which ends paging at once.
                        int rows = (data.getPage_info() == null) ? 0 : data.getPage_info().getTotal_rows();
                        if (mAdapter.getData().size() >= rows) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // On a failed response, a page advanced by load-more is stepped back, so the
                    // next attempt asks for the same page again.
                    if (page > 1) {
                        page = page - 1;
                    }
                    mAdapter.loadMoreFail();
                }
                if (isShowDialog) {
                    hideLoda();
                }
                // These resets run for every response, including a null list, so the spinner stops
                // and both gestures work again.
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                swipeRefreshLayout.setEnabled(true);
                // The empty view is inflated again on every response. The adapter shows it only
                // when its data is empty.
                mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
            });
        } else {
            // Same handling as the followed branch, against the tutor list endpoint.
            viewModel.getTutopList(page).observe(this, data -> {
                if (data != null) {
                    List<AuthorBean> list = data.getList();
                    if (list != null) {
                        if (clearData) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        int rows = (data.getPage_info() == null) ? 0 : data.getPage_info().getTotal_rows();
                        if (mAdapter.getData().size() >= rows) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    if (page > 1) {
                        page = page - 1;
                    }
                    mAdapter.loadMoreFail();
                }
                if (isShowDialog) {
                    hideLoda();
                }
                swipeRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                swipeRefreshLayout.setEnabled(true);
                mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
            });
        }
    }


    @OnClick({R.id.iv_back, R.id.root_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.root_title:
                // clickTop(1000) gates the scroll so that repeat taps on the title bar within that
                // window do nothing.
                if (OtherUtlis.getInstance().clickTop(1000)) {
                    OtherUtlis.getInstance().smoothMoveToPosition(swipeRecyclerView, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only followed mode removes rows. The result needs request code 1, RESULT_OK and a
        // "position" of 0 or more.
        if (requestCode == 1 && resultCode == RESULT_OK && type == 1) {
            if (data != null && mAdapter != null) {
                int position = data.getIntExtra("position", -1);
                if (position > -1) {
                    try {
                        // The list may have changed since the tap, so a position that is now out
                        // of range is caught and logged rather than crashing.
                        mAdapter.remove(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
