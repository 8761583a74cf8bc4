/*
 * Lists course catalog lessons with a two-digit serial, name and free badge. getClick picks the
 * mode. When courseDetails is true, all rows use the default colors and a tap opens
 * CollegaDetailsActivty with the lesson's "course_node_id". Otherwise the row whose id equals
 * courseNodeId is highlighted, and a tap posts a VideoDetailsEven on EventBus, moves the highlight
 * to that row and redraws the list.
 */
package com.syvarix.college.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.college.activity.CollegaDetailsActivty;
import com.syvarix.college.bean.DetailsCatalogBean;
import com.syvarix.evenbus.VideoDetailsEven;
import com.syvarix.utlis.AntiShakeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatalogAdapter extends BaseQuickAdapter<DetailsCatalogBean.ListBean, BaseViewHolder> {
    /**
     * Id of the highlighted lesson; it starts at 0, so no row is highlighted until one is set
     * unless some item has id 0.
     */
    private int courseNodeId;
    private boolean courseDetails;

    public CatalogAdapter(int layoutResId, @Nullable List<DetailsCatalogBean.ListBean> data) {
        super(layoutResId, data);

    }

    public void getCourseNodeId(int courseNodeId) {
        this.courseNodeId = courseNodeId;
    }

    public void getClick(boolean courseDetails) {
        this.courseDetails = courseDetails;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DetailsCatalogBean.ListBean item) {
        TextView tvSerial = helper.getView(R.id.tv_serial);
        TextView tvLessonName = helper.getView(R.id.tv_lesson_name);
        View view = helper.getView(R.id.view);
        // Layout position 0 shows "01", 8 shows "09", and 9 shows "10".
        tvSerial.setText(helper.getLayoutPosition() < 9 ? "0" + (helper.getLayoutPosition() + 1) : String.valueOf(helper.getLayoutPosition() + 1));
        tvLessonName.setText(item.getName());
        // With courseDetails true, the id match is never checked, so every serial gets
        // color50ffffff.
        tvSerial.setTextColor(courseDetails ? mContext.getResources().getColor(R.color.color50ffffff) : courseNodeId == item.getId() ? mContext.getResources().getColor(R.color.color2CCFDA) : mContext.getResources().getColor(R.color.color50ffffff));
        tvLessonName.setTextColor(courseDetails ? mContext.getResources().getColor(R.color.colorffffff) : courseNodeId == item.getId() ? mContext.getResources().getColor(R.color.color57DBC7) : mContext.getResources().getColor(R.color.colorffffff));
        // Divider color follows the same rule as the text: color2CCFDA only for the matching row
        // when courseDetails is false.
        view.setBackgroundResource(!courseDetails ? courseNodeId == item.getId() ? R.color.color2CCFDA : R.color.color50ffffff : R.color.color50ffffff);
        // The badge shows only when is_free is exactly 1; any other value hides it, which also
        // resets recycled rows.
        if (item.getIs_free() == 1) {
            helper.getView(R.id.iv_free).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_free).setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(view1 -> {
            if (AntiShakeUtils.isInvalidClick(view1, 500)) {
                return;
            }
            if (courseDetails) {
                Bundle bundle = new Bundle();
                bundle.putInt("course_node_id", item.getId());
                Intent intent = new Intent(mContext, CollegaDetailsActivty.class);
                intent.putExtra("data", bundle);
                mContext.startActivity(intent);
            } else {
                courseNodeId = item.getId();
                // The event carries the tapped lesson's id, cover, name, file, template, speed and
                // row position for whatever listens on EventBus.
                EventBus.getDefault().post(new VideoDetailsEven().setType(VideoDetailsEven.TYPE_CATAIOG).setId(item.getId()).setCover(item.getCover())
                        .setName(item.getName()).setPosition(helper.getLayoutPosition())
                        .setPosition(helper.getLayoutPosition()).setCourse_file(item.getCourse_file())
                        .setCourse_template(item.getCourse_template()).setCurrent_speed(item.getCurrent_speed()));
                // A full redraw is needed so the previously highlighted row also loses its colors,
                // not just the tapped one.
                notifyDataSetChanged();
            }

        });


    }
}
