/*
 * Holds a single int type, read by getType and set by setType, which returns this for chaining.
 */
package com.syvarix.evenbus;

/**
 * 点击首页
 */
public class HomeEveBus extends BaseEvenBus {

    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public HomeEveBus setType(int type) {
        this.type = type;
        return this;
    }
}
