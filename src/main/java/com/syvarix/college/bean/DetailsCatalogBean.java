package com.syvarix.college.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Catalog of a course. Serializable, with an ArrayList, because the list is put into a Bundle.
 */
public class DetailsCatalogBean implements Serializable {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * One lesson. course_template 1 is video; is_free 1 may be played without buying;
     * current_speed is the position reached, in milliseconds.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String cover;
        private String course_file;
        private int course_template;
        private long current_speed;
        private int is_free;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getCourse_file() {
            return course_file;
        }

        public int getCourse_template() {
            return course_template;
        }

        public long getCurrent_speed() {
            return current_speed;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }
    }
}
