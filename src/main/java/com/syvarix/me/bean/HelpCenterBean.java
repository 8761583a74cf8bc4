package com.syvarix.me.bean;

/**
 * One help question (title) with its answer (content); type and type_name name its group.
 */
public class HelpCenterBean {

    private int type;
    private String type_name;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
