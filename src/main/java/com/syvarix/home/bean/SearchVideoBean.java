/*
 * Carries one page of video search results: page_info holds the paging data and list holds the
 * AodioNodeBean entries of that page, both null until set.
 */
package com.syvarix.home.bean;

import com.syvarix.bean.AodioNodeBean;
import com.syvarix.bean.PageInfoBean;

import java.util.List;

public class SearchVideoBean {

    private PageInfoBean page_info;
    private List<AodioNodeBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<AodioNodeBean> getList() {
        return list;
    }

    public void setList(List<AodioNodeBean> list) {
        this.list = list;
    }
}
