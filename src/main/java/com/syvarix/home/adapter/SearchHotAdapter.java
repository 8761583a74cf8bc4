/*
 * Binds each hot search tag as a text chip with a rounded dark background. SearchAdapter builds it
 * for the hot-tags section and handles tag clicks there.
 */
package com.syvarix.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.bean.SearchHotTagBean;
import com.syvarix.utlis.GradientDrawabUtlis;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotTagBean.TagsBean, BaseViewHolder> {
    /**
     * Package-private, so only classes in this package, such as SearchAdapter, can create it.
     */
    SearchHotAdapter(int layoutResId, @Nullable List<SearchHotTagBean.TagsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchHotTagBean.TagsBean item) {
        TextView tag = helper.getView(R.id.tv_tag);
        tag.setText(item.getName());
        // Fill and stroke use the same colour, so the chip shows no visible border.
        tag.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color32323E),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                0, mContext.getResources().getColor(R.color.color32323E)));
    }
}
