/*
 * Lists audio course nodes page by page through CollegaAudioViewModel, with pull-to-refresh and
 * load-more both feeding the same getData method. The shared page field tracks the last requested
 * page: refresh resets it to 1 and load-more advances it. Each response callback restores the
 * refresh and load-more controls. Tapping an item opens CollegaDetailsActivty with that node's
 * course_node_id, and a CLICK_TOP event scrolls back to the first row.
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
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.adapter.CollegaAudioAdapter;
import com.syvarix.college.model.CollegaAudioViewModel;
import com.syvarix.evenbus.BaseEvenBus;
import com.syvarix.evenbus.CollegaAudioEeveBus;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class CollegaAudioFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private CollegaAudioViewModel viewModel;
    private CollegaAudioAdapter adapter;
    /**
     * Last requested page, counted from 1; it is lowered again when a later page fails.
     */
    private int page = 1;
    @Override
    protected int initLayout() {
        return R.layout.include_recycler_view_refresh;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(CollegaAudioViewModel.class);
        adapter = new CollegaAudioAdapter(R.layout.item_collega_audio, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The lambda parameter shadows the field, so this.adapter is used to read the tapped item.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShakeUtils.isInvalidClick(view)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("course_node_id", this.adapter.getData().get(position).getCourse_node_id());
            startActivity(CollegaDetailsActivty.class, bundle);
        });
        getData(true, true);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // Load-more is switched off during a refresh so both cannot run at once; the response
        // callback switches it back on.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            getData(true, false);
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            getData(false, false);
        }, recyclerView);
    }

    /**
     * isRefresh chooses between replacing the list from page 1 and appending the next page;
     * showLodo only controls the loading dialog around the request.
     */
    private void getData(boolean isRefresh, boolean showLodo) {
        if (isRefresh) {
            page = 1;
            if (showLodo) {
                showLoda();
            }
        } else {
            // Refresh is disabled while a later page loads, so a pull cannot reset page
            // mid-request; the callback enables it again.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        viewModel.getAudioList(page).observe(this, colleagAudioListBean -> {
            if (colleagAudioListBean != null) {
                List<AodioNodeBean> list = colleagAudioListBean.getList();
                if (list != null) {
                    if (isRefresh) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                    }
                    // With no page_info the threshold is 0, so loading ends; otherwise, for
                    // example, 20 loaded of 35 total rows keeps load-more open, while 35 of 35
                    // ends it.
                    if (adapter.getData().size() >= (colleagAudioListBean.getPage_info() == null ? 0 : colleagAudioListBean.getPage_info().getTotal_rows())) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A null response undoes the increment: page 3 failing drops it to 2, so the next
                // load-more asks for page 3 again.
                if (page > 1) {
                    page -= 1;
                }
                adapter.loadMoreFail();
            }
            if (showLodo) {
                hideLoda();
            }
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.include_no_data, null));

        });
    }
    @Override
    public void eventBusMessage(BaseEvenBus baseEvenBus) {
        super.eventBusMessage(baseEvenBus);
        if (baseEvenBus instanceof CollegaAudioEeveBus) {
            CollegaAudioEeveBus collegaAudioEeveBus = (CollegaAudioEeveBus) baseEvenBus;
            if (collegaAudioEeveBus.getType() == CollegaAudioEeveBus.CLICK_TOP) {
                if (recyclerView != null) {
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                }
            }
        }
    }
}
