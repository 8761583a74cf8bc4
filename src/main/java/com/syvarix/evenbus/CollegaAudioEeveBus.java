/*
 * Single-field message: an int type, 0 until setType runs; setType returns the instance so calls
 * can chain.
 */
package com.syvarix.evenbus;

/**
 * 音频课程的点击事件
 */
public class CollegaAudioEeveBus extends BaseEvenBus {

    /**
     * 点击导航
     */
    public static final int CLICK_TOP = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public CollegaAudioEeveBus setType(int type) {
        this.type = type;
        return this;
    }
}
