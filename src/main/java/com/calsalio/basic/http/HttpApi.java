/*
 * Wraps Retrofit and OkHttp into one entry point for HTTP calls to a host chosen per call. Each
 * public request method calls newApi, which builds a fresh OkHttpClient from newOkHttpBuilder,
 * then a Retrofit from newRetrofitBuilder with Gson conversion and the RxJava call adapter, then
 * an HttpService proxy, and finally invokes the matching HttpService method. The Sync methods run
 * the Call with execute() on the calling thread and return the raw Response. The others return an
 * Observable composed with RxSchedulers.io_main().
 */
package com.calsalio.basic.http;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.http.okhttp.interceptor.HeTLoggerInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class HttpApi extends BaseHttp {
    /**
     * Reassigned on every newApi call, so it only holds the Retrofit for the most recently
     * requested host.
     */
    protected Retrofit retrofit;

    public HttpApi() {
        // newOkHttpBuilder reads these as milliseconds, so each timeout defaults to 15 seconds.
        this(15000, 15000, 15000);
    }

    public HttpApi(long readTimeOut, long writeTimeOut, long connectTimeOut) {
        // Passed to the superclass. newOkHttpBuilder later reads readTimeOut, writeTimeOut and
        // connectTimeOut from there as milliseconds.
        super(readTimeOut, writeTimeOut, connectTimeOut);
    }

    public List<MultipartBody.Part> addFiles(String key, File file) {
        List<MultipartBody.Part> mParts = new ArrayList<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/*"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
        mParts.add(part);

        return mParts;
    }

    /**
     * 同步上传文件
     *
     * @throws IOException
     */
    public Response<ResponseBody> uploadFile(String host, String path, File files) throws IOException {
        // The form field is always named avatar. This blocks until the response arrives. Network
        // failures throw IOException, while HTTP error statuses come back normally in the
        // Response.
        List<MultipartBody.Part> parts = addFiles("avatar",files);
        return newApi(host).uploadFilesWithParts(path,parts).execute();
    }

    /**
     * 同步请求
     *
     * @param path
     * @param params
     */
    public Response<ResponseBody> doPostSync(String host, String path, Map params) throws IOException {
        return newApi(host).doPostSync(path, params).execute();
    }

    /**
     * 同步请求
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public Response<ResponseBody> doPostUrlSync(String url, Map params) throws IOException {
        // The host from getHost only fills Retrofit's required base URL. Because HttpService marks
        // url with @Url, the full url replaces it for the request.
        return newApi(getHost(url)).doPostUrlSync(url, params).execute();
    }



    /**
     * 同步请求
     *
     * @param path
     * @param json
     */
    public Response<ResponseBody> doPostJsonSync(String host, String path, String json) throws IOException {
        return newApi(host).doPostJsonSync(path, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).execute();
    }


    /**
     * 同步get请求
     * @param url
     * @return
     * @throws IOException
     */
    public Response<ResponseBody> doGetUrlSync(String url) throws IOException {
        return newApi(getHost(url)).doGetUrlSync(url).execute();
    }


    /**
     * 同步 get请求
     * @param host
     * @param path
     * @param param
     * @return
     * @throws IOException
     */
    public Response<ResponseBody> doGetSync(String host,String path,Map param) throws IOException {
        return newApi(host).doGetSync(path, param).execute();
    }





    /**
     * rxjava请求
     *
     * @param path
     * @param json
     */
    public Observable<ResponseBody> doPostJson(String host, String path, String json) {
        // Nothing is sent until the Observable is subscribed, and each subscription issues a new
        // request.
        return newApi(host).doPostJson(path, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)).compose(RxSchedulers.<ResponseBody>io_main());
    }


    /**
     * rxjava请求
     *
     * @param path
     * @param param
     */
    public Observable<ResponseBody> doPost(String host, String path, Map param) {
        return newApi(host).doPost(path, param).compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * 根据url 来使用rxjava访问数据
     * @param url
     * @return
     */
    public Observable<ResponseBody> doPostUrl(String url,Map param) {
        return newApi(getHost(url)).doPostUrl(url,param).compose(RxSchedulers.<ResponseBody>io_main());
    }


    /**
     * rxjava请求
     *
     * @param host
     */
    public Observable<ResponseBody> doGet(String host,String path,Map param) {
        return newApi(host).doGet(path,param).compose(RxSchedulers.<ResponseBody>io_main());
    }


    /**
     * rxjava请求
     *
     * @param url
     */
    public Observable<ResponseBody> doGetUrl(String url) {
        return newApi(getHost(url)).doGetUrl(url).compose(RxSchedulers.<ResponseBody>io_main());
    }



    @Override
    public OkHttpClient.Builder newOkHttpBuilder() {
        // A new builder is built on every call, so each request gets its own client and connection
        // pool, plus a HeTLoggerInterceptor built with "uuok" and true.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeTLoggerInterceptor("uuok", true));

        return okBuilder;
    }



    @Override
    public Retrofit.Builder newRetrofitBuilder(String host,OkHttpClient client) {
        // Retrofit throws IllegalArgumentException here if host is not a valid HTTP URL or its
        // path does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(host);
        builder.client(client);
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder;
    }



    protected HttpService newApi(String host) {
        return newApi(host,HttpService.class,newOkHttpBuilder().build());
    }

    @Override
    public<T> T newApi(String host,Class<T> clasz) {
        return newApi(host,clasz,newOkHttpBuilder().build());
    }

    @Override
    public<T> T  newApi(String host,Class<T> clasz, OkHttpClient client) {
        Retrofit.Builder builder = newRetrofitBuilder(host,client);
        // retrofit.create throws IllegalArgumentException if clasz is not an interface.
        retrofit = builder.build();
        return retrofit.create(clasz);
    }
}
