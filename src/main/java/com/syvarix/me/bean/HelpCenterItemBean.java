package com.syvarix.me.bean;

import java.util.List;

/**
 * One group of help questions, built by HelpCenterViewModel: title is the group name.
 */
public class HelpCenterItemBean {

    private String title;
    private List<HelpCenterBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HelpCenterBean> getData() {
        return data;
    }

    public void setData(List<HelpCenterBean> data) {
        this.data = data;
    }
}
