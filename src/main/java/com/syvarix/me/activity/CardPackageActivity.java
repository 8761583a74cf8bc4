/*
 * Card-package screen: a paged list of the user's coupon cards with pull-to-refresh, load-more, a
 * rules link and a share action on each card. getData is the single entry point for the first
 * load, refreshes and further pages. It shares the page counter and the adapter's load-more state
 * with the swipe and load-more listeners. Each response resets the refresh spinner and re-enables
 * both gestures, so only one of refresh or load-more runs at a time.
 */
package com.syvarix.me.activity;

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
import com.syvarix.dialog.ShareDialog;
import com.syvarix.login.activity.ProtocolActivity;
import com.syvarix.me.adapter.CardPackageAdapter;
import com.syvarix.me.model.CardPackageViewModel;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SpannableUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.view.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 卡包
 */
public class CardPackageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_coupon_rule)
    TextView tvCardCouponRule;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the ViewModel that fetches one page of cards per call to getCardPackage(page).
     */
    private CardPackageViewModel viewMolder;
    private CardPackageAdapter adapter;
    /**
     * 1-based page last requested. A refresh resets it to 1, load-more adds one, and a failed
     * load-more takes it back.
     */
    private int page = 1;

    @Override
    protected int layout() {
        return R.layout.activity_card_package;
    }

    @Override
    protected void itinView() {
        viewMolder = ViewModelProviders.of(this).get(CardPackageViewModel.class);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.card_package));
        // Keeps the layout's text but underlines it, so the rule entry looks like a link.
        tvCardCouponRule.setText(SpannableUtlis.getInstance().setUnderlineSpan(tvCardCouponRule.getText().toString()));

        adapter = new CardPackageAdapter(R.layout.item_card_package, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load shows the blocking loading indicator; later swipe refreshes rely on the
        // swipe spinner instead.
        getData(true, true);

        swipeRefreshLayout.setColorSchemeResources(R.color.color57DBC7);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorffffff);
        // 刷新数据
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while refreshing so a page request cannot reset or overlap
            // the page counter; the observer turns it back on.
            adapter.setEnableLoadMore(false);
            getData(true, false);
        });
        //上拉加载数据
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> getData(false, false), recyclerView);

        // After a successful share, only the local row is updated (share time in seconds, status
        // 3) and redrawn; nothing is fetched again.
        adapter.setOnClickListener((type, position) -> {
            ShareDialog shareDialog = new ShareDialog(type, ShareDialog.SHARE_REBATE);
            shareDialog.show(getSupportFragmentManager(), "share");
            shareDialog.getShareListener(() -> {
                adapter.getData().get(position).setShare_time((int) TimeUtils.getInstance().getTimestampSecond());
                adapter.getData().get(position).setStatus(3);
                adapter.notifyItemChanged(position);
                shareDialog.dismiss();
            });
        });
    }

    /**
     * isRefreshData picks page 1 and replace versus next page and append; indicator decides
     * whether the loading dialog is shown and later hidden.
     */
    private void getData(boolean isRefreshData, boolean indicator) {
        if (isRefreshData) {
            page = 1;
            if (indicator)
                showLoda();
        } else {
            // Swipe-to-refresh is blocked during load-more so a refresh cannot reset page while a
            // later page is in flight.
            swipeRefreshLayout.setEnabled(false);
            page++;
        }
        // Each call observes a new LiveData with this Activity as the lifecycle owner, so the
        // callback is dropped once the screen is destroyed.
        viewMolder.getCardPackage(page).observe(this, ibsBean -> {
            if (ibsBean != null) {
                if (isRefreshData) {
                    adapter.setNewData(ibsBean.getData());
                } else {
                    adapter.addData(ibsBean.getData());
                }
                // Paging ends when the loaded count reaches the server total: with max_count 25,
                // holding 20 items keeps load-more active, and holding 25 or more ends it.
                if (adapter.getData().size() >= ibsBean.getMax_count()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Rolling back lets a retry ask for the same page again: if page 3 fails, page
                // returns to 2 and the next load-more asks for 3 again. A failed refresh keeps
                // page at 1.
                if (page > 1)
                    page -= 1;
                adapter.loadMoreFail();
            }
            if (indicator)
                hideLoda();
            // These resets run on success and on failure alike, so the spinner stops and both
            // gestures work again after any response.
            swipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            swipeRefreshLayout.setEnabled(true);
            // The empty view is set only once a response has arrived, so it does not appear while
            // the first page is still loading.
            adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.include_no_data, null));
        });
    }

    @OnClick({R.id.iv_back, R.id.root_title, R.id.tv_card_coupon_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_card_coupon_rule:
                Bundle bundle = new Bundle();
                // Type 3 tells ProtocolActivity which rule text to open.
                bundle.putInt("type", 3);
                startActivity(ProtocolActivity.class, bundle);
                break;
            case R.id.root_title:
                // The list scrolls back to the top only when OtherUtlis.clickTop(1000) returns
                // true.
                if (OtherUtlis.getInstance().clickTop(1000)) {
                    OtherUtlis.getInstance().smoothMoveToPosition(recyclerView, 0);
                }
                break;
        }
    }
}
