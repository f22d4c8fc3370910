package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The device cloud of the calsalio SDK: accounts, signed requests and tokens.
 * <ul>
 * <li>Every request names a registered appId and a timestamp (ms) within five minutes of now.</li>
 * <li>A request with a sign is checked: MD5 of method + url (https or http form) + each other
 * parameter as key=value& in key order + the app secret. Login must be signed.</li>
 * <li>Login checks MD5(MD5(password) + secret) and hands out an access token and a refresh token;
 * a later login of the same account pushes the earlier one out (code 100021006).</li>
 * <li>An expired access token answers 100010101; the refresh token gives a new pair once.</li>
 * </ul>
 */
public class DeviceCloudHandler extends JsonHandler {
    public static final String[] HOSTS = {"api.vendor.example", "test.api.vendor.example", "pre.api.vendor.example",
            "open.api.vendor.example", "pre.open.api.vendor.example"};

    public static final int APPID_INVALID = 100010100;
    public static final int ACCESS_TOKEN_EXPIRED = 100010101;
    public static final int REFRESH_TOKEN_INVALID = 100010102;
    public static final int SIGN_INVALID = 100010103;
    public static final int TIMESTAMP_INVALID = 100010104;
    public static final int ACCESS_TOKEN_INVALID = 100010105;
    public static final int PARAM_MISSING = 100010106;
    public static final int ACCOUNT_OR_PASSWORD_WRONG = 100021001;
    public static final int LOGGED_IN_ELSEWHERE = 100021006;

    private static final long TIMESTAMP_WINDOW_MS = 5 * 60 * 1000L;

    /** An answer that ends a request early with a code. */
    static class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Rule {
        Object answer(Request request) throws Exception;
    }

    public DeviceCloudHandler() {
        on("/", r -> result(0, "ok", null));
        cloud("/v1/account/login", true, false, this::logIn);
        cloud("/v1/cloud/token/refresh", false, false, this::refresh);
        cloud("/v1/user/get", false, true, r -> {
            StubData.CloudLogin login = login(r);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("account", login.account);
            user.put("userId", Integer.toHexString(login.account.hashCode()));
            return result(0, "ok", user);
        });
        cloud("/v1/account/loginOut/", true, true, r -> {
            StubData.CloudLogin login = login(r);
            data.cloudAccessTokens.remove(login.accessToken);
            data.cloudRefreshTokens.remove(login.refreshToken);
            data.cloudLatestToken.remove(login.account, login.accessToken);
            return result(0, "ok", null);
        });
        cloud("/v1/account/register/getVeriCode", false, false, r -> {
            String account = required(r, "account");
            data.cloudVeriCodes.put(account, String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000));
            return result(0, "ok", null);
        });
        cloud("/v1/account/imei/add", false, false, r -> strategy(required(r, "imei")));
        cloud("/v1/app/strategy/get", false, false, r -> strategy(required(r, "channel")));
        new OpenPlatform(this).register();
    }

    /** Registers an endpoint of the open platform, also under its "/v1/app/open" form. */
    void open(String path, boolean signRequired, boolean tokenRequired, Rule rule) {
        cloud(path, signRequired, tokenRequired, rule);
        if (path.startsWith("/v1/") && !path.startsWith("/v1/app/")) {
            cloud("/v1/app/open" + path.substring(3), signRequired, tokenRequired, rule);
        }
    }

    /** The account whose valid access token the request carries. */
    String account(Request request) throws Refused {
        return login(request).account;
    }

    /** Hands out the tokens of a new login of the account, as the login does. */
    Map<String, Object> loginOf(String account, String appId) {
        return issue(account, appId);
    }

    /** Registers an endpoint under the common checks: appId, timestamp, sign, token. */
    private void cloud(String path, boolean signRequired, boolean tokenRequired, Rule rule) {
        on(path, request -> {
            try {
                String secret = data.cloudApps.get(String.valueOf(request.param("appId")));
                if (secret == null) {
                    throw new Refused(APPID_INVALID, "appId invalid");
                }
                checkTimestamp(request);
                String sign = request.param("sign");
                if (sign == null && signRequired) {
                    throw new Refused(SIGN_INVALID, "sign missing");
                }
                if (sign != null && !signOk(request, secret, sign)) {
                    throw new Refused(SIGN_INVALID, "sign invalid");
                }
                if (tokenRequired) {
                    login(request);
                }
                return rule.answer(request);
            } catch (Refused refused) {
                return result(refused.code, refused.getMessage(), null);
            }
        });
    }

    private void checkTimestamp(Request request) throws Refused {
        String timestamp = request.param("timestamp");
        try {
            if (timestamp != null && Math.abs(Long.parseLong(timestamp) - System.currentTimeMillis()) <= TIMESTAMP_WINDOW_MS) {
                return;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refused(TIMESTAMP_INVALID, "timestamp invalid");
    }

    private boolean signOk(Request request, String secret, String sign) {
        TreeMap<String, String> params = new TreeMap<>(request.params);
        if (request.json != null) {
            request.json.entrySet().forEach(e -> params.put(e.getKey(), request.param(e.getKey())));
        }
        params.remove("sign");
        StringBuilder tail = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            tail.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        tail.append(secret);
        String url = request.header("Host") + request.exchange.getRequestURI().getPath();
        String method = request.exchange.getRequestMethod();
        return sign.equals(md5(method + "https://" + url + tail)) || sign.equals(md5(method + "http://" + url + tail));
    }

    /** The login of the request's access token, still valid. */
    private StubData.CloudLogin login(Request request) throws Refused {
        String token = request.param("accessToken");
        StubData.CloudLogin login = token == null ? null : data.cloudAccessTokens.get(token);
        if (login == null) {
            throw new Refused(ACCESS_TOKEN_INVALID, "accessToken invalid");
        }
        if (!token.equals(data.cloudLatestToken.get(login.account))) {
            throw new Refused(LOGGED_IN_ELSEWHERE, "account logged in on another device");
        }
        if (System.currentTimeMillis() >= login.accessExpiresAt) {
            throw new Refused(ACCESS_TOKEN_EXPIRED, "accessToken expired");
        }
        return login;
    }

    private Object logIn(Request request) throws Refused {
        String account = required(request, "account");
        String password = required(request, "password");
        String appId = request.param("appId");
        String known = data.cloudPasswords.get(account);
        if (known == null || !password.equals(md5(md5(known) + data.cloudApps.get(appId)))) {
            throw new Refused(ACCOUNT_OR_PASSWORD_WRONG, "account or password wrong");
        }
        return result(0, "ok", issue(account, appId));
    }

    private Object refresh(Request request) throws Refused {
        String refreshToken = request.param("refreshToken");
        StubData.CloudLogin old = refreshToken == null ? null : data.cloudRefreshTokens.remove(refreshToken);
        if (old == null || System.currentTimeMillis() >= old.refreshExpiresAt) {
            throw new Refused(REFRESH_TOKEN_INVALID, "refreshToken invalid or expired");
        }
        data.cloudAccessTokens.remove(old.accessToken);
        if (!old.accessToken.equals(data.cloudLatestToken.get(old.account))) {
            throw new Refused(LOGGED_IN_ELSEWHERE, "account logged in on another device");
        }
        return result(0, "ok", issue(old.account, old.appId));
    }

    private Map<String, Object> issue(String account, String appId) {
        StubData.CloudLogin login = new StubData.CloudLogin();
        long now = System.currentTimeMillis();
        login.account = account;
        login.appId = appId;
        login.accessToken = UUID.randomUUID().toString().replace("-", "");
        login.refreshToken = UUID.randomUUID().toString().replace("-", "");
        login.accessExpiresAt = now + data.cloudAccessLifetimeMs;
        login.refreshExpiresAt = now + data.cloudRefreshLifetimeMs;
        data.cloudAccessTokens.put(login.accessToken, login);
        data.cloudRefreshTokens.put(login.refreshToken, login);
        data.cloudLatestToken.put(account, login.accessToken);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("accessToken", login.accessToken);
        auth.put("refreshToken", login.refreshToken);
        auth.put("expiresIn", data.cloudAccessLifetimeMs / 1000);
        auth.put("refreshTokenExpiresIn", data.cloudRefreshLifetimeMs / 1000);
        auth.put("openId", Integer.toHexString(account.hashCode()));
        return auth;
    }

    private Object strategy(String key) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hetTest", (key.hashCode() & 1) == 0 ? "A" : "B");
        return result(0, "ok", bean);
    }

    static String required(Request request, String name) throws Refused {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new Refused(PARAM_MISSING, name + " missing");
        }
        return value;
    }

    static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
