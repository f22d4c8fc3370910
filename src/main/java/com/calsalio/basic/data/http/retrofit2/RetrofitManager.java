/*
 * Builds Retrofit instances with the same base URL, Gson converter and RxJava call adapter.
 * getBuilder caches one builder until release clears it, so a host change reaches that builder
 * only after release. getRetrofit builds a fresh Retrofit on each call. When the tag asks for a
 * progress bar and has an activity, it adds a loading interceptor whose ProgressPrompt shows and
 * hides a dialog on that activity's UI thread.
 */
package com.calsalio.basic.data.http.retrofit2;

import android.app.Activity;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTNetworkLoadingInterceptor;
import com.calsalio.basic.data.http.okhttp.listener.NetworkLoadingListener;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.converter.GsonConverterFactory;
import com.calsalio.basic.dlg.HeTCustomNetWorkProgressDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit on the device cloud's host (AppGlobalHost) with OkHttpManager's client. A tag that asks
 * for a progress prompt on an activity gets a client that shows one while its request runs.
 */
public class RetrofitManager {
    private static Retrofit.Builder builder;

    /** The shared builder, on the current host. */
    public static synchronized Retrofit.Builder getBuilder() {
        if (builder == null) {
            builder = newBuilder(OkHttpManager.getClient());
        }
        return builder;
    }

    private static Retrofit.Builder newBuilder(OkHttpClient client) {
        // The host gets a trailing "/" because Retrofit rejects a base URL whose path does not end
        // in one.
        return new Retrofit.Builder()
                .baseUrl(AppGlobalHost.getHost() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    public static Retrofit getRetrofit(OkHttpTag tag) {
        OkHttpClient client = OkHttpManager.getClient();
        if (tag != null && tag.isNeedProgressBar() && tag.getActivity() != null) {
            // newBuilder shares the base client's connection pool and dispatcher, while the added
            // interceptor applies only to this Retrofit's calls.
            client = client.newBuilder().addInterceptor(new HeTNetworkLoadingInterceptor(new ProgressPrompt(tag))).build();
        }
        return newBuilder(client).build();
    }

    public static Retrofit getRetrofitByOkHttp(OkHttpClient client) {
        return newBuilder(client).build();
    }

    /** The next getBuilder() starts again from the current host and client. */
    public static synchronized void release() {
        // Retrofit instances already built from the old builder keep their host and client.
        builder = null;
    }

    /** Shows the tag's message on its activity while a request runs. */
    static class ProgressPrompt implements NetworkLoadingListener {
        private final OkHttpTag tag;
        /**
         * Created on the UI thread at the first start and reused afterwards; it is touched only
         * inside runOnUiThread tasks.
         */
        private HeTCustomNetWorkProgressDialog dialog;

        ProgressPrompt(OkHttpTag tag) {
            this.tag = tag;
        }

        @Override
        public void onLoadingStart(Request request) {
            final Activity activity = tag.getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A finishing activity gets no dialog, and if none was ever created, the
                    // matching end finds nothing to hide.
                    if (!activity.isFinishing()) {
                        if (dialog == null) {
                            dialog = new HeTCustomNetWorkProgressDialog(activity);
                        }
                        dialog.showProgressDialog(tag.getShowMsg());
                    }
                }
            });
        }

        @Override
        public void onLoadingEnd(Request request) {
            tag.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.hideProgressDialog();
                    }
                }
            });
        }
    }
}
