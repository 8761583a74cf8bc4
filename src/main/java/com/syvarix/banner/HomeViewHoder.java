/*
 * Gives the banner library the item_banner layout for each page and, on bind, loads that ad's
 * image into it through GlideUtlis.
 */
package com.syvarix.banner;

import android.view.View;
import android.widget.ImageView;

import com.syvarix.R;
import com.syvarix.home.bean.HomeBean;
import com.syvarix.utlis.glide.GlideUtlis;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 首页轮播图的一页：显示广告图片
 */
public class HomeViewHoder implements ViewHolder<HomeBean.AdsBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    /**
     * position and size are ignored, and itemView is cast to ImageView, which throws if
     * item_banner's root is another view type.
     */
    @Override
    public void onBind(View itemView, HomeBean.AdsBean data, int position, int size) {
        // The page is the ImageView itself.
        GlideUtlis.getInstance(itemView.getContext()).setGlideRectangle(data.getImage(), (ImageView) itemView);
    }
}
