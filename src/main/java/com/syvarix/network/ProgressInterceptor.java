/*
 * Reports download progress for OkHttp calls. The interceptor lets the request proceed, then
 * returns the same response with its body wrapped in ProgressResponseBody. When the body is read,
 * a forwarding source adds up the bytes and calls the listener on every read with the url, the
 * bytes so far, the total length and whether the end has been reached. The listener runs on
 * whatever thread reads the body.
 */
package com.syvarix.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度拦截器: wraps the response body and reports the bytes read so far as it streams.
 */
public class ProgressInterceptor implements Interceptor {
    /**
     * One listener serves every response that passes through this interceptor, and the url tells
     * the calls apart.
     */
    private IProgressListener mProgressListener;

    public ProgressInterceptor(IProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Headers and status pass through unchanged; only the body is swapped.
        Response response = chain.proceed(chain.request());
        String url = chain.request().url().toString();
        // The wrapped body still delegates its type and length to the original.
        return response.newBuilder().body(new ProgressResponseBody(url, response.body(), mProgressListener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody responseBody;
        private final IProgressListener progressListener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody, IProgressListener progressListener) {
            this.url = url;
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            // OkHttp returns -1 when the length is unknown, and that -1 is also passed to the
            // listener as the total.
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is built once and cached, so repeated source() calls share one stream and
            // the byte count is not reset.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    // The counter lives in this one source, so each response counts from zero.
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // super.read returns -1 once the body is exhausted.
                        long bytesRead = super.read(sink, byteCount);
                        // -1 是读完了
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // This is called on every read, including the last; reads of 8192, 8192
                        // and 1616 on a length of 18000 report 8192, 16384 and 18000, then 18000
                        // again with done true.
                        progressListener.update(url, totalBytesRead, contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
