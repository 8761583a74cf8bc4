/*
 * Carries an int type and a String message, both set through chainable setters; no type constants
 * exist, so any int is stored as given.
 */
package com.syvarix.evenbus;

public class LoginEven extends BaseEvenBus {

    private int type;

    private String message;

    public int getType() {
        return this.type;
    }

    public LoginEven setType(int type) {
        this.type = type;
        return this;
    }

    public String getMessage() {
        return this.message;
    }

    public LoginEven setMessage(String message) {
        this.message = message;
        return this;
    }
}
