// Stand-in for okhttputils (com.zhy), which no registry here serves: runs a built request and drives the callback's steps.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * onBefore runs on the caller's thread; validateReponse and parseNetworkResponse run on OkHttp's
 * thread; onResponse / onError and then onAfter are posted to the main thread.
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public <T> void execute(final Callback<T> callback) {
        final Callback<T> target = callback == null ? Callback.<T>empty() : callback;
        target.onBefore(request, id);
        // Every call goes through the one shared client, whereas okhttputils clones that client
        // when a RequestCall is given its own read, write or connect timeout.
        final Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, target);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"), target);
                        return;
                    }
                    if (!target.validateReponse(response, id)) {
                        fail(call, new IOException("request failed , reponse's code is : " + response.code()), target);
                        return;
                    }
                    final T result = target.parseNetworkResponse(response, id);
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            target.onResponse(result, id);
                            target.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e, target);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void fail(final Call call, final Exception e, final Callback<T> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
