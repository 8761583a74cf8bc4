/*
 * Wraps one int type, 0 by default and set through a setter that returns the instance; CLICK_TOP
 * is its only constant.
 */
package com.syvarix.evenbus;

/**
 * 点击视频记录的返回
 */
public class VideoRecordEvenBus extends BaseEvenBus {

    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public VideoRecordEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
