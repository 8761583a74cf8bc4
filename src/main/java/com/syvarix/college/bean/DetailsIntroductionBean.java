/*
 * Carries course introduction data: course and author ids, content, the author's realname, avatar,
 * signs and content, a guide, and a course_details flag. Every setter returns this, so several
 * values can be set in one chained expression. The class is Serializable, so an instance can be
 * written out whole with Java serialization.
 */
package com.syvarix.college.bean;

import java.io.Serializable;

public class DetailsIntroductionBean implements Serializable{

    private int course_id;
    private int author_id;
    private String content;
    private String author_realname;
    private String author_avatar;
    private String author_signs;
    private String author_content;
    private String guide;

    /**
     * course_details is declared below its accessors; as a boolean field it reads false until
     * setCourse_details is called.
     */
    public boolean isCourse_details() {
        return course_details;
    }

    /**
     * Returning this lets a caller write new
     * DetailsIntroductionBean().setCourse_id(3).setGuide(text) and keep working on the same
     * instance.
     */
    public DetailsIntroductionBean setCourse_details(boolean course_details) {
        this.course_details = course_details;
        return this;
    }

    private boolean course_details;

    public String getGuide() {
        return guide;
    }

    public DetailsIntroductionBean setGuide(String guide) {
        this.guide = guide;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    /**
     * Unset int fields such as course_id and author_id read as 0 and unset String fields as null,
     * so a reader cannot tell an id of 0 from one that was never set.
     */
    public DetailsIntroductionBean setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public DetailsIntroductionBean setAuthor_id(int author_id) {
        this.author_id = author_id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public DetailsIntroductionBean setContent(String content) {
        this.content = content;
        return this;
    }

    public String getAuthor_realname() {
        return author_realname;
    }

    public DetailsIntroductionBean setAuthor_realname(String author_realname) {
        this.author_realname = author_realname;
        return this;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public DetailsIntroductionBean setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
        return this;
    }

    public String getAuthor_signs() {
        return author_signs;
    }

    public DetailsIntroductionBean setAuthor_signs(String author_signs) {
        this.author_signs = author_signs;
        return this;
    }

    public String getAuthor_content() {
        return author_content;
    }

    public DetailsIntroductionBean setAuthor_content(String author_content) {
        this.author_content = author_content;
        return this;
    }
}
