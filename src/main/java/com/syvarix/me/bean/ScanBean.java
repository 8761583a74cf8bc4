/*
 * Holds four string fields (card number, event, short share URL and b) with plain accessors and no
 * checks, so any unset field reads as null.
 */
package com.syvarix.me.bean;

public class ScanBean {

    private String card_num;
    private String event;
    private String share_short_url;
    private String b;

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getShare_short_url() {
        return share_short_url;
    }

    public void setShare_short_url(String share_short_url) {
        this.share_short_url = share_short_url;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }
}
