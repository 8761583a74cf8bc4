package com.syvarix.utlis;

import android.os.SystemClock;
import android.view.View;

import com.syvarix.R;

/**
 * 防抖: a click on the same view within the interval of the last accepted one is invalid. The
 * last accepted time is kept in the view's tag R.id.anti_shake_last_click.
 */
public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 500;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long defaultTime) {
        long now = SystemClock.elapsedRealtime();
        Object last = target.getTag(R.id.anti_shake_last_click);
        if (last != null && now - (long) last < defaultTime) {
            return true;
        }
        target.setTag(R.id.anti_shake_last_click, now);
        return false;
    }
}
