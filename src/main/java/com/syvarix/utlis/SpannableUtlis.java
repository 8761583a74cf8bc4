/*
 * Singleton that wraps a plain String in a new SpannableStringBuilder carrying a single span.
 * Spans cover a font size, a text color over a character range, or an underline over the whole
 * text. Each method starts from the plain text again, so results are not combined; to stack
 * styles, the caller must add further spans to one returned builder.
 */
package com.syvarix.utlis;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public class SpannableUtlis {

    private SpannableUtlis() {
    }

    private static class SpannableHolder {
        private static final SpannableUtlis spannable = new SpannableUtlis();
    }

    public static SpannableUtlis getInstance() {
        return SpannableHolder.spannable;
    }

    /**
     * 修改字体大小
     *
     * @param text      内容
     * @param fontSize  设置字体大小
     * @param fromIndex 起始位置
     * @param toIndex   结束位置
     */
    public SpannableStringBuilder setAbsoluteSizeSpan(String text, int fontSize, int fromIndex, int toIndex) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // true makes fontSize a dip value. The range is from inclusive to to exclusive, so ("Price
        // 99", 20, 6, 8) enlarges "99". An out-of-range index throws.
        ssb.setSpan(new AbsoluteSizeSpan(fontSize, true), fromIndex, toIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 修改字体颜色
     *
     * @param text      内容
     * @param color     设置字体颜色
     * @param fromIndex 起始位置
     * @param toIndex   结束位置
     */
    public SpannableStringBuilder setForegroundColorSpan(String text, int color, int fromIndex, int toIndex) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // color is an ARGB int, not a resource id. INCLUSIVE_EXCLUSIVE lets text inserted at the
        // range start take the span, but not text inserted at its end.
        ssb.setSpan(new ForegroundColorSpan(color), fromIndex, toIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 设置文字下划线
     *
     * @param text 内容
     */
    public SpannableStringBuilder setUnderlineSpan(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps later insertions at either
        // end from being underlined.
        ssb.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
