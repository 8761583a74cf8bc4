// Stand-in for GSYVideoPlayer (a renderer), plain: views, state and positions, no decoding.
// The subclass layout (getLayoutId) holds the views by id: start, title, back, fullscreen, thumb.
// "Playing" only moves the position on with elapsed real time from seekOnStart; the duration is
// unknown (0) as nothing is decoded.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected boolean mIfCurrentIsFullscreen;
    protected int mShrinkImageRes = -1;
    protected int mEnlargeImageRes = -1;

    protected View mStartButton;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;

    // position at the last start/pause, and when playing last (re)started
    private long mPosition;
    private long mPlayStartedAt;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findView("start");
        mTitleTextView = findView("title");
        mBackButton = findView("back");
        mFullscreenButton = findView("fullscreen");
        mThumbImageViewLayout = findView("thumb");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mCurrentState == CURRENT_STATE_NORMAL) {
                    clickStartIcon();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findView(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** Every state change passes here; subclasses hook in. */
    protected void setStateAndUi(int state) {
        // Only the state is kept here, so no view is shown or hidden and the thumb and start
        // button look the same in every state, whereas GSYVideoPlayer's standard player switches
        // its controls and thumb on each state change.
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setUp(String url, String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL && !TextUtils.equals(url, mUrl)) {
            release();
        }
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mThumbImageView = view;
    }

    /** Stops any other player, then prepares (at once) and plays from seekOnStart. */
    public void startPlayLogic() {
        StandardGSYVideoPlayer current = GSYVideoManager.instance().getCurrentPlayer();
        if (current != null && current != this) {
            current.release();
        }
        mPosition = mSeekOnStart;
        GSYVideoManager.instance().setCurrentPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mPlayStartedAt = SystemClock.elapsedRealtime();
        setStateAndUi(CURRENT_STATE_PLAYING);
        // The callback runs inside this call, right after the state turns to playing; in
        // GSYVideoPlayer onPrepared comes later, once the media has really been prepared.
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** The start button: play, pause or resume by state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            return (int) (mPosition + SystemClock.elapsedRealtime() - mPlayStartedAt);
        }
        return (int) mPosition;
    }

    public int getDuration() {
        return 0;
    }

    /**
     * Always this player, as no separate fullscreen window is made; GSYVideoPlayer returns its
     * fullscreen or small-window copy while one is open.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /**
     * The seek flag is ignored and play goes on from the position saved at pause; in
     * GSYVideoPlayer true makes it seek back to that saved position first.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mPlayStartedAt = SystemClock.elapsedRealtime();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
        mPosition = 0;
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenButton();
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenButton();
    }

    private void updateFullscreenButton() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (mFullscreenButton != null && res != -1) {
            mFullscreenButton.setImageResource(res);
        }
    }

    /** Marks this player as the fullscreen one (no separate window is made); again leaves it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            clearFullscreenLayout();
            return this;
        }
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.instance().setFullPlayer(this);
        updateFullscreenButton();
        // Returns this same player; GSYVideoPlayer returns the new player it creates for the
        // fullscreen window.
        return this;
    }

    /** Leaves fullscreen (back from GSYVideoManager.backFromWindowFull). */
    public void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.instance().setFullPlayer(null);
        updateFullscreenButton();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    public View getStartButton() {
        return mStartButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
