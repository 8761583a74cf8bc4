/*
 * Serializable holder for one WeChat share request: a type string, target scene, link, title,
 * description and thumbnail string. Each setter stores its argument and returns this, so a caller
 * can chain setters to build the bean in a single expression. Getters return the fields as stored,
 * and unset fields stay null, or 0 for scene.
 */
package com.syvarix.share.bean;

public class WeChatShareBean extends BaseShareBean {
    // 分享类型 text 文本 image图片 video视频 music音乐 webpage网页
    private String text;
    // 0 分享到微信好友 1 分享到微信朋友圈 2 分享到微信收藏
    private int scene;
    // 分享的链接
    private String url;
    // 分享的标题
    private String title;
    // 分享的描述
    private String description;
    // 分享的图片，二进制图片
    private String thumbData;

    public String getText() {
        return text;
    }

    public WeChatShareBean setText(String text) {
        this.text = text;
        return this;
    }

    public int getScene() {
        return scene;
    }

    public WeChatShareBean setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public WeChatShareBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WeChatShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public WeChatShareBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getThumbData() {
        return thumbData;
    }

    public WeChatShareBean setThumbData(String thumbData) {
        this.thumbData = thumbData;
        return this;
    }
}
