// Stand-in for GSYVideoPlayer (a renderer), plain: views, state and positions, no decoding.
package com.shuyu.gsyvideoplayer.listener;

/** Empty callback to override only the events needed. */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
