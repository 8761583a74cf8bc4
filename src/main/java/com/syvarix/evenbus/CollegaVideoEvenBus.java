/*
 * Message object carrying three counts, a type and a list position, all ints that default to 0 and
 * are set through chainable setters.
 */
package com.syvarix.evenbus;

/**
 * 视频课程的点赞评论通知
 */
public class CollegaVideoEvenBus extends BaseEvenBus {

    /**
     * 点赞数量
     */
    public static final int PRAISE = 1;
    /**
     * 评论数量
     */
    public static final int COMMENT = 2;
    /**
     * 分享数量
     */
    public static final int SHARE = 3;
    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 4;

    private int praise;

    private int comment;

    private int share;

    /**
     * Set from PRAISE, COMMENT, SHARE or CLICK_TOP by the constants above, though setType accepts
     * any int and leaves all three count fields untouched.
     */
    private int type;

    /**
     * Stored as given; nothing in the class bounds it.
     */
    private int position;

    public int getShare() {
        return this.share;
    }

    public CollegaVideoEvenBus setShare(int share) {
        this.share = share;
        return this;
    }

    public int getComment() {
        return this.comment;
    }

    public CollegaVideoEvenBus setComment(int comment) {
        this.comment = comment;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public CollegaVideoEvenBus setType(int type) {
        this.type = type;
        return this;
    }

    public int getPraise() {
        return this.praise;
    }

    public CollegaVideoEvenBus setPraise(int praise) {
        this.praise = praise;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public CollegaVideoEvenBus setPosition(int position) {
        this.position = position;
        return this;
    }
}
