/*
 * Holds one video lesson. Only the three counters, the praise flag and click have setters, so a
 * list can update a row in place after a like, comment or share. Identity, title, image and url
 * stay as received.
 */
package com.syvarix.bean;

/**
 * One video lesson of the video list. click is a list flag of the app, not sent by the server.
 */
public class VideoNodeBean {

    private int course_node_id;
    private String course_node_name;
    private String author_name;
    /**
     * Length of the video, in seconds.
     */
    private int total_time;
    private String image;
    private String url;
    private int praise_count;
    private int comment_count;
    private int share_count;
    private boolean is_praise;
    private boolean click;

    public int getCourse_node_id() {
        return course_node_id;
    }

    public String getCourse_node_name() {
        return course_node_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public int getTotal_time() {
        return total_time;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getPraise_count() {
        return praise_count;
    }

    /**
     * Changes only this object; a list already showing it must be refreshed before the new count
     * appears.
     */
    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * False on every new object, since nothing from the server sets it; only setClick changes it.
     */
    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
