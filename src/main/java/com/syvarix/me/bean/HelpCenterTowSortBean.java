package com.syvarix.me.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvarix.me.adapter.HelpCenterAdapter;

/**
 * Question row of the help list (HelpCenterAdapter.TYPE_TITLE_ITEM, 2): title is the question,
 * content its answer.
 */
public class HelpCenterTowSortBean implements MultiItemEntity {

    private String title;
    private String content;

    public HelpCenterTowSortBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return HelpCenterAdapter.TYPE_TITLE_ITEM;
    }
}
