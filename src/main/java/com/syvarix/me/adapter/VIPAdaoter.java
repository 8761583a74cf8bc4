/*
 * Binds the three rows of the VIP purchase screen (the member header, a nested grid of price plans
 * and the pay section) inside one multi-type list. The price row's grid reports taps back into
 * this adapter, which stores the chosen plan's id and amount in its own fields. The pay row's buy
 * button later hands those fields to the registered listener. If the buy button is tapped before
 * any price row has been bound with a list, the listener gets a null id and a zero amount.
 */
package com.syvarix.me.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.VIPListBean;
import com.syvarix.me.bean.VIPMultiItemBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.Collections;
import java.util.List;

public class VIPAdaoter extends BaseMultiItemQuickAdapter<VIPMultiItemBean, BaseViewHolder> {

    /**
     * Receives the buy and agreement taps; it may stay null, and every call site checks for that
     * before calling it.
     */
    private OnClickListener mOnClickListener;

    /**
     * Plan id of the current choice. It stays null until the price row is bound with a list, and
     * once set it is not reset to the first plan on a later bind.
     */
    private String id;         //（选中）商品ID
    private int money;         //（选中）商品金额

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Maps each row type constant to its layout; a row whose getItemType returns any other value
     * has no layout registered here.
     */
    public VIPAdaoter(@Nullable List<VIPMultiItemBean> data) {
        super(data);
        addItemType(VIPMultiItemBean.TYPE_USER, R.layout.item_vip_user);
        addItemType(VIPMultiItemBean.TYPE_VIP_PRICE, R.layout.item_vip);
        addItemType(VIPMultiItemBean.TYPE_PAY, R.layout.item_vip_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPMultiItemBean item) {
        switch (item.getItemType()) {
            case VIPMultiItemBean.TYPE_USER:

                //会员到期时间
                StringBuffer time = new StringBuffer();
                // A vip_time of 0 means no membership. Any other value is compared with the
                // current time in seconds, so a past timestamp shows as expired and a future one
                // shows as the expiry date.
                if (item.getVip_time() == 0) {
                    time.append(mContext.getResources().getString(R.string.vip_not_ordered));
                } else if (item.getVip_time() < TimeUtils.getInstance().getTimestampSecond()) {
                    time.append(mContext.getResources().getString(R.string.vip_expired));
                } else {
                    time.append(mContext.getResources().getString(R.string.vip_to));
                    time.append(TimeUtils.getInstance().getTimestampYMD(item.getVip_time()));
                }

                //头像
                GlideUtlis.getInstance(mContext).setGlideCircle(SharedPreferencesUtlis.getInstance().getString("avatar"),
                        helper.getView(R.id.iv_avatar));

                // Name and avatar come from stored preferences, not from the row item; only the
                // expiry text comes from the item.
                helper.setText(R.id.tv_name, SharedPreferencesUtlis.getInstance().getString("nickname")).
                        setText(R.id.tv_time, time);
                break;
            case VIPMultiItemBean.TYPE_VIP_PRICE:

                //倒序集合
                List<VIPListBean> vipPrice = item.getVipPrice();
                if (vipPrice != null) {
                    // Reverses the item's own list in place, so the grid below and the id lookups
                    // by position see the same order.
                    Collections.reverse(vipPrice);
                }

                //商品ID, 金额
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // Shows three plans per grid row; a fresh nested adapter is built each time this
                // row is bound.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                VIPPriceAdapter adapter = new VIPPriceAdapter(R.layout.item_vip_kind, item.getVipPrice());
                recyclerView.setAdapter(adapter);
                adapter.selectPosition(0);
                if (vipPrice != null) {
                    // The loop only uses index 0. For a list [A, B, C], id and money take A's
                    // values, and an empty list leaves id unset.
                    if (TextUtils.isEmpty(id)) {
                        for (int i = 0; i < vipPrice.size(); i++) {
                            if (i == 0) {
                                id = vipPrice.get(i).getId();
                                money = vipPrice.get(i).getMoney();
                            }
                        }
                    }
                    // A tap stores that card's id and amount in the fields the buy button reads,
                    // then moves the highlight to that card.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        id = vipPrice.get(position).getId();
                        money = vipPrice.get(position).getMoney();
                        adapter.selectPosition(position);
                    });
                }
                break;
            case VIPMultiItemBean.TYPE_PAY:
                // Gives the buy button a top-to-bottom two-color gradient, sized with the dp_30
                // dimension.
                helper.getView(R.id.tv_buy).setBackground(GradientDrawabUtlis.getInstance().
                        setRectangleLinearGradient(new int[]{
                                        mContext.getResources().getColor(R.color.colorFFEED7),
                                        mContext.getResources().getColor(R.color.colorE5C59C)},
                                mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                                GradientDrawable.Orientation.TOP_BOTTOM));

                helper.getView(R.id.tv_member_services_agreement).setOnClickListener(v -> {
                    if (mOnClickListener != null) {
                        mOnClickListener.memberClick();
                    }
                });

                helper.getView(R.id.tv_privacy_agreement).setOnClickListener(v -> {
                    if (mOnClickListener != null) {
                        mOnClickListener.privacyAgreementClick();
                    }
                });

                helper.setText(R.id.tv_exchange_content, mContext.getResources().getString(R.string.vip_description));

                helper.getView(R.id.tv_buy).setOnClickListener(v -> {
                    // Returns early when AntiShakeUtils rejects the tap, so that tap makes no
                    // purchase call.
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }

                    if (mOnClickListener != null) {
                        // Sends the plan stored at tap time: the last grid tap, or else the first
                        // plan picked at bind time.
                        mOnClickListener.click(id, money);
                    }
                });

                break;
        }
    }

    /**
     * Callbacks the hosting screen implements: purchase with plan id and amount, and opening each
     * of the two agreements.
     */
    public interface OnClickListener {

        //商品ID，金额
        void click(String id, int money);

        //会员服务协议
        void memberClick();

        //隐私协议
        void privacyAgreementClick();
    }
}
