/*
 * Binds each "liked audio" entry, the child list of HomeAdapter's TYPE_ME_LIKE_AUDIO row, to a
 * tile with a square cover, an audio icon on a translucent rounded label, and an introduction
 * line. Tapping a tile opens CollegaDetailsActivty with that entry's course_node_id inside a
 * Bundle.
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
 * Describe :  喜欢的音频
 */
public class LikeAudioAdapter extends BaseQuickAdapter<HomeBean.MyLikeAudioBean, BaseViewHolder> {


    /**
     * Package-private, because HomeAdapter creates it with the row's my_like_audio list.
     */
    LikeAudioAdapter(int layoutResId, List<HomeBean.MyLikeAudioBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MyLikeAudioBean item) {
        TextView tv_listening_to_class = helper.getView(R.id.tv_listening_to_class);
        // The icon goes on the left of the label's text; this label is given no text here.
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tv_listening_to_class, R.drawable.ic_auode);
        // Passes the dp_2 and dp_0_5 pixel sizes, as the video and popular audio adapters do.
        tv_listening_to_class.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_2), mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5), mContext.getResources().getColor(R.color.color50ffffff)));
        // Audio covers load square, while both video adapters load rectangles.
        GlideUtlis.getInstance(mContext).setGlideSquare(item.getImage(), helper.getView(R.id.iv_front_cover));
        // A null or empty author or node name becomes "", and the two parts are joined with two
        // spaces. For example, author "A" with no node name gives "A  ".
        StringBuffer stringBuffer = new StringBuffer().append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append("  ").append(TextUtils.isEmpty(item.getCourse_node_name()) ? "" : item.getCourse_node_name());
        helper.setText(R.id.tv_introduction, stringBuffer.toString());

        helper.itemView.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            // The node id goes into a Bundle stored under the "data" extra, and the same Bundle is
            // also passed as the second argument of startActivity.
            Bundle bundle = new Bundle();
            bundle.putInt("course_node_id", item.getCourse_node_id());
            Intent intent = new Intent(mContext, CollegaDetailsActivty.class);
            intent.putExtra("data", bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
