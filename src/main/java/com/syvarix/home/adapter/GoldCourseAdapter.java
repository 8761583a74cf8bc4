/*
 * Draws one item of the gold-course list with an author-and-title line and a cover image. Tapping
 * the item opens CourseDetailsActivty for that course.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.college.activity.CourseDetailsActivty;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.utlis.AntiShakeUtils;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * 金牌课程
 */
public class GoldCourseAdapter extends BaseQuickAdapter<HomeBean.BoutiqueCourseBean, BaseViewHolder> {
    GoldCourseAdapter(int layoutResId, List<HomeBean.BoutiqueCourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.BoutiqueCourseBean item) {
        StringBuffer buffer = new StringBuffer();
        // An empty author or name becomes an empty string, and the two parts are joined by two
        // spaces. For example, author "B" and name "Intro" give "B  Intro".
        buffer.append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name()).append("  ")
                .append(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.tv_introduction, buffer);
        // GONE removes the label from the layout entirely, unlike CourseListAdapter's INVISIBLE.
        helper.getView(R.id.tv_listening_to_class).setVisibility(View.GONE);
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getCover(), helper.getView(R.id.iv_front_cover));
        helper.itemView.setOnClickListener(v -> {
            //防抖
            if (AntiShakeUtils.isInvalidClick(v))
                return;
            Bundle bundle = new Bundle();
            // The course id is put in a bundle stored under the "data" extra.
            bundle.putInt("course_id", item.getId());
            Intent intent = new Intent(mContext, CourseDetailsActivty.class);
            intent.putExtra("data", bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
