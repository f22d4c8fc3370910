/*
 * Lazily creates and caches one Retrofit-backed proxy per service interface, and offers two
 * helpers that send raw form POSTs and plain GETs through OkHttp. Every getter but getGsTvboxApi
 * takes the shared monitor, checks its static field, and on first use builds a whole
 * SelrorelRetrofit (OkHttp client plus every proxy) only to keep the one proxy it asks for. Later
 * calls return the cached instance. Because each cache is filled from its own SelrorelRetrofit,
 * proxies for different interfaces do not share one OkHttpClient. The request helpers build a
 * fresh SelrorelRetrofit on every call and report the response asynchronously through the caller's
 * callback.
 */
package com.midelia.zhwy;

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
import com.midelia.zhwy.modules.clife.base.HetSleepApi;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class SelrorelFactory {
    /**
     * One lock shared by every synchronized getter, so concurrent first calls to any two getters
     * wait on each other, and each cached field is assigned at most once.
     */
    protected final static Object monitor = new Object();
    protected static WorkApi sWorkSingleton = null;
    protected static PropertyApi sPropertySingleton = null;
    protected static CommonApi sCommonSingleton = null;
    protected static CrashApi sCrashSingleton = null;
    protected static ShopApi sShopApi = null;
    protected static BasicCommonApi sBasicCommonApi = null;
    protected static ParkinglotApi sParkinglotApi = null;
    protected static OldpeopleApi sOldpeopleApi = null;
    protected static TvboxApi mTvboxApi = null;
    private static WechatApi wechatApi = null;
    private static ThirdApi mThirdApi;
    private static HetSleepApi hetSleepApi;
    private static GsTvboxApi gsTvboxApi;
    private static WorkApi workApi;
    private static GsBasicApi gsBasicApi = null;
    /**
     * The cached proxy is bound to GS_BASIC_URL as it stood when its SelrorelRetrofit was built:
     * the production address in release builds, the test address otherwise.
     */
    public static GsBasicApi getGsBasicApiSingleton() {
        synchronized (monitor) {
            if(gsBasicApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                gsBasicApi = SelrorelRetrofit.getGsBasicApi();
            }
            return gsBasicApi;
        }
    }


    public static WechatApi getWechatApiSingleton() {
        synchronized (monitor) {
            if(wechatApi== null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                wechatApi = SelrorelRetrofit.getWechatApi();
            }
            return wechatApi;
        }
    }


    /**
     * Property, common, crash and work proxies all point at the same business base URL, but each
     * one that is cached here comes from a separate SelrorelRetrofit instance.
     */
    public static PropertyApi getPropertySingleton() {
        synchronized (monitor) {
            if(sPropertySingleton == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sPropertySingleton = SelrorelRetrofit.getPropertyService();
            }
            return sPropertySingleton;
        }
    }

    public static OldpeopleApi getOldpeopleSingleton() {
        synchronized (monitor) {
            if(sOldpeopleApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sOldpeopleApi = SelrorelRetrofit.getOldPeopleApi();
            }
            return sOldpeopleApi;
        }
    }


    public static CommonApi getCommonSingleton() {
        synchronized (monitor) {
            if(sCommonSingleton == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sCommonSingleton = SelrorelRetrofit.getCommonService();
            }
            return sCommonSingleton;
        }
    }

    /**
     * Construction runs createOkhttpClient, so even this first crash-reporting call installs the
     * openId interceptor and posts loading events.
     */
    public static CrashApi getCrashSingleton() {
        synchronized (monitor) {
            if(sCrashSingleton == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sCrashSingleton = SelrorelRetrofit.getCrashService();
            }
            return sCrashSingleton;
        }
    }

    public static ShopApi getShopApiSingleton() {
        synchronized (monitor) {
            if(sShopApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sShopApi = SelrorelRetrofit.getShopService();
            }
            return sShopApi;
        }
    }

    public static BasicCommonApi getBasicCommonApiSingleton() {
        synchronized (monitor) {
            if(sBasicCommonApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sBasicCommonApi = SelrorelRetrofit.getBasicCommonApi();
            }
            return sBasicCommonApi;
        }
    }

    public static ParkinglotApi getsParkinglotApiSingleton() {
        synchronized (monitor) {
            if(sParkinglotApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sParkinglotApi = SelrorelRetrofit.getParkinglotApi();
            }
            return sParkinglotApi;
        }
    }


    public static TvboxApi getsTvboxApiSingleton() {
        synchronized (monitor) {
            if(mTvboxApi == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                mTvboxApi = SelrorelRetrofit.getTvboxApi();
            }
            return mTvboxApi;
        }
    }

    /**
     * The proxy uses the basic-information base URL, shared with BasicCommonApi.
     */
    public static ThirdApi getmThirdApi() {
        synchronized (monitor) {
            if(mThirdApi == null) {
                SelrorelRetrofit selrorelRetrofit = new SelrorelRetrofit();
                mThirdApi = selrorelRetrofit.getThirdApi();
            }
            return mThirdApi;
        }
    }

    /**
     * Unlike the other proxies, its Observables are not moved to the IO scheduler, so callers
     * choose the thread.
     */
    public static HetSleepApi getHetSleepApi() {
        synchronized (monitor) {
            if(hetSleepApi== null) {
                SelrorelRetrofit selrorelRetrofit = new SelrorelRetrofit();
                hetSleepApi = selrorelRetrofit.getHetSleepApi();
            }
            return hetSleepApi;
        }
    }

    /**
     * The field is read before locking, so calls after the first skip the monitor. The second
     * check inside the lock stops two racing first calls from each building and assigning a proxy.
     */
    public static GsTvboxApi getGsTvboxApi() {
        if(gsTvboxApi == null) {
            synchronized (monitor) {
                if(gsTvboxApi== null) {
                    SelrorelRetrofit selrorelRetrofit = new SelrorelRetrofit();
                    gsTvboxApi = selrorelRetrofit.getGsTvboxApi();
                }
            }
        }
        return gsTvboxApi;
    }
    public static WorkApi getWorkhSingleton() {
        synchronized (monitor) {
            if(sWorkSingleton == null) {
                SelrorelRetrofit SelrorelRetrofit = new SelrorelRetrofit();
                sWorkSingleton = SelrorelRetrofit.getWorkService();
            }
            return sWorkSingleton;
        }
    }

    /**
     * Sends params as a url-encoded form body to an absolute url. Each call builds a new
     * SelrorelRetrofit, so the request gets that client's headers, loading events and logging, but
     * every API proxy is rebuilt too. enqueue returns at once, and OkHttp calls callback on its
     * dispatcher thread rather than the caller's. params must be non-null; an empty map posts an
     * empty form body.
     */
    public static void postForm(String url, Map<String, String> params, Callback callback){
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in the map's own iteration order; keys are unique because they come
        // from a Map.
        for (String key : params.keySet()){
            builder.add(key, params.get(key));
        }
        RequestBody requestBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder().url(url).post(requestBody);
        Request request = requestBuilder.build();
        OkHttpClient client = new SelrorelRetrofit().getOkHttpClient();
        client.newCall(request).enqueue(callback);

    }

    /**
     * Adds no query parameters or body, so url must already carry any query string; like postForm
     * it builds a fresh client per call.
     */
    public static void getForm(String url, Callback callback){
        Request.Builder requestBuilder = new Request.Builder().url(url);
        Request request = requestBuilder.build();
        OkHttpClient client = new SelrorelRetrofit().getOkHttpClient();
        client.newCall(request).enqueue(callback);

    }


}
