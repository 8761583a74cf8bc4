/*
 * Lazily created singleton that puts a resource drawable on one side of a TextView at its
 * intrinsic size. Every call replaces all four compound drawables at once, so setting one side
 * also removes whatever was on the other sides. A resource id of 0 clears all four sides, and a
 * null TextView is ignored.
 */
package com.syvarix.utlis;

import android.content.Context;
import android.widget.TextView;

public class CompoundDrawablesUtlis {

    private Context mContext;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CompoundDrawablesUtlis drawablesUtlis;

    private CompoundDrawablesUtlis(Context context) {
        // The application context is stored so the singleton does not hold an Activity passed in
        // by the first caller.
        this.mContext = context.getApplicationContext();
    }

    public static CompoundDrawablesUtlis getInstance(Context context) {
        // Only the first caller's context is used; context arguments on later calls are ignored.
        if (null == drawablesUtlis) {
            synchronized (CompoundDrawablesUtlis.class) {
                if (null == drawablesUtlis) {
                    drawablesUtlis = new CompoundDrawablesUtlis(context);
                }
            }
        }
        return drawablesUtlis;
    }

    //左边
    public void setDrawableLeft(TextView textView, int resId) {
        if (textView != null) {
            if (resId == 0) {
                // Id 0 means no drawable, and all four sides are cleared, not only the left one.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Passing null for top, right and bottom removes any drawable already on those
                // sides.
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(resId), null, null, null);
            }
        }
    }

    //右边
    public void setDrawableRight(TextView textView, int resId) {
        if (textView != null) {
            if (resId == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // As with the left side, the other three sides are set to null here.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(resId), null);
            }
        }
    }

    //左右
    public void setDrawableRightLeft(TextView textView, int ledftResId, int rightResId) {
        if (textView != null) {
            // If either id is 0, both icons are dropped; for example (iconId, 0) shows no left
            // icon either.
            if (rightResId == 0 || ledftResId == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ledftResId), null, mContext.getResources().getDrawable(rightResId), null);
            }

        }
    }

    //上边
    public void setDrawableTop(TextView textView, int resId) {
        if (textView != null) {
            if (resId == 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Left, right and bottom are cleared, leaving only the top drawable.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(resId), null, null);
            }
        }
    }
}
