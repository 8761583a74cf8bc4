/*
 * Holds one int type set through a chainable setter; CHECK_IN is the only defined value.
 */
package com.syvarix.evenbus;

public class MeEvenBus extends BaseEvenBus {
    /**
     * 点击签到
     */
    public static final int CHECK_IN = 1;

    private int type;

    public int getType() {
        return this.type;
    }

    public MeEvenBus setType(int type) {
        this.type = type;
        return this;
    }
}
