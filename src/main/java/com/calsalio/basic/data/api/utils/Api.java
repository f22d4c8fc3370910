/*
 * Wraps the app's REST calls. Each public method fills a HetParamsMerge with the request fields,
 * the path, the HTTPS flag and whether to sign, timestamp or attach an access token. It hands the
 * resulting map or multipart parts to a Retrofit interface and returns either an rx Observable
 * passed through an RxSchedulers transformer or a raw Retrofit Call. Most calls share the
 * apiService field built by createservice, while uploads and downloads create their own
 * FileUploadApi per call. Downloads use a client from newClient with a
 * DownloadProgressInterceptor, write the body to disk through ApiFileUtil off the main thread, and
 * report through the listener's onStart, onComplete and onFailed.
 */
package com.calsalio.basic.data.api.utils;

import android.text.TextUtils;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.okhttp.interceptor.DownloadProgressInterceptor;
import com.calsalio.basic.data.http.okhttp.listener.DownloadProgressListener;
import com.calsalio.basic.data.http.okhttp.listener.UploadProgressListener;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.http.HeTHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.StrategyBean;
import com.calsalio.basic.net.R;
import com.calsalio.basic.utils.FileUtils;
import com.calsalio.basic.utils.MD5;
import com.calsalio.basic.utils.SystemInfoUtils;
import com.calsalio.log.Logc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds one ApiService proxy; getInstance returns a shared instance, but the public constructor
 * also allows separate instances, each with its own service.
 */
public class Api {

    /**
     * Shared instance returned by getInstance, created lazily on first use.
     */
    private static Api            instance;

    /**
     * Retrofit proxy used by the login, verification code, IMEI, strategy, token and user calls;
     * it is replaced every time createservice runs.
     */
    private        ApiService     apiService;

    public Api(){
        // The service is built in the constructor so every method can use apiService without a
        // null check.
        createservice();
    }


    private void createservice(){
        // Recreates the ApiService proxy from the Retrofit that RetrofitManager returns for a tag
        // carrying this class's name.
        apiService = RetrofitManager.getRetrofit(new OkHttpTag(getClass().getName())).create(ApiService.class);
    }

    public static Api getInstance() {

        // Only the first call creates the instance; later calls reuse it.
        if (instance == null) {
            synchronized (Api.class) {
                instance = new Api();

            }
        }
        // Runs on every call, not only on first creation, so each caller gets a freshly built
        // service on the shared instance.
        instance.createservice();
        return instance;


    }


    /*------------------------------------------用户登录和注册 start----------------------------------*/

    public Observable<String> getParamValue( ){

        // Uses its own host and a separate ApiService from HeTHttpApi rather than the shared
        // apiService.
        String RELEASE_HOST = "https://api.vendor.example";
        String path="v1/device/getParamValue";

        //---------------------------------------请求参数------------------------------------
        ApiService paramApi = new HeTHttpApi().newApi(RELEASE_HOST, ApiService.class);
        // Asks for the "html5" parameter unsigned but with a timestamp; the same path string is
        // both the request URL and the value given to setPath.
        return paramApi.doGet(path,new HetParamsMerge(RELEASE_HOST)
                .add("name","html5")
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .timeStamp(true)
                .getParams())
                .compose(RxSchedulers._io_main());

    }

    /**
     * 登录
     *
     * @param loginame
     * @param password
     * @param ishttps
     * @return
     */
    public Observable<AuthModel> login(String loginame, String password,boolean ishttps) {

        // The password is never sent as entered: MD5.encrypt4login combines it with
        // AppConstant.APP_SECRET first, and the request is signed; ishttps lets the caller choose
        // the HTTPS flag.
        return apiService.login1("/v1/account/login",new HetParamsMerge().add("account", loginame).add("password", MD5.encrypt4login(password, AppConstant.APP_SECRET)).setPath("/v1/account/login").isHttps(ishttps).sign(true).timeStamp(true).getParams()).compose(RxSchedulers._io_main());

    }

    /**
     * 登录
     *
     * @param loginame
     * @param password
     * @return
     */
    public Observable<AuthModel> login(String loginame, String password ) {

        // Same request as the three-argument login with the HTTPS flag fixed to true.
        return apiService.login1("/v1/account/login",new HetParamsMerge().add("account", loginame).add("password", MD5.encrypt4login(password, AppConstant.APP_SECRET)).setPath("/v1/account/login").isHttps(true).sign(true).timeStamp(true).getParams()).compose(RxSchedulers._io_main());

    }

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    public Observable<String> getVeriCode(String phone) {


        // Sends only the account, unsigned and timestamped.
        return apiService.doGet("/v1/account/register/getVeriCode",new HetParamsMerge().add("account", phone).setPath("/v1/account/register/getVeriCode").isHttps(true).sign(false).timeStamp(true).getParams()).compose(RxSchedulers._io_main());

    }



    /**
     * 添加IMEI
     * @return
     */
    public Observable<ApiResult<StrategyBean>> addImei(String regId) {

        // The device id read from the application context is sent as the imei field.
        String imei = SystemInfoUtils.getDeviceId(AppNetDelegate.getAppContext());
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        hetParamsMerge.add("imei",imei);
        // appTypeVersion is always sent as "0".
        hetParamsMerge.add("appTypeVersion","0");
        // regId is added only when non-empty, so null or "" leaves the key out instead of sending
        // a blank value.
        if(!TextUtils.isEmpty(regId)){
            hetParamsMerge.add("regId",regId);
        }
        hetParamsMerge
                .setPath("/v1/account/imei/add")
                .isHttps(true)
                .accessToken(false)
                .timeStamp(true)
                .sign(false);
        return apiService.addImei("/v1/account/imei/add", hetParamsMerge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 获取Strategy策略
     * @return
     */
    public Observable<ApiResult<StrategyBean>> getStrategy(String channel) {

        SystemInfoUtils.getDeviceId(AppNetDelegate.getAppContext());
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        // fromType is always "2".
        hetParamsMerge.add("fromType","2");

        // A null or empty channel falls back to "test", so the channel key is present in every
        // request.
        if(TextUtils.isEmpty(channel)){
            hetParamsMerge.add("channel","test");
        }else {
            hetParamsMerge.add("channel",channel);
        }
        // The token is attached only when TokenManager reports a login, so the same call works
        // both logged in and logged out.
        boolean islogin = TokenManager.getInstance().isLogin();
        hetParamsMerge
                .setPath(ComParamContact.Strategy.PATH)
                .isHttps(true)
                .accessToken(islogin)
                .timeStamp(true)
                .sign(false);
        return apiService.getStrategy(ComParamContact.Strategy.PATH, hetParamsMerge.getParams())
                .compose(RxSchedulers.apply_io_main());
    }

    /**
     * 文件批量上传接口
     *
     * @return
     */
    public Observable<ApiResult<String>> uploadTextFiles(String path, String key, UploadProgressListener listener, File... files) {
        // Builds its own FileUploadApi from a Retrofit obtained with an OkHttpTag carrying true
        // and the upload-file string resource, instead of using apiService.
        FileUploadApi server = RetrofitManager.getRetrofit(new OkHttpTag(true,AppNetDelegate.getAppContext().getString(R.string.common_basic_upload_file))).create(FileUploadApi.class);
        HetParamsMerge parts;
        // fileType is added with a null value, and isHttps is false here while the other upload
        // methods set it to true.
        parts = new HetParamsMerge()
                .add("fileType", null)
                .setPath(path)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .isHttps(false);
        // Every file is added under the same key with the same listener; with no files, the
        // request carries only the form fields.
        for (File file : files) {
            parts.addFiles(key, file, listener);
        }
        // buildParts turns the collected fields and files into the multipart body; path serves as
        // both the URL and the setPath value.
        return server.uploadFilesWithParts(
                path,
                parts.buildParts())
                .compose(RxSchedulers.io_main());
    }

    /**
     * 文件批量上传接口
     *
     * @return
     */
    public Observable<ApiResult<String>> uploadFiles(String path, String avatar, UploadProgressListener listener, File... files) {
        FileUploadApi server = RetrofitManager.getRetrofit(new OkHttpTag(true,AppNetDelegate.getAppContext().getString(R.string.common_basic_upload_file))).create(FileUploadApi.class);
        HetParamsMerge parts;
        // Unsigned and timestamped, with the access token attached.
        parts = new HetParamsMerge().setPath(path).sign(false).accessToken(true).timeStamp(true).isHttps(true);
        for (File file : files) {
            // Uses addFile per file, whereas uploadTextFiles uses addFiles.
            parts.addFile(avatar, file, listener);
        }
        return server.uploadFilesWithParts(
                path,
                parts.buildParts())
                .compose(RxSchedulers.io_main());
    }
    /**
     * 文件批量上传接口
     *
     * @param path
     * @param avatar
     * @param bytes
     * @return
     */

    public Observable<ApiResult<String>> uploadFiles(String path, String avatar, byte[]... bytes){
        // No tag is passed to RetrofitManager here, unlike the File-based uploads.
        FileUploadApi server = RetrofitManager.getRetrofit(null).create(FileUploadApi.class);
        HetParamsMerge parts;
        parts = new HetParamsMerge().setPath(path).sign(false).accessToken(true).timeStamp(true).isHttps(true);
        for (byte[] b : bytes) {
            // Each byte array becomes its own part under the avatar name, in argument order.
            parts.addBytes(avatar,b);
        }
        return server.uploadFilesWithParts(
                path,
                parts.buildParts())
                .compose(RxSchedulers.io_main());
    }

    /**
     * 文件批量上传接口
     *
     * @param path
     * @param deviceId
     * @param bytes
     * @return
     */

    public Observable<ApiResult<String>> uploadDeviceFiles(String path, String deviceId, byte[] bytes){
        FileUploadApi server = RetrofitManager.getRetrofit(null).create(FileUploadApi.class);
        HetParamsMerge parts;
        // deviceId goes in as a plain form part before the binary data.
        parts = new HetParamsMerge().setPath(path).addPart("deviceId",deviceId).sign(false).accessToken(true).timeStamp(true).isHttps(true);
        // The whole byte array is sent as one part named "data" with the application/octet-stream
        // type.
        parts.addBytes("application/octet-stream","","data", bytes);
        return server.uploadFilesWithParts(
                path,
                parts.buildParts())
                .compose(RxSchedulers.io_main());
    }

    /**
     * 文件批量上传接口
     *
     * @return
     */
    public Observable<ApiResult<String>> uploadFiles(String path, String avatar, UploadProgressListener listener, InputStream... inputStreams){
        FileUploadApi server = RetrofitManager.getRetrofit(null).create(FileUploadApi.class);
        HetParamsMerge parts;
        parts = new HetParamsMerge().setPath(path).sign(false).accessToken(true).timeStamp(true).isHttps(true);
        for (InputStream inputStream : inputStreams) {
            // Every stream is added under the same name and reports to the same listener.
            parts.addInputStream(avatar,inputStream,listener);
        }
        return server.uploadFilesWithParts(
                path,
                parts.buildParts())
                .compose(RxSchedulers.io_main());
    }


    /**
     * 刷新Token
     * @return
     */
    public Observable<ApiResult<AuthModel>> refreshToken() {

        // With no AuthModel in TokenManager, refreshToken is sent as an empty string, so
        // getRefreshToken is never called on null; no access token is attached.
        TreeMap<String,String> map = new HetParamsMerge().add("refreshToken", null == TokenManager.getInstance().getAuthModel()? "" : TokenManager.getInstance().getAuthModel().getRefreshToken())
                .setPath(ComParamContact.Token.PATH)
                .sign(false)
                .accessToken(false)
                .timeStamp(true)
                .isHttps(true)
                .getParams();

        // Goes through the shared apiService with the io_main transformer.
        return apiService.refreshToken(ComParamContact.Token.PATH,map).compose(RxSchedulers.io_main());
    }

    /**
     * 刷新Token(同步)
     * @return
     */
    public Call<ApiResult<AuthModel>> refreshTokenSync() {

        // Same parameters as refreshToken, built in the same order.
        TreeMap<String,String> map = new HetParamsMerge().add("refreshToken", null == TokenManager.getInstance().getAuthModel()? "" : TokenManager.getInstance().getAuthModel().getRefreshToken())
                .setPath(ComParamContact.Token.PATH)
                .sign(false)
                .accessToken(false)
                .timeStamp(true)
                .isHttps(true)
                .getParams();

        // Returns the unexecuted Call, so the caller chooses whether to execute it on the current
        // thread or enqueue it.
        return apiService.refreshTokenSync(ComParamContact.Token.PATH,map);
    }

    /**
     * 登录
     *
     * @param loginame
     * @param password
     * @return
     */
    public Call<ApiResult<AuthModel>> reLogin(String loginame, String password ) {

        // Same fields and signing as login, but it goes through apiService.login and returns an
        // unexecuted Call of ApiResult instead of an Observable.
        return apiService.login("/v1/account/login",new HetParamsMerge().add("account", loginame).add("password", MD5.encrypt4login(password, AppConstant.APP_SECRET)).setPath("/v1/account/login").isHttps(true).sign(true).timeStamp(true).getParams());

    }

    /**
     * 下载文件
     *
     * @param url 待下载的文件连接
     * @param savePath 保存文件的路径，包含文件的路径
     * @param listener 下载进度监听
     */
    public void download(String url, String savePath,  DownloadProgressListener listener) {
        // The file name is taken from the URL by FileUtils; the work is then done by the
        // four-argument download.
        String fileName = FileUtils.getFileName(url);
        download(url, savePath, fileName, listener);
    }
    /**
     * 下载文件
     *
     * @param url 待下载的文件连接
     * @param savePath 保存文件的路径，包含文件的路径
     * @param listener 下载进度监听
     */
    public void download(String url, final String savePath, final String fileName, final DownloadProgressListener listener) {
        // Each download gets a fresh FileUploadApi whose client reports byte progress to the
        // listener.
        FileUploadApi server = getDownloadApi(listener);

        Call<ResponseBody> call = server.download(url);

        // enqueue runs the request asynchronously; the body is then copied on a new thread so the
        // callback does not block on the file write.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only successful responses fire onStart; any other response goes to onFailed with
                // a generic Throwable, so the listener sees either onStart or onFailed.
                if (response.isSuccessful()) {
                    if (null != listener) {
                        listener.onStart();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Logc.d("uuok.downloadFile", "server contacted and has file " + Thread.currentThread().getName());
                            // An empty or null path means the write did not produce a file; this
                            // code then calls neither onComplete nor onFailed, leaving any report
                            // to writeResponseBodyToDisk.
                            String path = ApiFileUtil.writeResponseBodyToDisk(
                                    AppNetDelegate.getAppContext(), savePath,
                                    fileName, response.body(), listener
                            );
                            if (!TextUtils.isEmpty(path) && null != listener) {
                                listener.onComplete(path);
                            }
                            Logc.d("uuok.downloadFile", "file download was a success? " + path);
                        }
                    })
                            .start();


                } else {
                    Logc.d("uuok.downloadFile", "server contact failed");
                    if (null != listener) {
                        listener.onFailed(new Throwable("server contact failed"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logc.e("uuok.downloadFile error", false);
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });

    }

    /**
     * Same flow as the four-argument download, except that it calls the writeResponseBodyToDisk
     * overload that takes no Context.
     */
    public void downloadFile(String url, final String savePath, final String fileName, final DownloadProgressListener listener){
        FileUploadApi server = getDownloadApi(listener);
        Call<ResponseBody> call = server.download(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (null != listener) {
                        listener.onStart();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Logc.d("uuok.downloadFile", "server contacted and has file " + Thread.currentThread().getName());
                            // Overload without the application context; savePath and fileName are
                            // used as given.
                            String path = ApiFileUtil.writeResponseBodyToDisk(
                                    savePath,
                                    fileName, response.body(), listener
                            );
                            if (!TextUtils.isEmpty(path) && null != listener) {
                                listener.onComplete(path);
                            }
                            Logc.d("uuok.downloadFile", "file download was a success? " + path);
                        }
                    })
                            .start();
                } else {
                    Logc.d("uuok.downloadFile", "server contact failed");
                    if (null != listener) {
                        listener.onFailed(new Throwable("server contact failed"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logc.e("uuok.downloadFile error", false);
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });

    }


    /**
     * 下载文件
     *
     * @param url
     * @param listener
     */
    public void rxdownload(String url, final String savePath, final DownloadProgressListener listener) {
        // Rx variant: the file name again comes from the URL.
        FileUploadApi server = getDownloadApi(listener);
        final String fileName = FileUtils.getFileName(url);
        // subscribeOn(io) runs both the request and the map step on an IO thread, so the disk
        // write never happens on the main thread.
        server.Rxdownload(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Object>() {
                    @Override
                    public Object call(ResponseBody responseBody) {
                        // Unlike the callback versions, onStart and onComplete are called from map
                        // on the IO thread, not the main thread.
                        if (null != listener) {
                            listener.onStart();
                        }
                        Logc.d("uuok.downloadFile", "server contacted and has file");
                        String filePath = ApiFileUtil.writeResponseBodyToDisk(AppNetDelegate.getAppContext(), savePath, fileName, responseBody, listener);
                        if (!TextUtils.isEmpty(filePath)) {
                            if (null != listener) {
                                listener.onComplete(filePath);
                            }
                        }

                        Logc.d("uuok.downloadFile", "file download was a success? " + filePath);
                        // The path is passed downstream and logged by the subscriber on the main
                        // thread.
                        return filePath;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object s) {
                                   // If writeResponseBodyToDisk returns null, s.toString() throws
                                   // inside onNext.
                                   Logc.d("uuok.downloadFile", "server contacted and has file" + s.toString());
                                   // onComplete is delivered from map, only when the path is
                                   // non-empty.

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if (null != listener) {
                                    listener.onFailed(e);
                                }

                                Logc.d("uuok.downloadFile", "server contacted and has file" + e.getMessage());
                            }
                        });
    }

    /**
     * Each call builds a new client from newClient, adds a network interceptor carrying the
     * listener, and wraps that client in a Retrofit.
     */
    private FileUploadApi getDownloadApi(DownloadProgressListener listener) {
        return RetrofitManager.getRetrofitByOkHttp(
                (newClient().addNetworkInterceptor(new DownloadProgressInterceptor(listener)).build())).create(FileUploadApi.class);
    }

    /**
     * Blocks on execute(), so it must not run on Android's main thread. It returns true only for a
     * non-null body with code 0; a null body or an IOException gives false.
     */
    public boolean isLogin() {
        try {
            ApiResult body = apiService.getUser("/v1/user/get"
                    , new HetParamsMerge()
                    .setPath("/v1/user/get")
                    .isHttps(true)
                    .sign(false)
                    .timeStamp(true)
                    .getParams()).execute().body();
            if (null != body) {
                if(body.getCode() == 0 ){
                    return true;
                }else {
                    return false;
                }
            }else{
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Asynchronous counterpart of isLogin's request, with the access token attached.
     */
    public Observable<ApiResult> get() {
        return apiService.get("/v1/user/get"
                , new HetParamsMerge()
                .setPath("/v1/user/get")
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams())
                .compose(RxSchedulers.io_main());
    }

    public static OkHttpClient.Builder newClient() {
        // Adds a User-Agent built from the app context and AppConstant.APPID, and a cookie from
        // SystemInfoUtils.getClifeStrategy, to every request.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                //添加一些 header
                return chain.proceed(originalRequest.newBuilder()
                        .addHeader("User-Agent", SystemInfoUtils.getUserAgent(AppNetDelegate.getAppContext(), AppConstant.APPID))
                        .addHeader("cookie", SystemInfoUtils.getClifeStrategy())
                        .build());
            }
        };
        // 缓存 100m
        int maxCacheSize = 100 * 1024 * 1024;
        // Responses are cached in the app's cache directory, up to maxCacheSize.
        Cache cache = new Cache(AppNetDelegate.getAppContext().getCacheDir(), maxCacheSize);
        // Timeouts come from OkHttpManager's fields in milliseconds; the builder is returned
        // unbuilt so callers such as getDownloadApi can add interceptors before build().
        OkHttpClient.Builder newclient = new OkHttpClient.Builder()
                     .readTimeout(OkHttpManager.readTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(OkHttpManager.connectTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(OkHttpManager.writeTimeOut, TimeUnit.MILLISECONDS)
                    .addInterceptor(headerInterceptor)
                    .cache(cache);

        return newclient;
    }

}
