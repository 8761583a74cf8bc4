/*
 * Holds a tutor's page as parsed from the server: the text profile, background picture, follow
 * state and a list of courses. Only the follow state has a setter, so a follow toggle can be shown
 * without reloading the page.
 */
package com.syvarix.me.bean;

import java.util.List;

/**
 * A tutor's page: profile, follow state and boutique courses.
 */
public class TutorDetailsBean {

    private int id;
    private String realname;
    private String signs;
    private String content;
    private String bg_img;
    /**
     * Set locally after a follow or unfollow succeeds.
     */
    private boolean is_follow;
    /**
     * Each entry carries just the id, name and cover needed for one course tile.
     */
    private List<BoutiqueCourseBean> boutique_course;

    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getSigns() {
        return signs;
    }

    public String getContent() {
        return content;
    }

    public String getBg_img() {
        return bg_img;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public List<BoutiqueCourseBean> getBoutique_course() {
        return boutique_course;
    }

    public static class BoutiqueCourseBean {

        private int id;
        private String name;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
