// Stand-in for GSYVideoPlayer (a renderer), plain: views, state and positions, no decoding.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Screen lock toggled. */
public interface LockClickListener {

    void onClick(View view, boolean lock);
}
