/*
 * Holds one course's data, the buy and collection flags, the author profile and the lesson
 * catalog. Only is_collection has a setter, so collecting or uncollecting can be shown on the same
 * object while everything else stays as received.
 */
package com.syvarix.college.bean;

/**
 * A course with its author and its catalog (course_node). sale_price is in cents, as text.
 */
public class CourseDetailsBean {

    private int id;
    private String name;
    private String cover;
    /**
     * Cents as text: for example "1990" is 19.90 after dividing by 100, so parse it before any
     * arithmetic.
     */
    private String sale_price;
    private int player_num;
    private int course_node_count;
    /**
     * is_boutique is an int while is_buy and is_collection are booleans, so it is compared against
     * a number, not true.
     */
    private int is_boutique;
    private boolean is_buy;
    private boolean is_collection;
    private int author_id;
    private String author_avatar;
    private String author_realname;
    private String author_content;
    private String author_signs;
    private String guide;
    private String content;
    private DetailsCatalogBean course_node;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getPlayer_num() {
        return player_num;
    }

    public int getCourse_node_count() {
        return course_node_count;
    }

    public int getIs_boutique() {
        return is_boutique;
    }

    public boolean isIs_buy() {
        return is_buy;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    /**
     * Changes only this object; views already showing the old state need updating separately.
     */
    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_realname() {
        return author_realname;
    }

    public String getAuthor_content() {
        return author_content;
    }

    public String getAuthor_signs() {
        return author_signs;
    }

    public String getGuide() {
        return guide;
    }

    public String getContent() {
        return content;
    }

    public DetailsCatalogBean getCourse_node() {
        return course_node;
    }
}
