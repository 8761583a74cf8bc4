/*
 * Binds each hot video entry, the child list of HomeAdapter's TYPE_POPULAR_VIDEO row, to a row in
 * the vertical item_home_popular_video list. Each row shows a title from the node name, a
 * rectangular cover, and a label combining the author and a duration on a translucent rounded
 * background. Tapping a row opens CollegaDetailsActivty with the entry's course_node_id in a
 * Bundle under the "data" extra.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
 * Describe : 最热视频适配器
 */
public class PopularVideoAdapter extends BaseQuickAdapter<HomeBean.HotVideoBean, BaseViewHolder> {


    /**
     * Package-private, because it is created by HomeAdapter.getPopularVideo.
     */
    PopularVideoAdapter(int layoutResId, List<HomeBean.HotVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.HotVideoBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_listening_to_class = helper.getView(R.id.tv_listening_to_class);
        // The label text is built as in LikeVideoAdapter: an author name defaulting to "", two
        // spaces, then total_time scaled by 1000 and passed to timestampHHMM, so 45 becomes 45000.
        StringBuffer stringBuffer = new StringBuffer()
                .append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append("  ").append(TimeUtils.getInstance().timestampHHMM(item.getTotal_time() * 1000));
        tv_listening_to_class.setText(stringBuffer.toString());
        // tv_title is made visible on every bind before its text is set, and the node name is used
        // without an empty check.
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(item.getCourse_node_name());
        // A rectangular cover, matching LikeVideoAdapter rather than the square audio covers.
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getImage(), helper.getView(R.id.iv_front_cover));
        tv_listening_to_class.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_2),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5), mContext.getResources().getColor(R.color.color50ffffff)));
        // The click is ignored when AntiShakeUtils rejects it, and the node id reaches the details
        // screen the same way as from the other home tiles.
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
