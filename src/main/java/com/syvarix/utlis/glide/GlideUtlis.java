/*
 * Wraps Glide image loading with one set of shapes: plain, placeholder, circle, rounded rectangle,
 * centre-cropped square and bitmap target. One instance holds the application context, and every
 * load goes through Glide.with(mContext), so requests are not tied to an activity's lifecycle.
 */
package com.syvarix.utlis.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.syvarix.R;

/**
 * 图片加载: loads go through the application context, so a screen that has
 * closed meanwhile makes no load throw.
 */
public class GlideUtlis {
    private static GlideUtlis glideUtlis;
    /**
     * Taken from the first caller only; the contexts passed to later getInstance calls are
     * ignored.
     */
    private Context mContext;

    private GlideUtlis(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public static GlideUtlis getInstance(Context context) {
        if (null == glideUtlis) {
            synchronized (GlideUtlis.class) {
                if (null == glideUtlis) {
                    glideUtlis = new GlideUtlis(context);
                }
            }
        }
        return glideUtlis;
    }

    public void setGlide(String url, ImageView imageView) {
        // No placeholder, so the view keeps its old image until the load finishes.
        Glide.with(mContext).load(url).into(imageView);
    }

    //加载中和失败时显示 placeholder
    public void setGlide(String url, @DrawableRes int placeholder, ImageView imageView) {
        // The same drawable is shown while loading and when the load fails.
        Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    //圆形
    public void setGlideCircle(String url, ImageView imageView) {
        Glide.with(mContext).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    //圆角矩形
    public void setGlideRectangle(String url, ImageView imageView) {
        // getDimensionPixelSize converts dp_5 to whole pixels for the current screen density.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.dp_5);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image and
        // stay visible in the view.
        Glide.with(mContext).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    //方形 (居中裁剪)
    public void setGlideSquare(String url, ImageView imageView) {
        Glide.with(mContext).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    public void setGlideCustomTarget(String url, CustomTarget<Bitmap> target) {
        // asBitmap makes the target receive a decoded Bitmap rather than a Drawable.
        Glide.with(mContext).asBitmap().load(url).into(target);
    }
}
