/*
 * Holds one row of a two-type list: getItemType returns the type fixed at construction, either
 * TYPE_RECYCLER_VIEW or TYPE_FOOTER, and setData returns this so creation and data can be chained.
 */
package com.syvarix.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BigCoffeeMultiltemBean implements MultiItemEntity {
    public static final int TYPE_RECYCLER_VIEW = 1;
    public static final int TYPE_FOOTER = 2;
    private int itemType;

    /**
     * Rankings grouped into inner lists; null until setData is called.
     */
    private List<List<HomeBean.AuthorRankBean>> data;

    @Override
    public int getItemType() {
        return itemType;
    }

    public BigCoffeeMultiltemBean(int itemType) {
        this.itemType = itemType;
    }

    public List<List<HomeBean.AuthorRankBean>> getData() {
        return data;
    }

    public BigCoffeeMultiltemBean setData(List<List<HomeBean.AuthorRankBean>> data) {
        this.data = data;
        return this;
    }

}
