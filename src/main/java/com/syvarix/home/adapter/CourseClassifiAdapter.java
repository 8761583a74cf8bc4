/*
 * Draws one course-category item as a round icon and a name. Tapping it opens
 * CourseClassifiActivity for that category.
 */
package com.syvarix.home.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.activity.CourseClassifiActivity;
import com.syvarix.home.bean.HomeCourseClassifiBean;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * 课程分类适配器
 */
public class CourseClassifiAdapter extends BaseQuickAdapter<HomeCourseClassifiBean, BaseViewHolder> {
    CourseClassifiAdapter(int layoutResId, List<HomeCourseClassifiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCourseClassifiBean item) {
        // The item's icon is a relative path, which is appended to a fixed base address before
        // loading.
        GlideUtlis.getInstance(mContext).setGlideCircle("https://api.example/" + item.getIcon(), helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getName());
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The category id, VIP flag, boutique flag and name travel as strings in a bundle
            // stored under "bundleData".
            bundle.putString("categoryId", item.getCategory_id());
            bundle.putString("isVip", item.getIs_vip());
            bundle.putString("isBoutique", item.getIs_boutique());
            bundle.putString("name", item.getName());
            Intent intent = new Intent(mContext, CourseClassifiActivity.class);
            intent.putExtra("bundleData", bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
