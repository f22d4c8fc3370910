/*
 * Retrofit asks this factory for a converter per declared type. String and ApiResult<String>
 * answers go to JsonResponseBodyConverter, and every other answer type is read with Gson's adapter
 * for that type. Request bodies are written as JSON text with the UTF-8 JSON media type.
 */
package com.calsalio.basic.data.http.retrofit2.converter;

import com.calsalio.basic.model.ApiResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson for request and answer bodies, with two cases of the cloud's own: a String answer is the
 * body's text, and an ApiResult&lt;String&gt; keeps its data as the JSON text it holds.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        // A plain Gson omits null fields when writing and uses its default field naming.
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new JsonResponseBodyConverter<String>();
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // The check is exact, so an ApiResult of any other type argument, or a subclass of it,
            // falls through to plain Gson. ApiResult has one type parameter, so index 0 is its
            // argument.
            if (parameterized.getRawType() == ApiResult.class && parameterized.getActualTypeArguments()[0] == String.class) {
                return new JsonResponseBodyConverter<ApiResult<String>>(type);
            }
        }
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return adapter.fromJson(value.charStream());
                } finally {
                    // The body is closed whether parsing succeeds or throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The cast is unchecked; Retrofit passes values of the declared parameter type, so the
        // adapter receives matching objects.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                return RequestBody.create(JSON, adapter.toJson(value));
            }
        };
    }
}
