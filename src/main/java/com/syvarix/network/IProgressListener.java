/*
 * Callback for transfer progress of one URL: bytes read, content length and a completion flag.
 */
package com.syvarix.network;

/**
 * 类描述：进度 回调
 */
public interface IProgressListener {

    void update(String url, long bytesRead, long contentLength, boolean done);

}
