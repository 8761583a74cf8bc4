/*
 * Binds a tutor's featured course to a course card: the cover comes from getCover, and the name
 * becomes the introduction text in colorffffff.
 */
package com.syvarix.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.me.bean.TutorDetailsBean;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class QualityCourseAdapter extends BaseQuickAdapter<TutorDetailsBean.BoutiqueCourseBean, BaseViewHolder> {
    public QualityCourseAdapter(int layoutResId, List<TutorDetailsBean.BoutiqueCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TutorDetailsBean.BoutiqueCourseBean item) {

        TextView tvIntroduction = helper.getView(R.id.tv_introduction);
        TextView tvListeningToClass = helper.getView(R.id.tv_listening_to_class);
        // INVISIBLE rather than GONE hides the listening label while keeping its space, so the
        // surrounding views keep their positions.
        tvListeningToClass.setVisibility(View.INVISIBLE);
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getCover(), helper.getView(R.id.iv_front_cover));
        tvIntroduction.setTextColor(mContext.getResources().getColor(R.color.colorffffff));
        tvIntroduction.setText(item.getName());
    }
}
