// Stand-in for Weibo SDK 4.x: a share handler with no Weibo service behind it; registering does nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }
}
