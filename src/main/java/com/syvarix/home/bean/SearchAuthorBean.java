/*
 * Carries one page of author search results: page_info holds the paging data and list holds the
 * AuthorBean entries, both null until set.
 */
package com.syvarix.home.bean;

import com.syvarix.bean.AuthorBean;
import com.syvarix.bean.PageInfoBean;

import java.util.List;

public class SearchAuthorBean {

    private PageInfoBean page_info;
    private List<AuthorBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<AuthorBean> getList() {
        return list;
    }

    public void setList(List<AuthorBean> list) {
        this.list = list;
    }

}
