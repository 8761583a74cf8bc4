/*
 * Draws one row of a course list. The row has a rounded dark card, a rounded play badge with a
 * leading icon, the cover image, the course name, an author line, and a count of course nodes. It
 * holds no state and sets no click handling here.
 */
package com.syvarix.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.bean.CourseListBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListBean.ListBean, BaseViewHolder>
{
    public CourseListAdapter(int layoutResId, List<CourseListBean.ListBean> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.ListBean item)
    {
        TextView play = helper.getView(R.id.tv_play);
        // INVISIBLE hides the listening label but keeps its space, so the row layout does not
        // shift.
        helper.getView(R.id.tv_listening_to_class).setVisibility(View.INVISIBLE);
        CompoundDrawablesUtlis.getInstance( mContext).setDrawableLeft(play, R.drawable.ic_course_play);
        // The badge and the card are both rounded rectangles built by GradientDrawabUtlis. Each
        // passes the same color twice, with a 30dp corner for the badge and 4dp for the card.
        play.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(
                mContext.getResources().getColor(R.color.color57DBC7),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                0,
                mContext.getResources().getColor(R.color.color57DBC7)
        ));
        helper.itemView.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(
                mContext.getResources().getColor(R.color.color1A1A24),
                mContext.getResources().getDimensionPixelSize(R.dimen.dp_4),
                0,
                mContext.getResources().getColor(R.color.color1A1A24)
        ));
        GlideUtlis.getInstance(mContext).setGlideRectangle(item.getCover(), helper.getView(R.id.iv_front_cover));
        StringBuffer buffer = new StringBuffer();
        // A missing name or signature becomes an empty string, so the output never contains
        // "null". For example, name "A" with no signature gives "A  ", with the two spaces still
        // there.
        buffer.append(TextUtils.isEmpty(item.getAuthor_realname()) ? "" : item.getAuthor_realname()).append("  ")
                .append(TextUtils.isEmpty(item.getAuthor_signs()) ? "" : item.getAuthor_signs());
        helper.setText(R.id.tv_content, item.getName());
        helper.setText(R.id.tv_name, buffer);
        // The node count fills the placeholder in R.string.total.
        helper.setText(R.id.tv_festival,mContext.getResources().getString(R.string.total,item.getCourse_node_count()));
    }
}
