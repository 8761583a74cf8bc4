/*
 * Shows a two-level expandable help list. Type 1 rows are HelpCenterOneSortBean headings; tapping
 * one expands or collapses its child rows. Type 2 rows are HelpCenterTowSortBean entries; tapping
 * one passes its content and title to the listener. Both types use the same layout and differ only
 * in the colours, padding and right-hand icon that convert sets. Each entry's item type must match
 * its bean class, or the cast in convert fails.
 */
package com.syvarix.me.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvarix.R;
import com.syvarix.me.bean.HelpCenterOneSortBean;
import com.syvarix.me.bean.HelpCenterTowSortBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;

import java.util.List;

/**
 * describe：帮助中心适配器
 */
public class HelpCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This may stay null, in which case taps on entry rows are ignored.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * TYPE_TITLE：一级标题
     */
    public static final int TYPE_TITLE = 1;

    /**
     * TYPE_TITLE_ITEM：一级标题item
     */
    public static final int TYPE_TITLE_ITEM = 2;

    public HelpCenterAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both types map to one layout, so styling per type happens entirely in convert.
        addItemType(TYPE_TITLE, R.layout.item_help_center);
        addItemType(TYPE_TITLE_ITEM, R.layout.item_help_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any item type other than the two constants is left unbound.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                HelpCenterOneSortBean oneLevelBean = (HelpCenterOneSortBean) item;
                // The arrow icon reflects the heading's expanded flag at the moment the row is
                // bound.
                if (oneLevelBean.isExpanded()) {
                    CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_title), R.drawable.ic_put_away);
                } else {
                    CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_title), R.drawable.ic_expand);
                }
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.colorffffff));
                helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.color1D1D28));
                helper.setText(R.id.tv_title, oneLevelBean.getTitle());
                // Headings get 16 dp of left padding and entries get 28 dp, which makes the
                // entries look indented.
                helper.getView(R.id.tv_title).setPadding(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_16),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_11),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12));
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at tap time, because expanding or collapsing adds or
                    // removes child rows and shifts the positions below.
                    int pos = helper.getLayoutPosition();
                    // The bean's current expanded flag decides the action, so repeated taps
                    // alternate between expand and collapse.
                    if (oneLevelBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            case TYPE_TITLE_ITEM:
                HelpCenterTowSortBean twoLevelBean = (HelpCenterTowSortBean) item;
                helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color50ffffff));
                helper.setBackgroundColor(R.id.tv_title, mContext.getResources().getColor(R.color.color191924));
                helper.getView(R.id.tv_title).setPadding(
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_28),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_11),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_12));
                CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_title), R.drawable.ic_small_click);
                helper.setText(R.id.tv_title, twoLevelBean.getTitle());
                helper.itemView.setOnClickListener(v -> {
                    if (mOnClickListener != null) {
                        mOnClickListener.click(twoLevelBean.getContent(), twoLevelBean.getTitle());
                    }
                });
                break;
        }
    }

    public interface OnClickListener {
        void click(String content, String title);
    }
}
