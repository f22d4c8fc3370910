package com.calsalio.open.sdk.sleepble.core.http.mapper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rx.functions.Func1;

/**
 * Reads a whole response body as JSON of the given type; a String type takes the body as text.
 * It is a plain Func1, so a stream mapped with it takes its type from the transformer that follows.
 */
public class ResponseBodyMapper<T> implements Func1 {
    private static final Gson GSON = new Gson();
    private final Type type;

    public ResponseBodyMapper(Class<T> clazz) {
        this((Type) clazz);
    }

    public ResponseBodyMapper(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T call(Object response) {
        ResponseBody body = (ResponseBody) response;
        try {
            String text = body.string();
            // A String type takes the raw text, because Gson would expect a quoted JSON string.
            return type == String.class ? (T) text : GSON.<T>fromJson(text, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The body is closed whether reading or parsing succeeded.
            body.close();
        }
    }
}
