// Stand-in for BannerViewPager 2.x: one banner page, inflated from getLayoutId() and bound by onBind.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
