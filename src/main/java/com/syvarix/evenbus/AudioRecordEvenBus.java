/*
 * Message object holding one int type, set by a chainable setter; CLICK_TOP is its only defined
 * value.
 */
package com.syvarix.evenbus;

/**
 * 点击音频记录的返回
 */
public class AudioRecordEvenBus extends BaseEvenBus {

    /**
     * 点击导航条
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public AudioRecordEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
