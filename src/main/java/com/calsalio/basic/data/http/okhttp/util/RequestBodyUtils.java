/*
 * Builds an OkHttp request body that streams an InputStream straight into the request, with its
 * length left unknown.
 */
package com.calsalio.basic.data.http.okhttp.util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request bodies read from a stream.
 */
public class RequestBodyUtils {
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    public static RequestBody create(final MediaType mediaType, final InputStream inputStream) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // -1 tells OkHttp the length is unknown, so no Content-Length is sent and the body
                // goes out chunked.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Each write drains the stream from its current position, so a second write starts
                // where the first ended.
                Source source = Okio.source(inputStream);
                sink.writeAll(source);
            }
        };
    }
}
