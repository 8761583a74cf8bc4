/*
 * Binds tutor rows from AuthorBean: a rounded background painted on each bind, a square avatar,
 * the real name, the signature text and the follower count.
 */
package com.syvarix.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.bean.AuthorBean;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class TutorListAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {
    public TutorListAdapter(int layoutResId, List<AuthorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorBean item) {
        helper.getView(R.id.root_constraint).setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color1A1A24), mContext.getResources().getDimensionPixelSize(R.dimen.dp_4), 0, mContext.getResources().getColor(R.color.color1A1A24)));
        GlideUtlis.getInstance(mContext).setGlideSquare(item.getAvatar(), helper.getView(R.id.iv_avatar));
        // The follower count goes through String.valueOf because an int passed to setText would be
        // read as a string resource id.
        helper.setText(R.id.tv_name, item.getRealname())
                .setText(R.id.tv_content, item.getSigns())
                .setText(R.id.tv_fan_quantity, String.valueOf(item.getFollow_count()));

    }
}
