package com.syvarix.me.bean;

/**
 * Answer to an avatar upload: url of the stored picture.
 */
public class SaveAvatarBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
