/*
 * Binds course nodes into rows that show a type label and the node name as one title, the author's
 * name and round avatar, and a play badge whose visibility depends on a flag. SearchAdapter uses
 * it for both video and audio search results, with the badge turned off.
 */
package com.syvarix.home.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class SearchAudioAdapter extends BaseQuickAdapter<AodioNodeBean, BaseViewHolder> {

    /**
     * Defaults to false; showPlay should be called before rows bind, because convert reads it
     * during binding and changing it does not refresh rows already drawn.
     */
    private boolean mPlay;

    public SearchAudioAdapter(int layoutResId, @Nullable List<AodioNodeBean> data) {
        super(layoutResId, data);
    }

    public void showPlay(boolean play) {
        mPlay = play;
    }

    @Override
    protected void convert(BaseViewHolder helper, AodioNodeBean item) {
        TextView play = helper.getView(R.id.tv_play);
        TextView title = helper.getView(R.id.tv_title);
        if (mPlay) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // A course_template of 1 gets the video label; any other value, including 0, gets the
        // audio label.
        if (item.getCourse_template() == 1) {
            //video
            stringBuffer.append(mContext.getResources().getString(R.string.video));
        } else {
            //audio
            stringBuffer.append(mContext.getResources().getString(R.string.audio));
        }
        // The title is label + three spaces + node name; a missing or empty name leaves just the
        // label and spaces.
        stringBuffer.append("   ");
        stringBuffer.append(TextUtils.isEmpty(item.getCourse_node_name()) ? "" : item.getCourse_node_name());
        SpannableString content = new SpannableString(stringBuffer);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_interval);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // The divider drawable replaces the single character at index 3. With a two-character
        // label the spaces sit at indices 2 to 4, so the icon takes the middle space.
        content.setSpan(imageSpan, 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(content);
        // The play badge gets a rounded rectangle filled and stroked with the same colour, with a
        // corner size of dp_30.
        play.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color57DBC7),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                0,
                mContext.getResources().getColor(R.color.color57DBC7)
        ));
        //作者信息
        StringBuffer time = new StringBuffer();
        // Only the author's name goes into tv_time, and an empty name shows as blank.
        time.append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name());
        helper.setText(R.id.tv_time, time);
        // Avatar loading goes through GlideUtlis, which draws it as a circle into iv_avatar.
        GlideUtlis.getInstance(mContext).setGlideCircle(item.getAuthor_avatar(), helper.getView(R.id.iv_avatar));

    }
}
