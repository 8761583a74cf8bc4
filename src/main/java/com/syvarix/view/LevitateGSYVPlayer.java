/*
 * A StandardGSYVideoPlayer whose only change is its layout: getLayoutId returns
 * view_levitate_gsy_player, so the base player builds its controls from that layout instead of its
 * default one.
 */
package com.syvarix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.R;

/**
 * Small player of the floating window.
 */
public class LevitateGSYVPlayer extends StandardGSYVideoPlayer {

    public LevitateGSYVPlayer(Context context) {
        super(context);
    }

    public LevitateGSYVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_levitate_gsy_player;
    }
}
