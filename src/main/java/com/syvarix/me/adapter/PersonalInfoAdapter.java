/*
 * Shows selectable tags whose selection state lives in each InfoTagBean.ListBean, so convert
 * redraws from isSelect and a recycled row matches its bean. A tap flips that flag and repaints
 * the tag at once without notifying the adapter, leaving the bean list as the record of which tags
 * are chosen.
 */
package com.syvarix.me.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.InfoTagBean;
import com.syvarix.utlis.GradientDrawabUtlis;

import java.util.List;

public class PersonalInfoAdapter extends BaseQuickAdapter<InfoTagBean.ListBean, BaseViewHolder> {
    public PersonalInfoAdapter(int layoutResId, List<InfoTagBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InfoTagBean.ListBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);

        tvTag.setText(item.getName());
        // Selected tags pass color2557DBC7 first, dp_1 as both size arguments and color007564
        // last. Unselected tags pass 0 as the third argument and color32323E as both colours.
        if (item.isSelect())
            tvTag.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color2557DBC7), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), mContext.getResources().getColor(R.color.color007564)));
        else
            tvTag.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color32323E), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), 0, mContext.getResources().getColor(R.color.color32323E)));
        // The listener captures this bind's item and tvTag and is replaced on each bind. It
        // repeats the two drawables above rather than calling notify, so the bean and the view
        // change together.
        helper.itemView.setOnClickListener(v -> {
            if (item.isSelect()) {
                item.setSelect(false);
                tvTag.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color32323E), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), 0, mContext.getResources().getColor(R.color.color32323E)));

            } else {
                item.setSelect(true);
                tvTag.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color2557DBC7), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), mContext.getResources().getDimensionPixelSize(R.dimen.dp_1), mContext.getResources().getColor(R.color.color007564)));
            }
        });

    }
}
