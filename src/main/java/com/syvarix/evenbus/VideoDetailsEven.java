/*
 * Message object gathering an id, name, cover, course_file, course_template, position,
 * current_speed and a type. Each field has a getter and a setter that returns the instance, so all
 * of them can be set in one chain.
 */
package com.syvarix.evenbus;

/**
 * 点击课程详情的目录要要修改播放内容的通知
 */
public class VideoDetailsEven extends BaseEvenBus {

    /**
     * 目录的点击事件
     */
    public static final int TYPE_CATAIOG = 1;

    private int id;

    /**
     * Null until its setter runs, and the same holds for course_file and name; the numeric fields
     * default to 0.
     */
    private String cover;

    private String course_file;

    private String name;

    /**
     * TYPE_CATAIOG is the only constant defined, and setType stores any int without checking it.
     */
    private int type;

    private int position;

    private int course_template;

    /**
     * The only long field, so it can hold values beyond the int range; it stays 0 unless set.
     */
    private long current_speed;

    public int getCourse_template() {
        return this.course_template;
    }

    public VideoDetailsEven setCourse_template(int course_template) {
        this.course_template = course_template;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public VideoDetailsEven setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public VideoDetailsEven setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public VideoDetailsEven setType(int type) {
        this.type = type;
        return this;
    }

    public int getId() {
        return this.id;
    }

    public VideoDetailsEven setId(int id) {
        this.id = id;
        return this;
    }

    public String getCover() {
        return this.cover;
    }

    public VideoDetailsEven setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public String getCourse_file() {
        return this.course_file;
    }

    public VideoDetailsEven setCourse_file(String course_file) {
        this.course_file = course_file;
        return this;
    }

    public long getCurrent_speed() {
        return this.current_speed;
    }

    public VideoDetailsEven setCurrent_speed(long current_speed) {
        this.current_speed = current_speed;
        return this;
    }
}
