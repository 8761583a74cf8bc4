/*
 * Binds audio playback records. Each row shows the node name, the author name, a circular avatar
 * and a played percentage. The percentage is computed from cur_time and total_time and shown both
 * in the progress bar and as text.
 */
package com.syvarix.me.adapter;

import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * describe：音频记录适配器
 */
public class LearningRecordAdapter extends BaseQuickAdapter<AodioNodeBean, BaseViewHolder> {

    public LearningRecordAdapter(int layoutResId, List<AodioNodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AodioNodeBean item) {
        // A null or empty author name is shown as an empty string.
        StringBuffer stringBuffer = new StringBuffer().append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name());
        helper.setText(R.id.tv_title, item.getCourse_node_name())
                .setText(R.id.tv_time, stringBuffer);
        ProgressBar progressBar = helper.getView(R.id.progress);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        GlideUtlis.getInstance(mContext).setGlideCircle(item.getAuthor_avatar(), helper.getView(R.id.iv_avatar));
        // Uses integer arithmetic: cur_time is divided by 1000 before scaling by 100. A total_time
        // of 0 is replaced by 1. Example: cur_time 45000 and total_time 90 give 45 * 100 / 90 =
        // 50.
        int progress = ((item.getCur_time() / 1000) * 100) / (item.getTotal_time() == 0 ? 1 : item.getTotal_time());
        progressBar.setProgress(progress);
        // The text caps the value at 100%, while the bar receives the uncapped value and
        // ProgressBar clamps it to its maximum.
        tvProgress.setText(new StringBuffer().append(mContext.getResources().getString(R.string.played_schedule)).append(progress > 100 ? 100 : progress).append("%"));
    }
}
