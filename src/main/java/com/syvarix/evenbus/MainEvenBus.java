/*
 * Carries an int type and an optional Bundle. setBundle stores the reference itself, so later
 * changes to that Bundle show through getBundle.
 */
package com.syvarix.evenbus;

import android.os.Bundle;

public class MainEvenBus extends BaseEvenBus {

    private int type;

    private Bundle bundle;

    public int getType() {
        return this.type;
    }

    public MainEvenBus setType(int type) {
        this.type = type;
        return this;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public MainEvenBus setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }
}
