/*
 * Draws one check-in cell per day. The label is "day N", where N is the position plus 1, and the
 * icon depends on whether signin equals 1. The cell at position 6 uses a separate VIP image in
 * both states.
 */
package com.syvarix.me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.CheckInBean;

import java.util.List;

/**
 * describe：签到
 */
public class CheckInAdapter extends BaseQuickAdapter<CheckInBean.ListBean, BaseViewHolder> {

    public CheckInAdapter(int layoutResId, List<CheckInBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_day);
        // Position 0 is labelled day 1, and position 6 is labelled day 7.
        helper.setText(R.id.tv_day, mContext.getResources().getString(R.string.day, helper.getLayoutPosition() + 1));
        if (item.getSignin() == 1) {
            // Only position 6 gets the VIP image. Positions after 6 use the normal icons.
            if (helper.getLayoutPosition() == 6) {
                imageView.setImageResource(R.mipmap.check_in_vip1);
            } else {
                imageView.setImageResource(R.drawable.ic_check_in1);
            }
        } else {
            if (helper.getLayoutPosition() == 6) {
                imageView.setImageResource(R.mipmap.check_in_vip);
            } else {
                imageView.setImageResource(R.drawable.ic_check_in);
            }
        }

    }
}
