/*
 * Supplies the list adapter's load-more footer: one layout holding three child views, and the base
 * LoadMoreView switches between them for the loading, failed (tap to retry) and end-of-list
 * states.
 */
package com.syvarix.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvarix.R;

/**
 * describe：列表加载更多的底部样式（加载中 / 加载失败点击重试 / 没有更多）
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
