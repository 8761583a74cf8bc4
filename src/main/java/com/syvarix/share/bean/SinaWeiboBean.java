/*
 * Carries the text, picture and link content for a Weibo share on top of BaseShareBean. Pictures
 * are int resource ids rather than paths or urls.
 */
package com.syvarix.share.bean;

public class SinaWeiboBean extends BaseShareBean {
    // 分享的文本
    private String text;
    // 分享的图片资源
    private int image;
    // 分享的标题
    private String title;
    // 分享的描述
    private String description;
    // 分享的缩略图资源
    private int thumbImage;
    // 分享的链接
    private String uri;
    // 默认文案
    private String defaultText;

    public String getText() {
        return text;
    }

    /**
     * Returns a drawable resource id; 0 means none was set.
     */
    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Also a resource id, and 0 when unset.
     */
    public int getThumbImage() {
        return thumbImage;
    }

    public String getUri() {
        return uri;
    }

    public String getDefaultText() {
        return defaultText;
    }
}
