package com.syvarix.share.bean;

/**
 * Share card of a lesson, course or tutor: title, description, thumbnail and the short link.
 */
public class ShareBean {

    private String title;
    private String description;
    private String thumb_url;
    private String full_short_url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getFull_short_url() {
        return full_short_url;
    }
}
