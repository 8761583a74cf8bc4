/*
 * Binds collected course entries. With template 2, each row shows a play tag and a title that
 * begins with a video or audio label, with an interval icon drawn into the gap. Other templates
 * show only the plain name. Every row also gets the author name with the formatted collection
 * time, a play-tag background and a circular avatar.
 */
package com.syvarix.me.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.CollectionCourseBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * describe：课程视屏，课程音频收藏
 */
public class CollectionCourseAdapter extends BaseQuickAdapter<CollectionCourseBean.ListBean, BaseViewHolder> {

    /**
     * This defaults to 0. Rows already bound pick up a new value only when they are bound again.
     */
    private int mTemplate;

    public void setTemplate(int template) {
        mTemplate = template;
    }

    public CollectionCourseAdapter(int layoutResId, List<CollectionCourseBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionCourseBean.ListBean item) {
        TextView tvPlay = helper.getView(R.id.tv_play);
        TextView tvTitle = helper.getView(R.id.tv_title);
        if (mTemplate == 2) {
            tvPlay.setVisibility(View.VISIBLE);
            StringBuffer stringbuffer = new StringBuffer();
            // obj_course_template 1 selects the video label and play icon. Any other value selects
            // audio.
            if (item.getObj_course_template() == 1) {
                stringbuffer.append(mContext.getResources().getString(R.string.video));
                CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvPlay, R.drawable.ic_course_play);
            } else {
                stringbuffer.append(mContext.getResources().getString(R.string.audio));
                CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvPlay, R.drawable.ic_auode);
            }
            // Three spaces separate the label from the name.
            stringbuffer.append("   ").append(item.getObj_name());
            SpannableString spannableString = new SpannableString(stringbuffer);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_interval);
            // The ImageSpan draws at these bounds, so the drawable is sized to its intrinsic width
            // and height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The span covers index 3 up to 4 and draws the icon in place of that one character.
            // For a two-character label, indexes 2 to 4 are the spaces, so the icon replaces the
            // middle space.
            spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvPlay.setVisibility(View.GONE);
            tvTitle.setText(item.getObj_name());
        }
        tvPlay.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(
                mContext.getResources().getColor(R.color.color57DBC7),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                0, mContext.getResources().getColor(R.color.color57DBC7)));
        // An empty or null author name becomes "", and the text then starts with the space before
        // the month-day-hour-minute time.
        helper.setText(R.id.tv_time, new StringBuffer().append(TextUtils.isEmpty(item.getAuthor_realname()) ? "" : item.getAuthor_realname())
                .append(" ").append(TimeUtils.getInstance().getTimestampMDHM(item.getCollection_create_time())));
        GlideUtlis.getInstance(mContext).setGlideCircle(item.getAuthor_avatar(), helper.getView(R.id.iv_avatar));
    }
}
