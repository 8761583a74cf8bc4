/*
 * Carries only an int type, with no defined constants, through a chainable setter.
 */
package com.syvarix.evenbus;

public class RegisteredEven extends BaseEvenBus {
    private int type;

    public int getType() {
        return type;
    }

    public RegisteredEven setType(int type) {
        this.type = type;
        return this;
    }
}
