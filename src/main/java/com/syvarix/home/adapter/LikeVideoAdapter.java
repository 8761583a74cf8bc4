/*
 * Binds each "you may like" video entry, the child list of HomeAdapter's TYPE_ME_LIKE_VIDEO row,
 * to a rectangular cover tile. The label shows the author's name and a duration formatted by
 * TimeUtils on a translucent rounded background. Tapping the tile opens CollegaDetailsActivty with
 * the entry's course_node_id in a Bundle under the "data" extra.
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
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * Describe : 你可能喜欢的视频
 */
public class LikeVideoAdapter extends BaseQuickAdapter<HomeBean.MyLikeVideoBean, BaseViewHolder> {


    LikeVideoAdapter(int layoutResId, List<HomeBean.MyLikeVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MyLikeVideoBean item) {
        TextView tv_listening_to_class = helper.getView(R.id.tv_listening_to_class);
        // The node name is set as it is, without the empty check used for the author name below.
        helper.setText(R.id.tv_introduction, item.getCourse_node_name());
        // The empty-name fallback and two-space separator match LikeAudioAdapter. total_time is
        // multiplied by 1000 before timestampHHMM, so a value of 90 is passed as 90000.
        StringBuffer stringBuffer = new StringBuffer()
                .append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append("  ").append(TimeUtils.getInstance().timestampHHMM(item.getTotal_time() * 1000));
        tv_listening_to_class.setText(stringBuffer.toString());
        // A rectangular cover, unlike the square covers of the audio adapters.
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getImage(), helper.getView(R.id.iv_front_cover));
        tv_listening_to_class.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_2),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5), mContext.getResources().getColor(R.color.color50ffffff)));
        // The same navigation as the audio tiles: the click is ignored when AntiShakeUtils rejects
        // it, and otherwise the node id travels in the "data" Bundle.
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
