/*
 * Sends each request, first fitting its path to the host when the zhwy.server property is set.
 * When the request carried an access token, it reads the answer's JSON code. On the expired code
 * it gets a fresh token under a lock shared by all instances, rebuilds the request with that
 * token, a new timestamp and a new sign, and sends it once more. The retried answer is returned
 * unchecked, so a second expiry is not refreshed again.
 */
package com.calsalio.basic.data.http.okhttp.interceptor;

import android.text.TextUtils;

import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.constact.ComParamContact;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.log.Logc;

import org.json.JSONObject;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The device cloud's token rule: when an answer says the access token has expired, the token is
 * refreshed once (with the refresh token) and the request is sent again with the new one. When the
 * refresh is refused, the login is cleared and "loginout" is posted on RxBus and RxManage.
 */
public class HeTInterceptor implements Interceptor {
    /**
     * Static, so concurrent calls through any instance refresh one at a time; a thread that waited
     * finds the token already renewed and takes it instead of refreshing again.
     */
    private static final Object REFRESH_LOCK = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = withHostPath(chain.request());
        Response response = chain.proceed(request);
        String token = tokenOf(request);
        // Without an accessToken there is nothing to refresh, so the response goes back untouched
        // and its body unread.
        if (TextUtils.isEmpty(token) || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // string() reads the whole body and closes it, so a copy with the same content type is
        // built for the caller to read.
        String text = response.body().string();
        Response kept = response.newBuilder().body(ResponseBody.create(type, text)).build();
        if (codeOf(text) != ComParamContact.Token.ACCESS_TOKEN_EXPIRED) {
            return kept;
        }
        String fresh = refresh(token);
        if (fresh == null) {
            return kept;
        }
        return chain.proceed(withToken(request, fresh));
    }

    /** The access token that the refresh gave, or null when the refresh was refused. */
    private String refresh(String expired) throws IOException {
        synchronized (REFRESH_LOCK) {
            AuthModel current = TokenManager.getInstance().getAuthModel();
            // A stored token that is non-empty and differs from the expired one means another
            // thread refreshed while this one waited: expired "a" and stored "b" return "b" with
            // no network call.
            if (current != null && !TextUtils.isEmpty(current.getAccessToken()) && !expired.equals(current.getAccessToken())) {
                return current.getAccessToken();
            }
            // The refresh call runs synchronously inside the lock; an IOException from it leaves
            // the login as it is and propagates out of intercept.
            retrofit2.Response<ApiResult<AuthModel>> answer = Api.getInstance().refreshTokenSync().execute();
            ApiResult<AuthModel> result = answer.body();
            if (result != null && result.getCode() == 0 && result.getData() != null) {
                TokenManager.getInstance().setAuthModel(result.getData());
                return result.getData().getAccessToken();
            }
            // A null body (Retrofit gives one for a non-2xx status) or a nonzero code ends the
            // login: the stored auth is cleared and both buses hear "loginout" with the message.
            String msg = result == null ? "token refresh failed" : result.getMsg();
            Logc.e("uuok", "refresh token refused: " + msg, false);
            TokenManager.getInstance().clearAuth();
            RxBus.getInstance().post("loginout", msg);
            RxManage.getInstance().post("loginout", msg);
            return null;
        }
    }

    /**
     * Text that is not a JSON object, or an object without "code", yields 0.
     */
    private static int codeOf(String text) {
        try {
            return new JSONObject(text).optInt("code", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String tokenOf(Request request) {
        // The query wins. The form body is searched only when the query has no accessToken, and
        // when a form field repeats, the last one counts.
        String token = request.url().queryParameter("accessToken");
        if (token == null && request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                if ("accessToken".equals(form.name(i))) {
                    token = form.value(i);
                }
            }
        }
        return token;
    }

    /** The same request with the new token and the current timestamp, and its sign made again over them. */
    private static Request withToken(Request request, String token) {
        String timestamp = String.valueOf(TokenManager.getInstance().getTimestamp());
        HttpUrl url = request.url();
        // The TreeMap keeps the parameters sorted by name; a form field overwrites a query
        // parameter of the same name.
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        FormBody sent = request.body() instanceof FormBody ? (FormBody) request.body() : new FormBody.Builder().build();
        for (int i = 0; i < sent.size(); i++) {
            params.put(sent.name(i), sent.value(i));
        }
        // The old sign is taken out so it is not signed over itself, then compared with a
        // GET-style sign of the old parameters. A match means the new sign is made GET-style; a
        // mismatch, or no sign at all, means POST style.
        String sign = params.remove("sign");
        boolean get = sign != null && sign.equals(sign(url, params, true));
        params.put("accessToken", token);
        // The timestamp is renewed only where one was sent, or where the token rides in the query,
        // which also gets a timestamp below.
        if (params.containsKey("timestamp") || url.queryParameter("accessToken") != null) {
            params.put("timestamp", timestamp);
        }
        String signed = sign == null ? null : sign(url, params, get);
        if (url.queryParameter("sign") != null) {
            url = url.newBuilder().setQueryParameter("sign", signed).build();
        }
        if (url.queryParameter("accessToken") != null) {
            url = url.newBuilder().setQueryParameter("accessToken", token).setQueryParameter("timestamp", timestamp).build();
        }
        Request.Builder builder = request.newBuilder().url(url);
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            FormBody.Builder fresh = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                String name = form.name(i);
                String value = "accessToken".equals(name) ? token : "timestamp".equals(name) ? timestamp : "sign".equals(name) ? signed : form.value(i);
                fresh.add(name, value);
            }
            builder.method(request.method(), fresh.build());
        }
        return builder.build();
    }

    /** HetParamsMerge's sign of the parameters at the request's URL: with POST, or with GET as signget asks. */
    private static String sign(HttpUrl url, TreeMap<String, String> params, boolean get) {
        HetParamsMerge merge = new HetParamsMerge(url.newBuilder().query(null).build().toString()).addMap(params);
        return (get ? merge.signget(false) : merge).sign();
    }

    /**
     * With the stub server mapping on ({@code zhwy.server}), a path that starts with "/" drops the
     * host segment of the base URL; it is put back here.
     */
    private static Request withHostPath(Request request) {
        // Without the zhwy.server property, or when the host does not start with it, requests pass
        // unchanged.
        String base = System.getProperty("zhwy.server");
        String host = AppGlobalHost.getHost();
        if (base == null || !host.startsWith(base)) {
            return request;
        }
        String segment = host.substring(base.length());
        String url = request.url().toString();
        if (!url.startsWith(base) || url.startsWith(base + segment + "/")) {
            return request;
        }
        String path = url.substring(base.length());
        // A first path segment that contains a dot, such as "/logo.png", is left at the root.
        if (path.length() > 1 && path.substring(1).split("[/?]")[0].contains(".")) {
            return request;
        }
        // With base "B" and host "B/api", the segment is "/api", so "B/users/1" becomes
        // "B/api/users/1".
        return request.newBuilder().url(base + segment + path).build();
    }
}
