package com.syvarix.home.bean;

/**
 * One course category of the home menu. icon is a path relative to the icon host; the other
 * values are passed on as text.
 */
public class HomeCourseClassifiBean {

    private String icon;
    private String name;
    private String category_id;
    private String is_vip;
    private String is_boutique;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_boutique() {
        return is_boutique;
    }
}
