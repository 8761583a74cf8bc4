/*
 * Lists payment option labels with one row marked selected. selectPosition stores the chosen row
 * in mPosition and redraws; convert picks the left icon by matching the label to one of three
 * string resources, and the right icon by comparing the row position with mPosition.
 */
package com.syvarix.college.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.utlis.CompoundDrawablesUtlis;

import java.util.List;

public class CoursePayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows ic_select1 until selectPosition is called.
     */
    private int mPosition = 0;


    public CoursePayAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    public void selectPosition(int position){
        mPosition=position;
        // Both the old and the new selected rows must swap icons, so every row is rebound.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_pay,item);
        // A label matching none of the three strings gets its text but no setDrawableRightLeft
        // call in this method.
        if(TextUtils.equals(mContext.getResources().getString(R.string.we_chat_pay),item)){
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(helper.getView(R.id.tv_pay),R.drawable.ic_we_chat_pay,mPosition==helper.getLayoutPosition()?R.drawable.ic_select1: R.drawable.ic_select);
        }else if(TextUtils.equals(mContext.getResources().getString(R.string.alipay_pay),item)){
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(helper.getView(R.id.tv_pay),R.drawable.ic_alipay_pay,mPosition==helper.getLayoutPosition()?R.drawable.ic_select1: R.drawable.ic_select);
        }else if(TextUtils.equals(mContext.getResources().getString(R.string.union_pay),item)){
            CompoundDrawablesUtlis.getInstance(mContext).setDrawableRightLeft(helper.getView(R.id.tv_pay),R.drawable.ic_union_pay,mPosition==helper.getLayoutPosition()?R.drawable.ic_select1: R.drawable.ic_select);

        }

    }
}
