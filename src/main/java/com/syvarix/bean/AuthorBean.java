/*
 * Read-only holder for one tutor. The fields have getters and no setters, so app code cannot
 * change a tutor after it is built.
 */
package com.syvarix.bean;

/**
 * One tutor (author) in search results and tutor lists.
 */
public class AuthorBean {

    private int id;
    private String avatar;
    private String realname;
    private String signs;
    private int follow_count;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRealname() {
        return realname;
    }

    public String getSigns() {
        return signs;
    }

    public int getFollow_count() {
        return follow_count;
    }
}
