/*
 * Extends the standard GSY player with a row layout, public handles to the row's views, and a
 * callback run on every state change. Each constructor calls super first, which inflates the
 * layout named by getLayoutId, and only then does initView look the handles up in it. The screen
 * reads the handles directly and, through getPlayStatusListener, reacts whenever setStateAndUi
 * moves the player to a new state; a second registration replaces the first.
 */
package com.syvarix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.syvarix.R;

/**
 * Inline player of a video list row. rlMask dims the rows that are not the chosen one,
 * constraintTitle is the bottom strip (with tvVideoTime) shown until the row is played.
 */
public class ListGSYVdioPlayer extends StandardGSYVideoPlayer {
    public TextView tvVideoTime;
    public View rlMask;
    public View constraintTitle;
    public ImageView ivStart;
    public TextView tvTitleTextView;
    public View thumb;
    private Runnable playStatusListener;

    public ListGSYVdioPlayer(Context context) {
        super(context);
        initView();
    }

    public ListGSYVdioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        tvVideoTime = findViewById(R.id.tv_video_time);
        rlMask = findViewById(R.id.rl_mask);
        constraintTitle = findViewById(R.id.constraint_title);
        ivStart = findViewById(R.id.start);
        tvTitleTextView = findViewById(R.id.title);
        thumb = findViewById(R.id.thumb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_list_gsy_player;
    }

    //播放状态变化时回调
    public void getPlayStatusListener(Runnable playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    @Override
    protected void setStateAndUi(int state) {
        // The listener runs after super, so it sees the views as the base player has just set
        // them; with no listener registered the step is skipped.
        super.setStateAndUi(state);
        if (playStatusListener != null) {
            playStatusListener.run();
        }
    }
}
