/*
 * Carries the home page data as seven independent lists, one per section, each with its own row
 * type. The row types share fields through inheritance: HotVideoBean extends MyLikeVideoBean,
 * which extends MyLikeAudioBean. A hot or liked video row therefore also has course_node_id,
 * course_node_name, author_name and image, and code that takes a MyLikeAudioBean can show any of
 * the three. All values are read through getters only; nothing here sets them.
 */
package com.syvarix.home.bean;

import java.util.List;

/**
 * Home page data: one list per section. A section the server leaves out stays null.
 */
public class HomeBean {

    private List<AdsBean> ads;
    private List<MyLikeVideoBean> my_like_video;
    private List<MyLikeAudioBean> my_like_audio;
    private List<BoutiqueCourseBean> boutique_course;
    private List<HotVideoBean> hot_video;
    private List<AuthorRankBean> author_rank;
    private List<HotAudioBean> hot_audio;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<MyLikeVideoBean> getMy_like_video() {
        return my_like_video;
    }

    public List<MyLikeAudioBean> getMy_like_audio() {
        return my_like_audio;
    }

    public List<BoutiqueCourseBean> getBoutique_course() {
        return boutique_course;
    }

    public List<HotVideoBean> getHot_video() {
        return hot_video;
    }

    public List<AuthorRankBean> getAuthor_rank() {
        return author_rank;
    }

    public List<HotAudioBean> getHot_audio() {
        return hot_audio;
    }

    /**
     * One banner: image is shown, gotourl is opened on a tap.
     */
    public static class AdsBean {

        private String image;
        private String gotourl;

        public String getImage() {
            return image;
        }

        public String getGotourl() {
            return gotourl;
        }
    }

    /**
     * A video row is a liked-audio row plus its length, so it can go wherever a MyLikeAudioBean is
     * expected.
     */
    public static class MyLikeVideoBean extends MyLikeAudioBean {

        /**
         * Length of the video, in seconds.
         */
        private int total_time;

        /**
         * Raw seconds, for example 125, which is 2:05 when shown as m:ss.
         */
        public int getTotal_time() {
            return total_time;
        }
    }

    public static class MyLikeAudioBean {

        private int course_node_id;
        private String course_node_name;
        private String author_name;
        private String image;

        public int getCourse_node_id() {
            return course_node_id;
        }

        public String getCourse_node_name() {
            return course_node_name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Points at its item by id rather than by course_node_id as the node rows do.
     */
    public static class BoutiqueCourseBean {

        private int id;
        private String name;
        private String author_name;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Same fields as MyLikeVideoBean.
     */
    public static class HotVideoBean extends MyLikeVideoBean {
    }

    public static class AuthorRankBean {

        private String author_avatar;
        private String realname;
        /**
         * "+" up, "-" down, "=" unchanged.
         */
        private String rank_change;

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getRank_change() {
            return rank_change;
        }
    }

    /**
     * Shares several field names with MyLikeAudioBean but does not extend it, so it cannot be
     * passed where that type is expected; it adds course_name, author_signs and learn_count.
     */
    public static class HotAudioBean {

        private int course_node_id;
        private String course_name;
        private String course_node_name;
        private String author_name;
        private String author_signs;
        /**
         * An int with no default, so a missing count reads as 0 rather than as empty.
         */
        private int learn_count;
        private String image;

        public int getCourse_node_id() {
            return course_node_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getCourse_node_name() {
            return course_node_name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_signs() {
            return author_signs;
        }

        public int getLearn_count() {
            return learn_count;
        }

        public String getImage() {
            return image;
        }
    }
}
