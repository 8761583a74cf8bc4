/*
 * Builds the expert section from two kinds of rows. A ranking row holds a horizontal list of
 * ranking pages drawn by BigCoffeeAdapter. A footer row opens the full tutor list. Each item type
 * is registered with its own layout in the constructor, and convert picks the binding from the
 * item's type.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.bean.BigCoffeeMultiltemBean;
import com.syvarix.me.activity.TutorListActivity;
import com.syvarix.utlis.AntiShakeUtils;

import java.util.List;

/**
 * 高手adapter
 */
public class BigCoffeeMultiltemAdapter extends BaseMultiItemQuickAdapter<BigCoffeeMultiltemBean, BaseViewHolder> {
    /**
     * A type missing from these addItemType calls has no layout to inflate.
     */
    BigCoffeeMultiltemAdapter(List<BigCoffeeMultiltemBean> data) {
        super(data);
        addItemType(BigCoffeeMultiltemBean.TYPE_RECYCLER_VIEW, R.layout.include_recycler_view);
        addItemType(BigCoffeeMultiltemBean.TYPE_FOOTER, R.layout.footer_big_coffee_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeMultiltemBean item) {
        switch (item.getItemType()) {
            //高手排行榜
            case BigCoffeeMultiltemBean.TYPE_RECYCLER_VIEW:
                ConstraintLayout layout = helper.getView(R.id.root_recycler);
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // The container's size is set to wrap_content in code, whatever size the included
                // layout declares, so it fits the horizontal list.
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                //重新设置
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //重新添加给组件
                layout.setLayoutParams(layoutParams);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                // item.getData() holds one author list per page, and each becomes a single page of
                // the horizontal list.
                BigCoffeeAdapter adapter = new BigCoffeeAdapter(R.layout.item_home_big_coffee, item.getData());
                recyclerView.setAdapter(adapter);
                break;
            case BigCoffeeMultiltemBean.TYPE_FOOTER:
                ConstraintLayout constraintLayout = helper.getView(R.id.footer);
                // Repeated taps that AntiShakeUtils judges invalid return early, so a double tap
                // opens only one tutor list.
                constraintLayout.setOnClickListener(v -> {
                    //防抖
                    if (AntiShakeUtils.isInvalidClick(v))
                        return;
                    Intent intent = new Intent(mContext, TutorListActivity.class);
                    Bundle bundle = new Bundle();
                    // The activity receives type 2 inside a bundle stored under "data", not as a
                    // direct extra.
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    mContext.startActivity(intent);
                });
                break;
        }
    }
}
