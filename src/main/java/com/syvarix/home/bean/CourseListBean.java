/*
 * Holds one page of the course list: page_info carries the paging data and list carries the
 * courses on that page. Neither field has a setter or a default, so data without one of them
 * leaves it null and callers must check before use.
 */
package com.syvarix.home.bean;

import com.syvarix.bean.PageInfoBean;

import java.util.List;

/**
 * One page of courses with its PageInfoBean.
 */
public class CourseListBean {

    private PageInfoBean page_info;
    private List<ListBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One course row: cover and name, the author's real name and signs, and course_node_count, an
     * int that reads 0 when never set.
     */
    public static class ListBean {

        private int id;
        private String cover;
        private String name;
        private String author_realname;
        private String author_signs;
        private int course_node_count;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getAuthor_realname() {
            return author_realname;
        }

        public String getAuthor_signs() {
            return author_signs;
        }

        public int getCourse_node_count() {
            return course_node_count;
        }
    }
}
