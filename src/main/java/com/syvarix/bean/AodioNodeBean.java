package com.syvarix.bean;

/**
 * One lesson (course node) in audio, search and learning record lists. course_template 1 is video.
 */
public class AodioNodeBean {

    private int course_node_id;
    private String course_node_name;
    private String author_name;
    private String author_avatar;
    private String author_signs;
    private int course_template;
    private String image;
    private int course_node_count;
    /**
     * Position reached, in milliseconds.
     */
    private int cur_time;
    /**
     * Length of the lesson, in seconds.
     */
    private int total_time;

    public int getCourse_node_id() {
        return course_node_id;
    }

    public String getCourse_node_name() {
        return course_node_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_signs() {
        return author_signs;
    }

    public int getCourse_template() {
        return course_template;
    }

    public String getImage() {
        return image;
    }

    public int getCourse_node_count() {
        return course_node_count;
    }

    public int getCur_time() {
        return cur_time;
    }

    public int getTotal_time() {
        return total_time;
    }
}
