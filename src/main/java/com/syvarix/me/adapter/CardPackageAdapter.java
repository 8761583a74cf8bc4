/*
 * Renders each card-package entry according to its status. Status 1 is a usable card, with a
 * rebate button only for "day" cards. Status 3 waits to be received and shows the share time.
 * Status 2 is activated, and its icon and text depend on whether the stored user id matches the
 * activating user. Any other status is shown as expired, with its effective time. Title, content
 * and the rebate button's gradient are set for every row. A rebate tap sends the card number and
 * row position to the registered listener.
 */
package com.syvarix.me.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.CardPackageBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.TimeUtils;

import java.util.List;

/**
 * describe：卡包
 */
public class CardPackageAdapter extends BaseQuickAdapter<CardPackageBean.DataBean, BaseViewHolder> {

    /**
     * This may stay null, in which case rebate taps do nothing.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public CardPackageAdapter(int layoutResId, List<CardPackageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPackageBean.DataBean item) {
        // Every branch sets the visibility of the rebate, time and activation views explicitly.
        // Holders are recycled, so a row would otherwise keep the previous row's state.
        if (item.getStatus() == 1) {
            helper.getView(R.id.tv_receive_time).setVisibility(View.GONE);
            helper.getView(R.id.iv_activation).setVisibility(View.GONE);
            // The rebate button shows only when the type equals "day" exactly. TextUtils.equals
            // treats a null type as not equal.
            helper.getView(R.id.tv_rebate).setVisibility(TextUtils.equals(item.getType(), "day") ? View.VISIBLE : View.GONE);
            helper.setImageResource(R.id.iv_bg, R.mipmap.card_package);
            helper.setText(R.id.tv_share_text, item.getVip_card_name());
        } else if (item.getStatus() == 3) {
            helper.getView(R.id.tv_rebate).setVisibility(View.GONE);
            helper.getView(R.id.tv_receive_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_activation).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_bg, R.mipmap.card_package_lapse);
            helper.setImageResource(R.id.iv_activation, R.drawable.ic_rebate);
            helper.setText(R.id.tv_share_text, mContext.getResources().getString(R.string.wait_receive));
            helper.setText(R.id.tv_receive_time, mContext.getResources().getString(R.string.rebate_time, TimeUtils.getInstance().getTimestampYMD(item.getShare_time())));
        } else if (item.getStatus() == 2) {
            helper.getView(R.id.tv_rebate).setVisibility(View.GONE);
            helper.getView(R.id.tv_receive_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_activation).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_bg, R.mipmap.card_package_lapse);
            // Compares the stored "userId" string with the activating user's id turned into a
            // string. For example, a stored "42" and an id of 42 match.
            boolean activatedByMe = TextUtils.equals(SharedPreferencesUtlis.getInstance().getString("userId"), String.valueOf(item.getActivation_user_id()));
            // A match shows the activating icon and the "you used it" text with the activation
            // time. Otherwise the rebate icon and the receiver's username are shown with the same
            // time under the receive label.
            helper.setImageResource(R.id.iv_activation, activatedByMe ? R.drawable.ic_activating : R.drawable.ic_rebate);
            helper.setText(R.id.tv_share_text, activatedByMe ?
                    mContext.getResources().getString(R.string.you_have_used_the_card) :
                    mContext.getResources().getString(R.string.receive, item.getActivation_user_username()));
            helper.setText(R.id.tv_receive_time, activatedByMe ? mContext.getResources().getString(R.string.activation_time, TimeUtils.getInstance().getTimestampYMD(item.getActivation_time())) : mContext.getResources().getString(R.string.receive_time, TimeUtils.getInstance().getTimestampYMD(item.getActivation_time())));
        } else {
            helper.getView(R.id.tv_rebate).setVisibility(View.GONE);
            helper.getView(R.id.tv_receive_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_activation).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_bg, R.mipmap.card_package_lapse);
            helper.setImageResource(R.id.iv_activation, R.drawable.ic_lapse);
            helper.setText(R.id.tv_share_text, mContext.getResources().getString(R.string.the_card_has_expired));
            // Expired rows format vip_activation_effective_time as year-month-day.
            helper.setText(R.id.tv_receive_time, mContext.getResources().getString(R.string.lapse_time, TimeUtils.getInstance().getTimestampYMD(item.getVip_activation_effective_time())));
        }
        // These are set after the status branch, so every status shows the card name and the same
        // fixed content text.
        helper.setText(R.id.tv_title, item.getVip_card_name())
                .setText(R.id.tv_content, "VIP送好友，更多友谊，更多分享~");
        // The gradient background is applied on every bind, even when the rebate view is hidden.
        helper.getView(R.id.tv_rebate).setBackground(GradientDrawabUtlis.getInstance().setRectangleLinearGradient(new int[]{mContext.getResources().getColor(R.color.color340096),
                        mContext.getResources().getColor(R.color.color6300C7)},
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_4),
                GradientDrawable.Orientation.LEFT_RIGHT));
        helper.getView(R.id.tv_rebate).setOnClickListener(v -> {
            // A tap that AntiShakeUtils reports as invalid for the 500 ms window is dropped.
            if (AntiShakeUtils.isInvalidClick(v, 500L)) {
                return;
            }
            if (mOnClickListener != null) {
                // The position is read when the tap happens, not when the row is bound, so it
                // matches the current layout.
                mOnClickListener.rebateClick(item.getCard_num(), helper.getLayoutPosition());
            }
        });
    }

    public interface OnClickListener {
        void rebateClick(String cardNum, int position);
    }
}
