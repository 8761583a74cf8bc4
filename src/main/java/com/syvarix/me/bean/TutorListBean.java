/*
 * Carries one page of tutors: paging data as a PageInfoBean and the tutors as a list of
 * AuthorBean, both read and written through plain accessors with no checks.
 */
package com.syvarix.me.bean;

import com.syvarix.bean.AuthorBean;
import com.syvarix.bean.PageInfoBean;

import java.util.List;

public class TutorListBean {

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
