/*
 * Binds each menu title string to tv_content and adds an icon chosen by matching the text against
 * seven string resources. Each icon is paired with ic_click as the second drawable. Matching is by
 * exact text, so a title equal to none of the resources falls through every branch.
 */
package com.syvarix.me.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.utlis.CompoundDrawablesUtlis;

import java.util.List;

public class MeItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    MeItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        TextView tvContent = helper.getView(R.id.tv_content);
        // The chain stops at the first equal resource string. No branch clears drawables, so an
        // unmatched title bound into a recycled view keeps whatever drawables that view already
        // carried.
        if (TextUtils.equals(item, mContext.getString(R.string.my_collection)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_collection, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.concerned_tutor)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_tutor, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.learning_record)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_recording, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.card_package)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_gift, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.invitation_code)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_qrcode, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.order_management)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_order, R.drawable.ic_click);
        else if (TextUtils.equals(item, mContext.getString(R.string.seting)))
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(tvContent, R.drawable.ic_seting, R.drawable.ic_click);
    }

}
