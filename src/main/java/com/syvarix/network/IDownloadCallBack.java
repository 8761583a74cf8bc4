/*
 * Callback that reports download progress as bytes done against the total.
 */
package com.syvarix.network;

/**
 * 类描述：下载进度 回调
 */
public interface IDownloadCallBack {

    void onProgress(long progress, long total);

}
