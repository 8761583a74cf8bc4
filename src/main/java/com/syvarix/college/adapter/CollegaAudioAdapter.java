/*
 * Renders audio course items as cards with a cover image, node name, author line and node count.
 * Every bind builds the rounded backgrounds for the card, the play label and the listening label
 * from color and dimension resources, and sets left icons on both labels. Nothing here handles
 * clicks.
 */
package com.syvarix.college.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.bean.AodioNodeBean;
import com.syvarix.utlis.CompoundDrawablesUtlis;
import com.syvarix.utlis.GradientDrawabUtlis;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

public class CollegaAudioAdapter extends BaseQuickAdapter<AodioNodeBean, BaseViewHolder> {

    public CollegaAudioAdapter(int layoutResId, @Nullable List<AodioNodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AodioNodeBean item) {
        TextView tvPlay = helper.getView(R.id.tv_play);
        TextView tvListeningToClass = helper.getView(R.id.tv_listening_to_class);
        // Both labels get the same left icon each time a row is bound.
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvListeningToClass, R.drawable.ic_auode);
        CompoundDrawablesUtlis.getInstance(mContext).setDrawableLeft(tvPlay, R.drawable.ic_auode);
        tvListeningToClass.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color70000000), mContext.getResources().getDimensionPixelSize(R.dimen.dp_2),
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_5), mContext.getResources().getColor(R.color.color50ffffff)));
        // Unlike the listening label, the play background passes 0 for the third size argument and
        // uses the same color for the first and last arguments.
        tvPlay.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color57DBC7), mContext.getResources().getDimensionPixelSize(R.dimen.dp_30),
                0, mContext.getResources().getColor(R.color.color57DBC7)));
        helper.itemView.setBackground(GradientDrawabUtlis.getInstance()
                .setGradientDrawableRectangle(mContext.getResources().getColor(R.color.color1D1D28), mContext.getResources().getDimensionPixelSize(R.dimen.dp_4), 0,
                        mContext.getResources().getColor(R.color.color1D1D28)));
        GlideUtlis.getInstance(mContext).setGlideSquare(item.getImage(), helper.getView(R.id.iv_front_cover));
        StringBuffer stringBuffer = new StringBuffer();
        // A missing name or signs becomes empty, but the space is always added; for example, a
        // missing name with signs "Lecturer" gives " Lecturer".
        stringBuffer.append(TextUtils.isEmpty(item.getAuthor_name()) ? "" : item.getAuthor_name())
                .append(" ")
                .append(TextUtils.isEmpty(item.getAuthor_signs()) ? "" : item.getAuthor_signs());
        helper.setText(R.id.tv_content, item.getCourse_node_name());
        helper.setText(R.id.tv_name, stringBuffer);
        // The R.string.total format receives the node count as its argument.
        helper.setText(R.id.tv_festival, mContext.getResources().getString(R.string.total, item.getCourse_node_count()));


    }
}
