/*
 * Holds one page of video entries: a list of VideoNodeBean together with the PageInfoBean for that
 * page, exposed through plain get/set pairs with no checks.
 */
package com.syvarix.college.bean;

import com.syvarix.bean.PageInfoBean;
import com.syvarix.bean.VideoNodeBean;

import java.util.List;

public class CollegaVideoListBean {

    private PageInfoBean page_info;

    private List<VideoNodeBean> list;


    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<VideoNodeBean> getList() {
        return list;
    }

    public void setList(List<VideoNodeBean> list) {
        this.list = list;
    }
}
