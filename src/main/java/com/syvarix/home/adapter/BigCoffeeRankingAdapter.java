/*
 * Draws one author row of an expert ranking page: a circular avatar, a name prefixed by the
 * overall rank number, and an arrow for the rank change. The rank number is the row position plus
 * an offset chosen by the page index from setPage.
 */
package com.syvarix.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvarix.R;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.utlis.glide.GlideUtlis;

import java.util.List;

/**
 * 高手排行适配器
 */
public class BigCoffeeRankingAdapter extends BaseQuickAdapter<HomeBean.AuthorRankBean, BaseViewHolder> {
    /**
     * Page index set through setPage. It picks the first rank number: page 0 starts at 1, page 1
     * at 6 and page 2 at 11, which assumes five authors per page. For example, row 2 on page 1
     * shows "8.".
     */
    private int mPage;

    BigCoffeeRankingAdapter(int layoutResId, List<HomeBean.AuthorRankBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called by BigCoffeeAdapter before the adapter is attached, so the rows bind with the right
     * offset.
     */
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.AuthorRankBean item) {
        ImageView ivRise = helper.getView(R.id.iv_rise);
        //头像
        GlideUtlis.getInstance(mContext).setGlideCircle(item.getAuthor_avatar(), helper.getView(R.id.iv_avatar));
        StringBuffer buffer = new StringBuffer();
        // A page index outside 0 to 2 adds no number, and the label then reads ".name".
        switch (mPage) {
            case 0:
                buffer.append(helper.getLayoutPosition() + 1);
                break;
            case 1:
                buffer.append(helper.getLayoutPosition() + 6);
                break;
            case 2:
                buffer.append(helper.getLayoutPosition() + 11);
                break;
        }
        buffer.append(".").append(item.getRealname());
        helper.setText(R.id.tv_name, buffer);
        // Only "+", "-" and "=" set an icon. Any other value leaves the image from the recycled
        // row in place.
        switch (item.getRank_change()) {
            case "+":
                //上升
                ivRise.setImageResource(R.drawable.ic_rise);
                break;
            case "-":
                //下降
                ivRise.setImageResource(R.drawable.ic_decline);
                break;
            case "=":
                //不变
                ivRise.setImageResource(R.drawable.ic_constant);
                break;
        }
    }
}
