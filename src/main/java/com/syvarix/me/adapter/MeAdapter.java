/*
 * Drives a profile list with two row types: a header bound from a PersonalInfoBean, and a menu row
 * that hosts a nested list of seven titled entries. The constructor maps each item type to its
 * layout. convert then fills the views for whichever type the bean reports. Every tap goes to the
 * single OnClickListener given through setOnClickListener. That listener is read at click time, so
 * it can be set before or after rows bind, and while it is null taps do nothing.
 */
package com.syvarix.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.MeMultiItemBean;
import com.syvarix.me.bean.PersonalInfoBean;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.SharedPreferencesUtlis;
import com.syvarix.utlis.SpannableUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.ArrayList;
import java.util.List;

public class MeAdapter extends BaseMultiItemQuickAdapter<MeMultiItemBean, BaseViewHolder> {
    /**
     * Receives every header tap and every nested menu tap; each setOnClickListener call replaces
     * the previous one rather than adding to it.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public MeAdapter(List<MeMultiItemBean> data) {
        super(data);
        // Only these two types have layouts registered here; convert's default branch does nothing
        // for any other type.
        addItemType(MeMultiItemBean.TYPE_PERSONAL_INFO, R.layout.include_me_message);
        addItemType(MeMultiItemBean.TYPE_ITEM, R.layout.fragment_me);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeMultiItemBean item) {
        switch (item.getItemType()) {
            case MeMultiItemBean.TYPE_PERSONAL_INFO:
                PersonalInfoBean info = item.getInfo();
                ImageView ivAvatar = helper.getView(R.id.iv_avatar);
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvPersonalMessage = helper.getView(R.id.tv_personal_message);
                TextView tvIntegralContent = helper.getView(R.id.tv_integral_content);
                TextView tvCheckInContent = helper.getView(R.id.tv_check_in_content);
                TextView tvParticipateContent = helper.getView(R.id.tv_participate_content);
                ConstraintLayout constraintIntegral = helper.getView(R.id.constraint_integral);
                ConstraintLayout constraintCheckIn = helper.getView(R.id.constraint_check_in);
                ConstraintLayout constraintParticipate = helper.getView(R.id.constraint_participate);
                TextView tvCheckInStatus = helper.getView(R.id.tv_check_in_status);

                ImageView ivVip = helper.getView(R.id.iv_vip);
                TextView tvScan = helper.getView(R.id.tv_scan);
                //签到背景
                tvCheckInStatus.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color2CCFDA), mContext.getResources().getDimensionPixelSize(R.dimen.dp_30), 0, mContext.getResources().getColor(R.color.color2CCFDA)));


                // Listeners are reassigned on every bind, so a rebind replaces them instead of
                // stacking them; the avatar, name and personal message all lead to clickInfo.
                ivAvatar.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickInfo();
                });
                tvName.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickInfo();
                });
                tvPersonalMessage.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickInfo();
                });
                ivVip.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickVIP();
                });
                // The three stat tiles share clickTask and are told apart only by the resource
                // string passed, so the receiver must compare against the same R.string values.
                constraintCheckIn.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickTask(mContext.getResources().getString(R.string.check_in_click));
                });
                constraintIntegral.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickTask(mContext.getResources().getString(R.string.integral));
                });
                constraintParticipate.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickTask(mContext.getResources().getString(R.string.participate));
                });
                tvScan.setOnClickListener(v -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickScan();
                });
                // With info present the check-in badge is hidden once today is signed, and the VIP
                // label follows isIs_vip. Each count is formatted into its string resource, and
                // the range from length()-1 to length() is passed to SpannableUtlis with size 9,
                // so only the last character is covered. For a formatted text of 6 characters that
                // range is 5 to 6. The same resource is formatted three times per count to get the
                // text and its length.
                if (info != null) {
                    GlideUtlis.getInstance(mContext).setGlide(info.getAvatar(), R.drawable.ic_photo, ivAvatar);
                    tvName.setText(info.getNickname());
                    //签到V
                    tvCheckInStatus.setVisibility(info.isToday_is_sign() ? View.GONE : View.VISIBLE);
                    //设置VIP显示
                    helper.getView(R.id.tv_vip).setVisibility(info.isIs_vip() ? View.VISIBLE : View.GONE);


                    //积分
                    tvIntegralContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.minute, info.getIntegral()), 9,
                            mContext.getResources().getString(R.string.minute, info.getIntegral()).length() - 1,
                            mContext.getResources().getString(R.string.minute, info.getIntegral()).length()));
                    //签到
                    tvCheckInContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.several_days, info.getSign_num()), 9,
                            mContext.getResources().getString(R.string.several_days, info.getSign_num()).length() - 1,
                            mContext.getResources().getString(R.string.several_days, info.getSign_num()).length()));
                    //参与
                    tvParticipateContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.door, info.getPartake_course()), 9,
                            mContext.getResources().getString(R.string.door, info.getPartake_course()).length() - 1,
                            mContext.getResources().getString(R.string.door, info.getPartake_course()).length()));
                } else {
                    // Without info the avatar falls back to the value stored under the "avatar"
                    // key in SharedPreferencesUtlis, with ic_photo as placeholder. All three
                    // counts are formatted with 0 and get the same last-character span.
                    GlideUtlis.getInstance(mContext).setGlide(SharedPreferencesUtlis.getInstance().getString("avatar"), R.drawable.ic_photo, ivAvatar);
                    // The name is cleared so a recycled header does not keep an earlier nickname.
                    tvName.setText("");
                    //设置VIP显示
                    helper.getView(R.id.tv_vip).setVisibility(View.GONE);


                    //积分
                    tvIntegralContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.minute, 0), 9,
                            mContext.getResources().getString(R.string.minute, 0).length() - 1,
                            mContext.getResources().getString(R.string.minute, 0).length()));
                    //签到
                    tvCheckInContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.several_days, 0), 9,
                            mContext.getResources().getString(R.string.several_days, 0).length() - 1,
                            mContext.getResources().getString(R.string.several_days, 0).length()));
                    //参与
                    tvParticipateContent.setText(SpannableUtlis.getInstance().setAbsoluteSizeSpan(mContext.getResources().getString(R.string.door, 0), 9,
                            mContext.getResources().getString(R.string.door, 0).length() - 1,
                            mContext.getResources().getString(R.string.door, 0).length()));
                }
                break;
            case MeMultiItemBean.TYPE_ITEM:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // The titles are rebuilt from resources on each bind, and their order is the row
                // order shown. The same strings are what MeItemAdapter matches to pick icons and
                // what clickItem receives.
                List<String> title = new ArrayList<>();
                title.add(mContext.getResources().getString(R.string.order_management));
                title.add(mContext.getResources().getString(R.string.my_collection));
                title.add(mContext.getResources().getString(R.string.concerned_tutor));
                title.add(mContext.getResources().getString(R.string.learning_record));
                title.add(mContext.getResources().getString(R.string.card_package));
                title.add(mContext.getResources().getString(R.string.invitation_code));
                title.add(mContext.getResources().getString(R.string.seting));
                // A new layout manager and a new MeItemAdapter are attached each time this row
                // binds, replacing the previous nested adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                MeItemAdapter adapter = new MeItemAdapter(R.layout.item_me, title);
                recyclerView.setAdapter(adapter);
                // The position is looked up in the nested adapter's own data, so clickItem gets
                // the title text of the tapped row rather than an index.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mOnClickListener != null)
                        mOnClickListener.clickItem(adapter.getData().get(position));
                });
                break;
            default:
        }
    }

    /**
     * Callbacks the host implements. clickTask and clickItem pass localized resource strings, so
     * handlers should match them against R.string values, not literals.
     */
    public interface OnClickListener {
        void clickInfo();

        void clickTask(String item);

        void clickItem(String item);

        void clickVIP();

        void clickScan();
    }
}
