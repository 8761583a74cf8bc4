/*
 * Holds one int type, 0 until set through a chainable setter; CLICK_TOP is the only defined value.
 */
package com.syvarix.evenbus;

/**
 * 我的收藏-课程 点击导航
 */
public class CollectionCourseEvenBus extends BaseEvenBus {
    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public CollectionCourseEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
