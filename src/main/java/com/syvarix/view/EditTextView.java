/*
 * A plain AppCompatEditText subclass: each of its three constructors only passes its arguments to
 * the parent, so it behaves exactly like AppCompatEditText wherever it is used.
 */
package com.syvarix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框 of the login, registration and search screens.
 */
public class EditTextView extends AppCompatEditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
