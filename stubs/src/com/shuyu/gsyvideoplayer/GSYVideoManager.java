// Stand-in for GSYVideoPlayer (a renderer), plain: views, state and positions, no decoding.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Keeps the one player that plays (with its list tag and position) and the one in fullscreen. */
public class GSYVideoManager {
    private static GSYVideoManager videoManager;
    private StandardGSYVideoPlayer currentPlayer;
    private StandardGSYVideoPlayer fullPlayer;
    private int playPosition = -22;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /** A player starts: it becomes the current one, null clears it. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        currentPlayer = player;
        playPosition = player == null ? -22 : player.getPlayPosition();
        playTag = player == null ? "" : player.getPlayTag();
    }

    public void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer full = instance().fullPlayer;
        return full != null && CommonUtil.scanForActivity(full.getContext()) == activity;
    }

    /** Leaves fullscreen if a player of this context is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (isFullState(CommonUtil.scanForActivity(context))) {
            instance().fullPlayer.clearFullscreenLayout();
            return true;
        }
        return false;
    }

    public static void onPause() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.onVideoResume(true);
        }
    }

    public static void releaseAllVideos() {
        if (instance().currentPlayer != null) {
            instance().currentPlayer.release();
        }
        instance().setCurrentPlayer(null);
    }
}
