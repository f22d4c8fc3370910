/*
 * Wraps a body and counts the bytes read through source(). Each read reports the running total,
 * the declared length and whether the end of the stream was reached. The content type and length
 * pass through unchanged.
 */
package com.calsalio.basic.data.http.okhttp.body;

import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listener how much of it has been read.
 */
public class DownloadProgressResponseBody extends ResponseBody {
    private final ResponseBody body;
    private final DownloadProgressListener listener;
    private BufferedSource source;

    public DownloadProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built once and cached, so the count carries across calls to source()
        // instead of restarting at zero.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // End of stream returns -1, which is not added to the count. For example, a
                    // 100-byte body read as 60, then 40, then -1 reports (60,100,false), then
                    // (100,100,false), then (100,100,true).
                    read += n == -1 ? 0 : n;
                    if (listener != null) {
                        // contentLength is -1 when the length is unknown, so the listener should
                        // rely on the done flag to learn when the stream ends.
                        listener.update(read, body.contentLength(), n == -1);
                    }
                    return n;
                }
            });
        }
        return source;
    }
}
