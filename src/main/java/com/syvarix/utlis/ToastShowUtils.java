/*
 * Shows short toasts through a single instance and the application context. Success and failure
 * messages go through show, which keeps the last toast in mToast so the cancel variant can replace
 * it at once. The icon toast builds its own layout on each call and is not kept in mToast.
 */
package com.syvarix.utlis;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.Utils;
import com.syvarix.R;

/**
 * 短提示: success and failure toasts (centred unless a gravity is given), and one with an icon.
 */
public class ToastShowUtils {
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static ToastShowUtils toastShowUtils;
    /**
     * Only the last toast made by show; icon toasts are never stored here.
     */
    private Toast mToast;

    private ToastShowUtils() {
    }

    /**
     * Double-checked locking creates the instance once even when threads race on the first call.
     */
    public static ToastShowUtils getInstance() {
        if (null == toastShowUtils) {
            synchronized (ToastShowUtils.class) {
                if (null == toastShowUtils) {
                    toastShowUtils = new ToastShowUtils();
                }
            }
        }
        return toastShowUtils;
    }

    public void showCustomShortSuccess(String msg) {
        // Without a gravity the toast is centred.
        showCustomShortSuccess(msg, Gravity.CENTER);
    }

    public void showCustomShortSuccess(String msg, int gravity) {
        show(msg, gravity, false);
    }

    public void showCustomShortFailure(String msg) {
        showCustomShortFailure(msg, Gravity.CENTER);
    }

    public void showCustomShortFailure(String msg, int gravity) {
        // Success and failure both go through show with cancel false, so they differ only in the
        // caller's message.
        show(msg, gravity, false);
    }

    /**
     * cancel true: the toast still showing is replaced at once instead of queued (repeated failures).
     */
    public void showCustomShortFailure(String msg, boolean cancel) {
        show(msg, Gravity.CENTER, cancel);
    }

    //带图标
    public void showCustomShorte(@DrawableRes int icon, String msg) {
        // The application context is used, so the toast needs no live activity.
        LinearLayout layout = new LinearLayout(Utils.getApp());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // dp_10 in pixels gives the padding and is also the second argument to the gradient
        // helper.
        int padding = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.dp_10);
        layout.setPadding(padding, padding, padding, padding);
        // 0xCC000000 is black with alpha 0xCC, about 80% opaque.
        layout.setBackground(GradientDrawabUtlis.getInstance().setGradientDrawableRectangle(0xCC000000, padding, 0, 0xCC000000));
        ImageView imageView = new ImageView(Utils.getApp());
        imageView.setImageResource(icon);
        layout.addView(imageView);
        TextView textView = new TextView(Utils.getApp());
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        // A fresh Toast on each call, so repeated calls queue one after another.
        Toast toast = new Toast(Utils.getApp());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void show(String msg, int gravity, boolean cancel) {
        // With cancel false, the toast still showing is left alone and the new one waits behind
        // it.
        if (cancel && mToast != null) {
            mToast.cancel();
        }
        // The field always points at the newest toast, which is the one the next cancel call will
        // close.
        mToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        mToast.setGravity(gravity, 0, 0);
        mToast.show();
    }
}
