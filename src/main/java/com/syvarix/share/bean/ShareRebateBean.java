package com.syvarix.share.bean;

/**
 * Share card of a VIP card given to a friend: title, content, QR code picture and the short link.
 */
public class ShareRebateBean {

    private String title;
    private String content;
    private String share_qr_code;
    private String share_short_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getShare_qr_code() {
        return share_qr_code;
    }

    public String getShare_short_url() {
        return share_short_url;
    }
}
