/*
 * Read-only page of comments. page_info carries the paging totals, and list holds the rows, each
 * with avatar, name, time and text.
 */
package com.syvarix.college.bean;

import com.syvarix.bean.PageInfoBean;

import java.util.List;

/**
 * One page of comments with its PageInfoBean.
 */
public class CommentListBean {

    private PageInfoBean page_info;
    private List<ListBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A static nested class, so each row exists without a reference to the page that holds it.
     */
    public static class ListBean {

        private String comment_avatar;
        private String comment_username;
        /**
         * Epoch seconds.
         */
        private long comment_time;
        private String comment_content;

        public String getComment_avatar() {
            return comment_avatar;
        }

        public String getComment_username() {
            return comment_username;
        }

        /**
         * Multiply by 1000 before handing it to APIs that expect milliseconds.
         */
        public long getComment_time() {
            return comment_time;
        }

        public String getComment_content() {
            return comment_content;
        }
    }
}
