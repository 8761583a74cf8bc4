// Stand-in for BannerViewPager 2.x: makes a page holder (e.g. SomeHolder::new).
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder<?>> {

    VH createViewHolder();
}
