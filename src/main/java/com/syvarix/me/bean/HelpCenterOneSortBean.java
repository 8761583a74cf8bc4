package com.syvarix.me.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvarix.me.adapter.HelpCenterAdapter;

/**
 * Group row of the help list (HelpCenterAdapter.TYPE_TITLE, 1). Its questions are the sub items
 * that expanding the row shows below it.
 */
public class HelpCenterOneSortBean extends AbstractExpandableItem<HelpCenterTowSortBean> implements MultiItemEntity {

    private String title;

    public HelpCenterOneSortBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return HelpCenterAdapter.TYPE_TITLE;
    }
}
