/*
 * Stateless singleton that builds rectangle GradientDrawables for view backgrounds. Each call
 * makes and returns a new drawable, so callers can change or share the result without affecting
 * other callers. One method gives a solid fill with a border and rounded corners, and the other
 * gives a linear gradient with rounded corners.
 */
package com.syvarix.utlis;

import android.graphics.drawable.GradientDrawable;

public class GradientDrawabUtlis {

    private GradientDrawabUtlis() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and class initialization makes it a single instance.
     */
    private static class GradientDrawabHolder {
        private static final GradientDrawabUtlis drawab = new GradientDrawabUtlis();
    }

    public static GradientDrawabUtlis getInstance() {
        return GradientDrawabHolder.drawab;
    }

    /**
     * 创建一个矩形，并且带边框的drawable
     *
     * @param bgColor     背景颜色
     * @param cornerRadii 弧度
     * @param widths      边框大小
     * @param strokeColor 边框颜色
     */
    public GradientDrawable setGradientDrawableRectangle(int bgColor, int cornerRadii, int widths, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //矩形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(bgColor);
        // The int radius is applied as a float in pixels, equally to all four corners.
        gradientDrawable.setCornerRadius(cornerRadii);
        // The stroke width is in pixels; strokeColor is an ARGB color value, not a resource id.
        gradientDrawable.setStroke(widths, strokeColor);
        return gradientDrawable;
    }

    /**
     * 创建一个矩形 + 线性渐变 + 圆角
     *
     * @param colors      线性渐变的颜色
     * @param cornerRadii 弧度
     * @param orientation 渐变颜色的角度方向
     */
    public GradientDrawable setRectangleLinearGradient(int[] colors, int cornerRadii, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Orientation sets the gradient direction; for example LEFT_RIGHT puts colors[0] at the
        // left edge and the last color at the right.
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setCornerRadius(cornerRadii);
        // The colors are spread evenly along the orientation in array order.
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }

}
