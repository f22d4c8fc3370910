/*
 * Retrofit converter that reads the whole response body as text. When built with a non-null type,
 * it tries to turn a non-empty body into an ApiResult holding code, data and msg; when the body is
 * empty or is not a JSON object, it returns the text instead. The unchecked casts mean the
 * caller's T must match whichever of ApiResult or String is produced.
 */
package com.calsalio.basic.data.http.retrofit2.converter;

import android.text.TextUtils;

import com.calsalio.basic.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<okhttp3.ResponseBody, T> {
    /**
     * Only checked against null; its value does not affect how the body is parsed.
     */
    private Type apiResultObjectType;

    JsonResponseBodyConverter() {
    }

    public JsonResponseBodyConverter(Type apiResultObjectType) {
        this.apiResultObjectType = apiResultObjectType;
    }


    @Override
    public T convert(okhttp3.ResponseBody value) throws IOException {
        if (apiResultObjectType != null) {
            // The body can be read only once, so the text read here is also what is returned
            // when it is empty or cannot be parsed.
            String json = value.string();
            if (!TextUtils.isEmpty(json)) {
                try {
                    return (T) parseApiResult(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return (T) json;
        }
        // Without a type the converter always yields the raw body text.
        return (T) value.string();
    }

    /**
     * Keys that are missing leave the matching field unset. getString renders a nested value as
     * JSON text: {"code":0,"data":{"a":1}} gives code 0 and data {"a":1} as a string, and a
     * non-numeric code makes getInt throw JSONException.
     */
    private ApiResult parseApiResult(String json) throws JSONException {
        ApiResult apiResult;
        if (TextUtils.isEmpty(json)) {
            apiResult = null;
        } else {
            JSONObject jsonObject = new JSONObject(json);
            apiResult = new ApiResult();
            if (jsonObject.has("code")) {
                apiResult.setCode(jsonObject.getInt("code"));
            }
            if (jsonObject.has("data")) {
                apiResult.setData(jsonObject.getString("data"));
            }
            if (jsonObject.has("msg")) {
                apiResult.setMsg(jsonObject.getString("msg"));
            }
        }
        return apiResult;
    }

}
