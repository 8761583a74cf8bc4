// Stand-in for Weibo SDK 4.x: the local video of a share.
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class VideoSourceObject {
    public Uri videoPath;
}
