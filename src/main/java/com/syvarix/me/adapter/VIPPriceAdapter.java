/*
 * Renders each VIP plan as a card in the price grid, showing its name, formatted price and
 * description, and highlights one card chosen by position. The owner calls selectPosition, which
 * stores the index and redraws every card. Convert then compares each holder's layout position
 * with that index to pick either the selected or the plain background and text colors.
 */
package com.syvarix.me.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.VIPListBean;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SpannableUtlis;

import java.util.List;

public class VIPPriceAdapter extends BaseQuickAdapter<VIPListBean, BaseViewHolder> {

    /**
     * Index of the highlighted card; it starts at 0, so the first card is highlighted before any
     * call.
     */
    private int mPosition;

        VIPPriceAdapter( int layoutResId, List<VIPListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every card, not just the old and new ones, because each card's style depends on this
     * index.
     */
    void selectPosition(int pos){
        mPosition=pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, VIPListBean item) {

        // The amount is turned into text by OtherUtlis before the currency sign is put in front of
        // it.
        String string = OtherUtlis.getInstance().showMoney(String.valueOf(item.getMoney()));

        ConstraintLayout constraintLayout=holder.getView(R.id.root_vip_card);

                // The span starts at 1, just after the currency sign. Its end depends on the text:
                // for "0" the end is 2, the length of the whole text, and for a five-character
                // amount text it is 3.
                holder.setText(R.id.tv_vip_annual_card, item.getName()).
                setText(R.id.tv_price, TextUtils.equals(string, "0") ?
                        SpannableUtlis.getInstance().setAbsoluteSizeSpan("￥" + string, 22, 1, string.length() + 1) :
                        SpannableUtlis.getInstance().setAbsoluteSizeSpan("￥" + string, 22, 1, string.length() - 2)).
                        setText(R.id.tv_give, item.getDescribe());

                //只在第一个显示描述
            if ((holder.getLayoutPosition())==0) {
                holder.getView(R.id.tv_give).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the other cards still reserve the description's space in
                // their layout.
                holder.getView(R.id.tv_give).setVisibility(View.INVISIBLE);
            }

            // The selected card gets ic_vip_price1 and one dark color for all three texts. The
            // other cards get ic_vip_price, with one color for the name and another for price and
            // description.
            if ((holder.getLayoutPosition())==mPosition) {
                constraintLayout.setBackgroundResource(R.drawable.ic_vip_price1);
                holder.setTextColor(R.id.tv_vip_annual_card, mContext.getResources().getColor(R.color.color5E3D16));
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.color5E3D16));
                holder.setTextColor(R.id.tv_give, mContext.getResources().getColor(R.color.color5E3D16));
            } else {
                holder.setTextColor(R.id.tv_vip_annual_card, mContext.getResources().getColor(R.color.color50ffffff));
                holder.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorF2DCBE));
                holder.setTextColor(R.id.tv_give, mContext.getResources().getColor(R.color.colorF2DCBE));
                constraintLayout.setBackgroundResource(R.drawable.ic_vip_price);
            }
    }
}
