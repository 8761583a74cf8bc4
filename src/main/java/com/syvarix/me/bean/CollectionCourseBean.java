/*
 * Carries one page of collected courses: paging data as a PageInfoBean plus a list of entries.
 * Each entry pairs the collection record's own id, target id and creation time with the collected
 * course's name, creation time, template number, and author name and avatar. All members are plain
 * getters and setters with no checks, so unset fields read as null or zero.
 */
package com.syvarix.me.bean;

import com.syvarix.bean.PageInfoBean;

import java.util.List;

public class CollectionCourseBean {

    private PageInfoBean page_info;
    private List<ListBean> list;

    public PageInfoBean getPage_info() {
        return page_info;
    }

    public void setPage_info(PageInfoBean page_info) {
        this.page_info = page_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Id of the collection record itself, distinct from collection_obj_id, which holds the id
         * of the collected object.
         */
        private int collection_id;
        private int collection_obj_id;
        /**
         * Both timestamps are longs; this class fixes no unit or format for either of them.
         */
        private long collection_create_time;
        private String obj_name;
        private long obj_create_time;
        /**
         * Stored as a number; nothing here maps it to a template.
         */
        private int obj_course_template;
        private String author_realname;
        /**
         * Author avatar and real name stay null when the setters are never called.
         */
        private String author_avatar;

        public int getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(int collection_id) {
            this.collection_id = collection_id;
        }

        public int getCollection_obj_id() {
            return collection_obj_id;
        }

        public void setCollection_obj_id(int collection_obj_id) {
            this.collection_obj_id = collection_obj_id;
        }

        public long getCollection_create_time() {
            return collection_create_time;
        }

        public void setCollection_create_time(long collection_create_time) {
            this.collection_create_time = collection_create_time;
        }

        public String getObj_name() {
            return obj_name;
        }

        public void setObj_name(String obj_name) {
            this.obj_name = obj_name;
        }

        public long getObj_create_time() {
            return obj_create_time;
        }

        public void setObj_create_time(long obj_create_time) {
            this.obj_create_time = obj_create_time;
        }

        public int getObj_course_template() {
            return obj_course_template;
        }

        public void setObj_course_template(int obj_course_template) {
            this.obj_course_template = obj_course_template;
        }

        public String getAuthor_realname() {
            return author_realname;
        }

        public void setAuthor_realname(String author_realname) {
            this.author_realname = author_realname;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public void setAuthor_avatar(String author_avatar) {
            this.author_avatar = author_avatar;
        }
    }
}
