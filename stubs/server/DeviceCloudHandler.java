// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The device cloud of the calsalio SDK: accounts, signed requests and tokens.
 * <ul>
 * <li>Every request names a registered appId and a timestamp (ms) within five minutes of now.</li>
 * <li>A request with a sign is checked: MD5 of method (the request's, or POST) + url (https or http form) + each other
 * parameter as key=value& in key order + the app secret. Login must be signed.</li>
 * <li>Login checks MD5(MD5(password) + secret) and hands out an access token and a refresh token;
 * a later login of the same account pushes the earlier one out (code 100021006).</li>
 * <li>An expired access token answers 100010101; the refresh token gives a new pair once.</li>
 * <li>Binds: the product lists, and a bind of a device (by MAC) to the caller's account; a device
 * bound to another account stays theirs. A bound device is reported bound once it is on the cloud:
 * at once for a Bluetooth product (the phone links it) or one behind a gateway, else when the device
 * itself logs in ({@code /device/login}) with the user key the bind handed out, or with the bind
 * code the phone gave it (which must be the bind's bind code when the bind names one).</li>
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
    public static final int PRODUCT_NOT_FOUND = 100022001;
    public static final int DEVICE_BOUND_ELSEWHERE = 100022002;
    public static final int DEVICE_NOT_FOUND = 100022003;
    public static final int DEVICE_NOT_ONLINE = 100022004;
    public static final int APP_PARAM_NOT_FOUND = 100022005;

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
        bindEndpoints();
        new OpenPlatform(this).register();
        new SleepCloud(this).register();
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

    /** The product lists, binds and bind states (Const.StepPath of the bind SDK), and the device side's login. */
    private void bindEndpoints() {
        cloud("/v1/device/deviceType/list", false, true, r -> {
            long version = data.cloudProductsVersion;
            if (String.valueOf(version).equals(r.param("dataVersion"))) {
                return result(0, "ok", null);
            }
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("dataVersion", version);
            all.put("deviceTypeVos", deviceTypes());
            return result(0, "ok", all);
        });
        cloud("/v1/device/hotDevice", false, true, r -> {
            List<StubData.CloudProduct> hot = new ArrayList<>();
            for (StubData.CloudProduct product : products()) {
                if (product.hot) {
                    hot.add(product);
                }
            }
            return result(0, "ok", hot);
        });
        cloud("/v1/app/param/getParamValue", false, false, r -> {
            String name = required(r, "name");
            String value = data.cloudParams.get(name);
            if (value == null) {
                throw new Refused(APP_PARAM_NOT_FOUND, "no parameter " + name);
            }
            Map<String, Object> param = new LinkedHashMap<>();
            param.put("value", value);
            return result(0, "ok", param);
        });
        cloud("/v1/device/isBind", false, true, r -> result(0, "ok", deviceByMac(mac(required(r, "macAddress"))) == null ? 0 : 1));
        cloud("/v1/device/bind", true, true, this::bind);
        cloud("/v1/device/getBindState", false, true, r -> {
            StubData.CloudDevice device = owned(r);
            if (!device.online) {
                throw new Refused(DEVICE_NOT_ONLINE, "device has not reached the cloud yet");
            }
            return result(0, "ok", deviceBean(device));
        });
        cloud("/v1/device/getServerInfo", false, true, r -> {
            Map<String, Object> server = new LinkedHashMap<>();
            server.put("serverIp", r.exchange.getLocalAddress().getAddress().getHostAddress());
            server.put("serverPort", r.exchange.getLocalAddress().getPort());
            return result(0, "ok", server);
        });
        cloud("/v1/device/product/getProduct", false, true, r -> {
            String id = r.param("productId");
            String code = r.param("deviceCode") != null ? r.param("deviceCode") : r.param("barCode");
            for (StubData.CloudProduct product : products()) {
                if (String.valueOf(product.productId).equals(id) || (code != null && code.equalsIgnoreCase(product.productCode))) {
                    return result(0, "ok", product);
                }
            }
            throw new Refused(PRODUCT_NOT_FOUND, "no such product");
        });
        cloud("/v1/device/product/getProductIdByMac", false, true, r -> {
            Map<String, Object> ids = new LinkedHashMap<>();
            for (String each : required(r, "macs").split(",")) {
                StubData.CloudDevice device = deviceByMac(mac(each));
                if (device != null) {
                    ids.put(each.trim(), device.productId);
                }
            }
            return result(0, "ok", ids);
        });
        cloud("/v1/device/version/set", false, true, r -> {
            StubData.CloudDevice device = owned(r);
            device.versions.put(required(r, "versionType"), required(r, "extVersion"));
            return result(0, "ok", null);
        });
        cloud("/v1/device/auth", true, true, r -> {
            login(r);
            String mac = mac(r.param("mac"));
            StubData.CloudDevice device = deviceByMac(mac);
            String id = r.param("productId");
            StubData.CloudProduct product = id != null ? data.cloudProducts.get(Integer.valueOf(id))
                    : device == null ? null : data.cloudProducts.get(device.productId);
            if (product == null) {
                throw new Refused(PRODUCT_NOT_FOUND, "no such product");
            }
            Map<String, Object> router = new LinkedHashMap<>();
            router.put("deviceTypeId", product.deviceTypeId);
            router.put("deviceSubtypeId", product.deviceSubtypeId);
            router.put("productId", product.productId);
            router.put("deviceMacAddr", mac);
            return result(0, "ok", router);
        });
        on("/device/login", r -> {
            try {
                return deviceLogin(r);
            } catch (Refused refused) {
                return result(refused.code, refused.getMessage(), null);
            }
        });
    }

    /**
     * Binds the device with the request's MAC (or IMEI) to the caller: a new device gets an id; a
     * device the caller already holds keeps its id; each bind hands out a new user key.
     */
    private Object bind(Request request) throws Refused {
        StubData.CloudLogin login = login(request);
        StubData.CloudProduct product = null;
        String productId = request.param("productId");
        if (productId != null && !"0".equals(productId)) {
            product = data.cloudProducts.get(Integer.valueOf(productId));
        } else {
            for (StubData.CloudProduct each : products()) {
                if (String.valueOf(each.deviceTypeId).equals(request.param("deviceTypeId"))
                        && String.valueOf(each.deviceSubtypeId).equals(request.param("deviceSubtypeId"))
                        && String.valueOf(each.brandId).equals(request.param("deviceBrandId"))) {
                    product = each;
                }
            }
        }
        if (product == null) {
            throw new Refused(PRODUCT_NOT_FOUND, "no such product");
        }
        String mac = mac(request.param("mac") != null ? request.param("mac") : request.param("imei"));
        if (mac == null) {
            throw new Refused(PARAM_MISSING, "mac missing");
        }
        StubData.CloudDevice device = deviceByMac(mac);
        if (device != null && !device.owner.equals(login.account)) {
            throw new Refused(DEVICE_BOUND_ELSEWHERE, "device is bound to another account");
        }
        if (device == null) {
            device = new StubData.CloudDevice();
            device.deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            device.mac = mac;
            device.owner = login.account;
            data.cloudDevices.put(device.deviceId, device);
        }
        device.productId = product.productId;
        device.userKey = UUID.randomUUID().toString().replace("-", "");
        device.bindCode = request.param("bindCode");
        device.bindTime = String.valueOf(System.currentTimeMillis());
        String loggedInWith = data.cloudDeviceLogins.get(mac);
        device.online = linkedByOthers(product)
                || (loggedInWith != null && (device.bindCode == null || device.bindCode.equals(loggedInWith)));
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("deviceId", device.deviceId);
        bound.put("userKey", device.userKey);
        return result(0, "ok", bound);
    }

    /**
     * A device comes online: with the user key of its bind, or, before its bind, with the bind code
     * the phone gave it.
     */
    private Object deviceLogin(Request request) throws Refused {
        String mac = mac(required(request, "mac"));
        StubData.CloudDevice device = deviceByMac(mac);
        String userKey = request.param("userKey");
        String bindCode = request.param("bindCode");
        if (userKey != null) {
            if (device == null || !userKey.equals(device.userKey)) {
                throw new Refused(DEVICE_NOT_FOUND, "no device with this user key");
            }
            device.online = true;
        } else {
            data.cloudDeviceLogins.put(mac, required(request, "bindCode"));
            if (device != null && (device.bindCode == null || bindCode.equals(device.bindCode))) {
                device.online = true;
            }
        }
        return result(0, "ok", null);
    }

    /** Bluetooth products reach the cloud through the phone, gateway products through their gateway. */
    private static boolean linkedByOthers(StubData.CloudProduct product) {
        switch (product.moduleId) {
            case 1:
            case 16:
            case 26:
            case 31:
            case 74:
                return true;
            default:
                return false;
        }
    }

    private StubData.CloudDevice owned(Request request) throws Refused {
        StubData.CloudLogin login = login(request);
        StubData.CloudDevice device = data.cloudDevices.get(required(request, "deviceId"));
        if (device == null || !device.owner.equals(login.account)) {
            throw new Refused(DEVICE_NOT_FOUND, "no such device");
        }
        return device;
    }

    /** The device of this MAC (any form), or null. */
    StubData.CloudDevice deviceOfMac(String mac) {
        return deviceByMac(mac(mac));
    }

    private StubData.CloudDevice deviceByMac(String mac) {
        for (StubData.CloudDevice device : data.cloudDevices.values()) {
            if (device.mac.equals(mac)) {
                return device;
            }
        }
        return null;
    }

    private static String mac(String mac) {
        return mac == null || mac.trim().isEmpty() ? null : mac.replace(":", "").trim().toUpperCase(Locale.ROOT);
    }

    private List<StubData.CloudProduct> products() {
        List<StubData.CloudProduct> products = new ArrayList<>(data.cloudProducts.values());
        products.sort((a, b) -> Integer.compare(a.productId, b.productId));
        return products;
    }

    /** The product list by device type: products without a brand, then each brand's products. */
    private List<Map<String, Object>> deviceTypes() {
        Map<Integer, Map<String, Object>> types = new TreeMap<>();
        for (StubData.CloudProduct product : products()) {
            Map<String, Object> type = types.computeIfAbsent(product.deviceTypeId, id -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("deviceTypeId", id);
                t.put("deviceTypeName", product.deviceTypeName);
                t.put("product", new ArrayList<>());
                t.put("brand", new ArrayList<Map<String, Object>>());
                return t;
            });
            if (product.brandName == null) {
                ((List<Object>) type.get("product")).add(product);
                continue;
            }
            List<Map<String, Object>> brands = (List<Map<String, Object>>) type.get("brand");
            Map<String, Object> brand = null;
            for (Map<String, Object> each : brands) {
                if (each.get("brandId").equals(product.brandId)) {
                    brand = each;
                }
            }
            if (brand == null) {
                brand = new LinkedHashMap<>();
                brand.put("brandId", product.brandId);
                brand.put("brandName", product.brandName);
                brand.put("product", new ArrayList<>());
                brands.add(brand);
            }
            ((List<Object>) brand.get("product")).add(product);
        }
        return new ArrayList<>(types.values());
    }

    private Map<String, Object> deviceBean(StubData.CloudDevice device) {
        StubData.CloudProduct product = data.cloudProducts.get(device.productId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("deviceId", device.deviceId);
        bean.put("macAddress", device.mac);
        bean.put("productId", device.productId);
        bean.put("productName", product.productName);
        bean.put("productCode", product.productCode);
        bean.put("deviceBrandId", product.brandId);
        bean.put("deviceTypeId", product.deviceTypeId);
        bean.put("deviceTypeName", product.deviceTypeName);
        bean.put("deviceSubtypeId", product.deviceSubtypeId);
        bean.put("moduleId", product.moduleId);
        bean.put("bindType", product.bindType);
        bean.put("radiocastName", product.radioCastName);
        bean.put("bindStatus", 1);
        bean.put("onlineStatus", 1);
        bean.put("userKey", device.userKey);
        bean.put("bindTime", device.bindTime);
        return bean;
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
        // The SDK signs with "POST" unless it asks for the request's own method (HetParamsMerge.signget).
        for (String method : new String[]{request.exchange.getRequestMethod(), "POST"}) {
            if (sign.equals(md5(method + "https://" + url + tail)) || sign.equals(md5(method + "http://" + url + tail))) {
                return true;
            }
        }
        return false;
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
