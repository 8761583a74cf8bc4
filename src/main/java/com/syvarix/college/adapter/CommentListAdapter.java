/*
 * Binds each comment entry to one row: the avatar URL goes to GlideUtlis for iv_avatar, and the
 * name, formatted time and text fill three text views.
 */
package com.syvarix.college.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.college.bean.CommentListBean;
import com.syvarix.utlis.TimeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout; it must contain iv_avatar, tv_name, tv_time and tv_content,
     * because convert looks up each of them by id.
     */
    public CommentListAdapter(int layoutResId, List<CommentListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ListBean item) {
        // Each bind rewrites all four views, so a reused row shows nothing left over from its
        // previous entry.
        GlideUtlis.getInstance(mContext).setGlideCircle(item.getComment_avatar(),helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getComment_username())
                .setText(R.id.tv_time, TimeUtils.getInstance().getTimestampMDHM(item.getComment_time()))
        .setText(R.id.tv_content,item.getComment_content());

    }
}
