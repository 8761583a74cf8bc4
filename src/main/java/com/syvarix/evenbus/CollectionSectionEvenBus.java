/*
 * Carries one int type through a setter that returns the instance, e.g. new
 * CollectionSectionEvenBus().setType(CLICK_TOP).
 */
package com.syvarix.evenbus;

/**
 * 我的收藏-小节点击导航
 */
public class CollectionSectionEvenBus extends BaseEvenBus {
    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public CollectionSectionEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
