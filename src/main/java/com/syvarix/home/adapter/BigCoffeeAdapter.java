/*
 * Binds one page of the expert ranking for each item, and each item is a list of authors. It sets
 * a page-specific background and fills a nested vertical list with BigCoffeeRankingAdapter. The
 * page index it passes in sets that adapter's rank numbering.
 */
package com.syvarix.home.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.bean.HomeBean;

import java.util.List;

/**
 * 高手 适配器
 */
public class BigCoffeeAdapter extends BaseQuickAdapter<List<HomeBean.AuthorRankBean>, BaseViewHolder> {
    BigCoffeeAdapter(int layoutResId, List<List<HomeBean.AuthorRankBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<HomeBean.AuthorRankBean> item) {
        ConstraintLayout layout = helper.getView(R.id.root_big_coffee);
        // Only positions 0 to 2 set a background. A row at a later position keeps whatever
        // background its recycled view had before.
        switch (helper.getLayoutPosition()) {
            case 0:
                layout.setBackgroundResource(R.mipmap.big_coffee5);
                break;
            case 1:
                layout.setBackgroundResource(R.mipmap.big_coffee10);
                break;
            case 2:
                layout.setBackgroundResource(R.mipmap.big_coffee15);
                break;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BigCoffeeRankingAdapter adapter = new BigCoffeeRankingAdapter(R.layout.item_big_coffee, item);
        // The layout position is the page index, so the third page (position 2) numbers its rows
        // from 11.
        adapter.setPage(helper.getLayoutPosition());
        recyclerView.setAdapter(adapter);
    }
}
