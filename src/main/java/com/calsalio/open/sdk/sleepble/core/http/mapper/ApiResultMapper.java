package com.calsalio.open.sdk.sleepble.core.http.mapper;

import com.calsalio.basic.model.ApiResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rx.functions.Func1;

/**
 * Reads the cloud's answer ({code, msg, data}) from a response body, with data of the given type.
 * It is a plain Func1, so a stream mapped with it takes its type from the transformer that follows.
 */
public class ApiResultMapper<T> implements Func1 {
    private static final Gson GSON = new Gson();
    private final Type resultType;

    public ApiResultMapper(Class<T> clazz) {
        this((Type) clazz);
    }

    public ApiResultMapper(Type type) {
        // Builds ApiResult<T> at runtime, e.g. ApiResult<DeviceModel>, so Gson fills data with T
        // and not with generic maps.
        resultType = TypeToken.getParameterized(ApiResult.class, type).getType();
    }

    @Override
    public ApiResult<T> call(Object response) {
        ResponseBody body = (ResponseBody) response;
        try {
            return GSON.fromJson(body.string(), resultType);
        } catch (IOException e) {
            // Func1 cannot throw checked exceptions; wrapped unchecked, the failure reaches the
            // stream's onError.
            throw new RuntimeException(e);
        } finally {
            // The body is closed on every path, including a failed read or bad JSON.
            body.close();
        }
    }
}
