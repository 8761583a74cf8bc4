/*
 * Wraps one row of a multi-type list: a row type fixed by the constructor, with TYPE_PERSONAL_INFO
 * and TYPE_ITEM defined here, and an optional PersonalInfoBean.
 */
package com.syvarix.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeMultiItemBean implements MultiItemEntity {

    public static final int TYPE_PERSONAL_INFO = 1;
    public static final int TYPE_ITEM = 2;

    private int itemType;
    private PersonalInfoBean info;

    public MeMultiItemBean(int type) {
        itemType = type;

    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public PersonalInfoBean getInfo() {
        return info;
    }

    /**
     * Returns this so the info can be set in the same expression that builds the row.
     */
    public MeMultiItemBean setInfo(PersonalInfoBean info) {
        this.info = info;
        return this;
    }
}
