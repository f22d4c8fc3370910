/*
 * Keeps timeouts and TLS inputs in protected fields, and leaves building the OkHttp client, the
 * Retrofit builder and the API proxies to subclasses through four abstract methods. The setters
 * only store values; nothing here applies them.
 */
package com.calsalio.basic.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The settings of an HTTP API (timeouts in milliseconds, TLS certificates, key file and password)
 * and how it builds its clients.
 */
public abstract class BaseHttp {
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeOut;
    protected InputStream[] certificates;
    protected InputStream bksFile;
    protected String password;

    public BaseHttp(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        this.readTimeOut = readTimeOut;
        this.writeTimeOut = writeTimeOut;
        this.connectTimeOut = connectTimeOut;
    }

    public void setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setWriteTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
    }

    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public void setCertificates(InputStream... certificates) {
        this.certificates = certificates;
    }

    public void setBksFile(InputStream bksFile) {
        this.bksFile = bksFile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Gson newGson() {
        // serializeNulls makes written JSON keep null fields as explicit nulls instead of dropping
        // them.
        return new GsonBuilder().serializeNulls().create();
    }

    /** The base of url: scheme, host and port, ending in "/". */
    public String getHost(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) url: " + url);
        }
        // The path is reset to "/" and the query and fragment are dropped. HttpUrl prints no port
        // when it is the scheme's default, so an https url on port 443 with path "/v1/list?page=2"
        // keeps only its scheme and host plus "/".
        return parsed.newBuilder().encodedPath("/").query(null).fragment(null).build().toString();
    }

    public abstract OkHttpClient.Builder newOkHttpBuilder();

    public abstract Retrofit.Builder newRetrofitBuilder(String host, OkHttpClient client);

    public abstract <T> T newApi(String host, Class<T> clasz);

    public abstract <T> T newApi(String host, Class<T> clasz, OkHttpClient client);
}
