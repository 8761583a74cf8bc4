package com.syvarix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.R;

/**
 * Video player of the lesson screen; the screen wraps the start button (getClickStartIcon)
 * to check access first, and listens to play state changes.
 */
public class DetailsGSYVdioPlayer extends StandardGSYVideoPlayer {
    private Runnable playStatusListener;

    public DetailsGSYVdioPlayer(Context context) {
        super(context);
    }

    public DetailsGSYVdioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_details_gsy_video_player;
    }

    //开始/暂停
    public void getClickStartIcon() {
        clickStartIcon();
    }

    //播放状态变化时回调
    public void getPlayStatusListener(Runnable playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (playStatusListener != null) {
            playStatusListener.run();
        }
    }
}
