/*
 * Renders order rows from MyOrderBean.ListBean, deriving status text, colour, timestamp and price
 * display from the status and goods type on each bind. The tab string set through setTab decides
 * only whether a status icon is drawn. Status 1 is treated as awaiting payment and every other
 * value as purchased. Background, cover image and text colours are reapplied per bind, so recycled
 * rows show each field from the current order.
 */
package com.syvarix.me.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.MyOrderBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.OtherUtlis;
import com.syvarix.utlis.SpannableUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.ListBean, BaseViewHolder> {
    /**
     * Set through setTab before the list binds; only the tab equal to R.string.all shows status
     * icons.
     */
    private String mTab;

    public void setTab(String tab) {
        mTab = tab;
    }

    public MyOrderAdapter(int layoutResId, List<MyOrderBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.ListBean item) {
        // total_price is turned into text before showMoney formats it, and the result is reused
        // for the "0" check and for the span offsets below.
        String money = OtherUtlis.getInstance().showMoney(String.valueOf(item.getTotal_price()));

        // On the all tab, status 1 picks ic_wait_pay and any other status picks ic_paid. On every
        // other tab, including a null mTab, which TextUtils.equals treats as unequal, 0 is passed
        // instead of a drawable id.
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(helper.getView(R.id.tv_status), TextUtils.equals(mTab, mContext.getResources().getString(R.string.all)) ? item.getStatus() == 1 ? R.drawable.ic_wait_pay : R.drawable.ic_paid : 0);
        helper.setTextColor(R.id.tv_status, item.getStatus() == 1 ? mContext.getResources().getColor(R.color.colorF0A859) : mContext.getResources().getColor(R.color.color57DBC7));
        // Status 1 shows the add time and other statuses show the pay time. A price of exactly "0"
        // is shown as the plain formatted money string. Otherwise size 13 goes to the range from
        // money.length()-3 to money.length() of the formatted text, so for "12.50" that range is 2
        // to 5.
        helper.setText(R.id.tv_status, item.getStatus() == 1 ? mContext.getResources().getString(R.string.wait_pay) : mContext.getResources().getString(R.string.successful_purchase))
                .setText(R.id.tv_content, item.getGoods_name())
                .setText(R.id.tv_time, TimeUtils.getInstance().getTimestampMDHM(item.getStatus() == 1 ? item.getAdd_time() : item.getPay_time()))
                .setText(R.id.tv_money, TextUtils.equals(money, "0") ? mContext.getResources().getString(R.string.money, money) : SpannableUtlis.getInstance()
                        .setAbsoluteSizeSpan(mContext.getResources().getString(R.string.money, money), 13,
                                money.length() - 3, money.length()));
        // Goods type 3 gets colorF0A859, the same colour as pending status; every other type uses
        // color57DBC7.
        if (item.getGoods_type() == 3)
            helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.colorF0A859));
        else helper.setTextColor(R.id.tv_money, mContext.getResources().getColor(R.color.color57DBC7));

        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getGoods_cover(), helper.getView(R.id.iv_icon));

        helper.getView(R.id.root_my_order).setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color1A1A24), mContext.getResources().getDimensionPixelSize(R.dimen.dp_4), 0, mContext.getResources().getColor(R.color.color1A1A24)));
    }
}
