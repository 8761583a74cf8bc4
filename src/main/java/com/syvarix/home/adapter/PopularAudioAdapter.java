/*
 * Binds each hot audio entry, the child list of HomeAdapter's TYPE_POPULAR_AUDIO row, to a row in
 * a vertical list. Each row shows a square cover, an author line, a course line, a play count and
 * an audio-icon label on a translucent rounded background. Tapping a row opens
 * CollegaDetailsActivty with the entry's course_node_id in a Bundle under the "data" extra, as the
 * other home adapters do.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * Describe : 最热音频
 */
public class PopularAudioAdapter extends BaseQuickAdapter<HomeBean.HotAudioBean, BaseViewHolder> {


    /**
     * Package-private, because it is created by HomeAdapter.getPopularAudio.
     */
    PopularAudioAdapter(int layoutResId, List<HomeBean.HotAudioBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.HotAudioBean item) {
        TextView tv_play_number = helper.getView(R.id.tv_play_number);
        // The cover container's background is reset on every bind, so recycled rows always show
        // color_background.
        helper.getView(R.id.root_cover).setBackgroundResource(R.color.color_background);

        TextView tv_listening_to_class = helper.getView(R.id.tv_listening_to_class);
        // A null or empty author name or signature becomes "". The separator here is one space.
        StringBuffer stringBuffer = new StringBuffer()
                .append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append(" ").append(TextUtils.isEmpty(item.getAuthor_signs()) ? "" : item.getAuthor_signs());
        // The course line joins course name and node name with two spaces, and either part falls
        // back to "" when null or empty. For example, course "C" and node "N" give "C  N".
        StringBuffer stringBuffer1 = new StringBuffer()
                .append(TextUtils.isEmpty(item.getCourse_name()) ? "" : item.getCourse_name())
                .append("  ").append(TextUtils.isEmpty(item.getCourse_node_name()) ? "" : item.getCourse_node_name());
        // The StringBuffers are passed straight in as CharSequence, so no toString call is needed.
        helper.setText(R.id.tv_name, stringBuffer)
                .setText(R.id.tv_content, stringBuffer1);
        // learn_count is supplied as the format argument of the times_watched string resource.
        tv_play_number.setText(mContext.getResources().getString(R.string.times_watched, item.getLearn_count()));
        GlideUtlis.getInstance(mContext).setGlideSquare(item.getImage(), helper.getView(R.id.iv_front_cover));
        // The label gets the same left audio icon as LikeAudioAdapter and, like it, no text.
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tv_listening_to_class, R.drawable.ic_auode);
        tv_listening_to_class.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_2),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                mContext.getResources().getColor(R.color.color50ffffff)));
        // The click is ignored when AntiShakeUtils rejects it; otherwise the node id is put in a
        // Bundle stored under "data", and the same Bundle is passed to startActivity.
        helper.itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            Bundle bundle = new Bundle();
            bundle.putInt("course_node_id", item.getCourse_node_id());
            Intent intent = new Intent(mContext, CollegaDetailsActivty.class);
            intent.putExtra("data", bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
