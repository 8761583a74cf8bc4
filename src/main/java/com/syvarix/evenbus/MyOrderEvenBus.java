/*
 * Single int type set with setType, which returns this so creating and setting fit in one
 * expression.
 */
package com.syvarix.evenbus;

/**
 * 我的订单-课程订单 点击导航
 */
public class MyOrderEvenBus extends BaseEvenBus {
    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public MyOrderEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
