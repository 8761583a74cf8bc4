/*
 * Lists settings titles. Only the row whose text equals R.string.version_information shows the app
 * version and drops the right arrow; every other row hides the version and shows ic_click.
 */
package com.syvarix.me.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.utlis.CompoundDrawablesUtlis;

import java.util.List;

public class SetingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SetingAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        // The text "v " plus AppUtils.getAppVersionName() is set on every row and the branch below
        // decides its visibility. Both branches set visibility and drawable, so a recycled row is
        // reset either way.
        helper.setText(R.id.tv_version_information, new StringBuffer().append("v ").append(AppUtils.getAppVersionName()));
        if (TextUtils.equals(mContext.getResources().getString(R.string.version_information), item)) {
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_content), 0);
            helper.setVisible(R.id.tv_version_information, true);
        } else {
            helper.setVisible(R.id.tv_version_information, false);
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_content), R.drawable.ic_click);
        }
    }
}
