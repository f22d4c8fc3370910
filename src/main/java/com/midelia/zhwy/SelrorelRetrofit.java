/*
 * Builds the OkHttp client and the Retrofit proxies for every backend the app calls, with one
 * Retrofit per base URL. The constructor runs three steps in a fixed order: create the client with
 * its interceptors, switch the partner base URLs to production in release builds, then create
 * every proxy on that client. The getters only return fields that the constructor filled. Every
 * base URL passes through serverUrl, so the zhwy.server system property can move all services
 * under a single server. One shared Gson instance converts both request and response bodies.
 */
package com.midelia.zhwy;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.BasicCommonApi;
import com.selrorel.lib.restapi.CommonApi;
import com.selrorel.lib.restapi.CrashApi;
import com.selrorel.lib.restapi.GsBasicApi;
import com.selrorel.lib.restapi.GsTvboxApi;
import com.selrorel.lib.restapi.OldpeopleApi;
import com.selrorel.lib.restapi.ParkinglotApi;
import com.selrorel.lib.restapi.PropertyApi;
import com.selrorel.lib.restapi.ShopApi;
import com.selrorel.lib.restapi.ThirdApi;
import com.selrorel.lib.restapi.TvboxApi;
import com.selrorel.lib.restapi.WorkApi;
import com.selrorel.lib.webapi.event.LoadingBridgeHandlerEvent;
import com.midelia.zhwy.modules.clife.base.HetSleepApi;
import com.midelia.zhwy.util.HttpsCertificateLoader;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

/**
 * 创建网络访问动态代理
 */

public class SelrorelRetrofit {
    private static final String WECHAT_BASE_URL = "https://api.weixin.qq.com/";
    /**
     * Test addresses. They are not final because initGsScheme replaces them with the production
     * constants below in release builds.
     */
    private static String GS_BASIC_URL = "https://basic.staging.vendor.example/" ;// 测试URL
    private static String GS_PROPERTY_URL = "https://property.staging.vendor.example/";
    private static String GS_OLDPEOPLE_URL = "https://oldpeople.staging.vendor.example/";
    private static String GS_PARKINGLOT_URL = "https://parkinglot.staging.vendor.example/";
    private static final String GS_PRO_BASIC_URL = "https://basic.api.partner.example/";// 正式URL
    private static final String GS_PRO_PROPERTY_URL = "https://property.api.partner.example/";
    private static final String GS_PRO_OLDPEOPLE_URL = "https://oldpeople.api.partner.example/";
    private static final String GS_PRO_PARKINGLOT_URL = "https://parkinglot.api.partner.example/";
    /**
     * Dates use this pattern, in which the trailing Z is a literal character and not a parsed
     * zone. serializeNulls writes null fields as JSON null instead of dropping them.
     */
    static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create();

    WorkApi workService;

    OkHttpClient client;

    PropertyApi propertyService;

    CommonApi commonService;

    private CrashApi crashService;

    ShopApi shopService;

    BasicCommonApi basicCommonApi;

    ParkinglotApi mParkinglotApi;

    OldpeopleApi mOldpeopleApi;

    WechatApi wechatApi;

    TvboxApi mTvboxApi;

    private HetSleepApi mHetSleepApi;

    private ThirdApi mThirdApi;

    private GsTvboxApi mGsTvboxApi;

    WorkApi workApi;

    GsBasicApi gsBasicApi;

    /**
     * The order matters. Every Retrofit builder in createApiProxy reads client, so it must already
     * exist, and GS_BASIC_URL must be switched before the GS basic proxy reads it.
     */
    SelrorelRetrofit() {
        createOkhttpClient();
        initGsScheme();
        createApiProxy();
    }

    /**
     * release 构建时切换到正式请求URL
     */
    private void initGsScheme() {
        // Writes static fields, so after a release-build instance runs, the production addresses
        // stay in place for the whole process. Non-release builds keep the test addresses.
        if(BuildConfig.BUILD_TYPE.equals("release")) {
            GS_BASIC_URL = GS_PRO_BASIC_URL;
            GS_OLDPEOPLE_URL = GS_PRO_OLDPEOPLE_URL;
            GS_PROPERTY_URL = GS_PRO_PROPERTY_URL;
            GS_PARKINGLOT_URL = GS_PRO_PARKINGLOT_URL;
        }
    }

    private void createOkhttpClient() {
        // Wraps every request made on this client, proxies and postForm/getForm alike: it signals
        // loading on and off and adds identity headers.
        Interceptor mTokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                LoveBus.getLovelySeat().post(new LoadingBridgeHandlerEvent(true, null));
                // If no OPEN_ID has been stored yet, the literal "default" is sent as the openId
                // header.
                String openId = PreferencesLoader.getAppPreferences().getString("OPEN_ID","default");
                // addHeader appends, so a request that already has one of these names ends up with
                // two values. "Connection: close" asks the server not to keep the connection
                // alive.
                Request authorised = originalRequest.newBuilder()
                        .addHeader("openId",openId)
                        .addHeader("version","4.0.9")
                        .addHeader("Connection", "close")
                        .build();
                Response response;
                try {
                    response = chain.proceed(authorised);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is rethrown after logging, so the call still fails for the
                    // caller and is not swallowed.
                    throw e;
                } finally {
                    // Runs on success and on failure alike, so each loading-on event is paired
                    // with a loading-off event.
                    LoveBus.getLovelySeat().post(new LoadingBridgeHandlerEvent(false, null));
                }
                return response;
            }
        };

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Release builds log nothing. Other builds log full headers and bodies.
        interceptor.setLevel(BuildConfig.BUILD_TYPE.equals("release")
                ? HttpLoggingInterceptor.Level.NONE
                : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the logger sees the request
        // before the token interceptor adds openId, version and Connection. The Stetho network
        // interceptor sees the final headers. Failed connections are not retried, and only the
        // connect timeout is set to 15 seconds.
        client = builder.addInterceptor(interceptor)
                    .retryOnConnectionFailure(false)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(mTokenInterceptor)
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();

    }

    /**
     * Builds a TLS socket factory whose trust store holds only the one certificate from
     * HttpsCertificateLoader, under the alias "ca". Any failure, such as a missing stream or an
     * unparsable certificate, is printed and the method returns null.
     */
    private SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            //CertificateFactory用来证书生成
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream certificateInpuStream = getCertificateInpuStream();
            Certificate certificate = certificateFactory.generateCertificate(certificateInpuStream);
            certificateInpuStream.close();
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty key store; setCertificateEntry throws on a
            // key store that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            //TrustManagerFactory用于生成信任证书的管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented; trust comes only from the
            // single-entry store.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    private InputStream getCertificateInpuStream() {
         InputStream singleHttpsCertificate = HttpsCertificateLoader.getInstance()
                .getSingleHttpsCertificate();
        return singleHttpsCertificate;
    }

    /**
     * The address used for {@code url}: with the system property {@code zhwy.server} set,
     * {@code https://host/path} becomes {@code <zhwy.server>/host/path/}; else {@code url} itself.
     */
    static String serverUrl(String url) {
        String server = System.getProperty("zhwy.server");
        if (server == null) {
            return url;
        }
        String mapped = server + "/" + url.replaceFirst("^https?://", "");
        return mapped.endsWith("/") ? mapped : mapped + "/";
    }

    /**
     * Each block builds one Retrofit on the shared client and Gson; the interfaces created from
     * the same Retrofit share its base URL.
     */
    private void createApiProxy() {
        // 业务模块
        String workServiceUrl = "https://property.prod.vendor.example/";
        if("gswl".equals("yyb")) {
            Log.d("gswl","createApiProxy: Partner IoT");
            workServiceUrl = GS_PROPERTY_URL;
        }
        // Observables from these proxies subscribe on RxJava's IO scheduler, so network work
        // leaves the calling thread without an explicit subscribeOn.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(workServiceUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The business base URL serves the work, property, common and crash interfaces alike.
        workService = retrofit.create(WorkApi.class);

        //公共模块
        propertyService = retrofit.create(PropertyApi.class);
        commonService = retrofit.create(CommonApi.class);
        //错误提交使用业务模块的服务
        crashService = retrofit.create(CrashApi.class);
        //订单模块
        String shopUrl = "https://o2o.prod.vendor.example/";//正式URL
        // The order module gets its own Retrofit, because its base URL differs from the business
        // one.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(shopUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        shopService = retrofit.create(ShopApi.class);


        /**
         * 基础信息模块
         */
        String basicUrl = "https://basic.prod.vendor.example/";
        if("gswl".equals("yyb")) {
            Log.d("gswl","createApiProxy: Partner IoT");
            basicUrl = GS_BASIC_URL;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(basicUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // ThirdApi and BasicCommonApi share the basic-information base URL.
        mThirdApi = retrofit.create(ThirdApi.class);
        basicCommonApi = retrofit.create(BasicCommonApi.class);

        /**
         * 停车场业务
         */
        String parkinglotUrl = "https://api.parkinglot.prod.vendor.example";//正式
        if("gswl".equals("yyb")) {
            parkinglotUrl = GS_PARKINGLOT_URL;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(parkinglotUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // The parking base URL has no trailing slash. That is accepted because it has no path, and
        // serverUrl adds one when zhwy.server is set.
        mParkinglotApi = retrofit.create(ParkinglotApi.class);

        //老人管家
        String oldpeopleUrl = "https://api.oldpeople.prod.vendor.example";
        if("gswl".equals("yyb")) {
            Log.d("gswl","createApiProxy: Partner IoT");

            oldpeopleUrl = GS_OLDPEOPLE_URL;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(oldpeopleUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mOldpeopleApi = retrofit.create(OldpeopleApi.class);


        // The host is the same as basicUrl without a trailing slash; TvboxApi and GsTvboxApi both
        // come from this Retrofit.
        String tvboxUrl = "https://basic.prod.vendor.example";
        if("gswl".equals("yyb")) {
            tvboxUrl = GS_BASIC_URL;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(tvboxUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mTvboxApi = retrofit.create(TvboxApi.class);
        mGsTvboxApi = retrofit.create(GsTvboxApi.class);
        /**
         * 睡眠模块
         */
        String hetsleep = "https://api.clife.cn/";
        // create() without a scheduler makes calls run on whichever thread subscribes, unlike
        // every other proxy here.
        retrofit =  new Retrofit.Builder()
                .baseUrl(serverUrl(hetsleep))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        mHetSleepApi = retrofit.create(HetSleepApi.class);

        /**
         * 微信接口
         */
        String weChatUrl = "https://api.weixin.qq.com/";
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(weChatUrl))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // Query names and paths come from WechatApi and resolve against the WeChat base URL.
        wechatApi = retrofit.create(WechatApi.class);


        /**
         * GS 基础接口
         */
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(GS_BASIC_URL))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // GS_BASIC_URL is read here, after initGsScheme, so release builds get the production
        // address.
        gsBasicApi = retrofit.create(GsBasicApi.class);
    }

    public GsBasicApi getGsBasicApi() {
        return gsBasicApi;
    }


    public WechatApi getWechatApi() {
        return wechatApi;
    }

    public PropertyApi getPropertyService() {
        return propertyService;
    }

    public CommonApi getCommonService() {
        return commonService;
    }

    public CrashApi getCrashService() {
        return crashService;
    }

    public ShopApi getShopService() {
        return shopService;
    }

    /**
     * Returns the same client the proxies of this instance use, interceptors included; postForm
     * and getForm send their requests through it.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public BasicCommonApi getBasicCommonApi() {
        return basicCommonApi;
    }

    public ParkinglotApi getParkinglotApi() {
        return mParkinglotApi;
    }

    public OldpeopleApi getOldPeopleApi() {
        return mOldpeopleApi;
    }

    public TvboxApi getTvboxApi() {
        return mTvboxApi;
    }


    public ThirdApi getThirdApi() {
        return mThirdApi;
    }


    public HetSleepApi getHetSleepApi() {
        return mHetSleepApi;
    }

    public GsTvboxApi getGsTvboxApi() {
        return mGsTvboxApi;
    }
    public WorkApi getWorkService() {
        return workService;
    }
}
