package com.syvarix.bean;

/**
 * Paging info sent with each list page; total_rows is the count over all pages.
 */
public class PageInfoBean {

    private int total_rows;

    public int getTotal_rows() {
        return total_rows;
    }
}
