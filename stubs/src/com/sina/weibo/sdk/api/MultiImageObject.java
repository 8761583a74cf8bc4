// Stand-in for Weibo SDK 4.x: several images of a share.
package com.sina.weibo.sdk.api;

public class MultiImageObject {
}
