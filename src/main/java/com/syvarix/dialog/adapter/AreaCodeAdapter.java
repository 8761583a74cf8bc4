/*
 * Binds area-code items to list rows, writing the name and calling code into one text view and
 * marking the selected item with a right-side icon.
 */
package com.syvarix.dialog.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.login.bean.AreaCodeBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean.ListBean, BaseViewHolder> {

    public AreaCodeAdapter(int layoutResId, @Nullable List<AreaCodeBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AreaCodeBean.ListBean item) {
        // The label is built from the name, " +" and the code: "China" with 86 gives "China +86",
        // and an empty or null name gives " +86".
        StringBuffer buffer = new StringBuffer();
        buffer.append(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        buffer.append(" +");
        buffer.append(item.getMobile_calling_code());

        helper.setText(R.id.tv_area_code, buffer);
        if (item.isSelect()) {
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_area_code), R.drawable.ic_select_area_code);
        } else {
            // Resource 0 removes the icon, which matters because a recycled row may still show it
            // from a selected item.
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRight(helper.getView(R.id.tv_area_code), 0);

        }
    }
}
