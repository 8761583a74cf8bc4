// Stand-in for FloatWindow: one app-wide floating view. FloatWindow.with(context).setView(view).setWidth(w)
// .setHeight(h).build() makes it; FloatWindow.get().show() adds the view to the WindowManager as an overlay
// window at the top left, hide() removes it.
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class FloatWindow {

    private static FloatWindow sFloatWindow;

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final View mView;
    private boolean mShowing;

    private FloatWindow(Builder builder) {
        mWindowManager = (WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = builder.mView;
        mParams = new WindowManager.LayoutParams(builder.mWidth, builder.mHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static FloatWindow get() {
        return sFloatWindow;
    }

    public void show() {
        if (!mShowing) {
            mWindowManager.addView(mView, mParams);
            mShowing = true;
        }
    }

    public void hide() {
        if (mShowing) {
            mWindowManager.removeView(mView);
            mShowing = false;
        }
    }

    public View getView() {
        return mView;
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        /** Makes the window FloatWindow.get() returns; it stays hidden until show(). */
        public void build() {
            // A second build hides and replaces the existing window, whereas FloatWindow throws
            // IllegalArgumentException when a window under the same tag, the default one if none
            // is set, was already built.
            if (sFloatWindow != null) {
                sFloatWindow.hide();
            }
            sFloatWindow = new FloatWindow(this);
        }
    }
}
