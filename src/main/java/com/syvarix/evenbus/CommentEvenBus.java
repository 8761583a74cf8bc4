/*
 * Carries one int type through a chainable setter; TYPE_REFRESH is the only value defined.
 */
package com.syvarix.evenbus;

public class CommentEvenBus extends BaseEvenBus {

    /**
     * 刷新评论
     */
    public static final int TYPE_REFRESH = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public CommentEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
