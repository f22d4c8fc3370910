package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's in-memory state, shared by its handlers. Each API group adds the records
 * (accounts, codes, tokens, houses, devices, morning calls, messages) that its endpoints keep.
 */
public class StubData {
    /** Account name (phone) to password. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Access token to account name. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Device cloud (lanvirel): access token to user id. */
    public final Map<String, String> miotTokens = new ConcurrentHashMap<>();
    /** Device cloud (lanvirel): device id to its record (did, name, model, mac, isOnline, owner, props, firmware). */
    public final Map<String, com.google.gson.JsonObject> miotDevices = new ConcurrentHashMap<>();
    /** Device cloud: app id to app secret (signs and login passwords are made with the secret). */
    public final Map<String, String> cloudApps = new ConcurrentHashMap<>();
    /** Device cloud: account to password. */
    public final Map<String, String> cloudPasswords = new ConcurrentHashMap<>();
    /** Device cloud: access token to its login. */
    public final Map<String, CloudLogin> cloudAccessTokens = new ConcurrentHashMap<>();
    /** Device cloud: refresh token to its login. */
    public final Map<String, CloudLogin> cloudRefreshTokens = new ConcurrentHashMap<>();
    /** Device cloud: account to the access token of its latest login (an earlier one is pushed out). */
    public final Map<String, String> cloudLatestToken = new ConcurrentHashMap<>();
    /** Device cloud: account to the verification code last sent to it. */
    public final Map<String, String> cloudVeriCodes = new ConcurrentHashMap<>();
    /** Device cloud: how long an access token and a refresh token stay valid, in milliseconds. */
    public volatile long cloudAccessLifetimeMs = 2 * 60 * 60 * 1000L;
    public volatile long cloudRefreshLifetimeMs = 30L * 24 * 60 * 60 * 1000L;
    /** A login on the device cloud: its account, tokens and when each expires. */
    public static class CloudLogin {
        public String account;
        public String appId;
        public String accessToken;
        public String refreshToken;
        public long accessExpiresAt;
        public long refreshExpiresAt;
    }
    /** Phone to the last verification code issued for it (getVerifyCode); good once, until it expires. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Phone to the time (ms since the epoch) when its issued code stops being good. */
    public final Map<String, Long> smsCodeExpiry = new ConcurrentHashMap<>();
    /** How long an issued verification code stays good, in milliseconds. */
    public volatile long smsCodeLifetimeMs = 5 * 60 * 1000L;
    /** Phone to the texts (paramString) of the SMS sent to it, oldest first. */
    public final Map<String, List<String>> smsSent = new ConcurrentHashMap<>();
    /** Account (phone) to the device (mobileId) it is bound to; a login from another one needs a code. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Account (phone) to its message settings: sound, popFlag, floatFlag, lockFlag, each "1" or "0". */
    public final Map<String, Map<String, String>> msgSettings = new ConcurrentHashMap<>();
    /** Customer global id to the door (BLE) passwords of its houses, each as deviceSn and password. */
    public final Map<String, List<Map<String, Object>>> doorPasswords = new ConcurrentHashMap<>();
    /** The terms of use (HTML) that the GS apps show. */
    public volatile String terms = "<h3>用户协议</h3><p>使用本应用即表示您同意遵守本协议。</p>";
    /** Account name (phone) to the customer's global id. */
    public final Map<String, String> globalIds = new ConcurrentHashMap<>();
    /** Customer global id to the houses the customer lives in, each as the UserHouseVo fields. */
    public final Map<String, List<Map<String, Object>>> houses = new ConcurrentHashMap<>();

    /** Opens an account for {@code phone}, as registration does; returns its global id. */
    public String addAccount(String phone, String password) {
        passwords.put(phone, password);
        globalIds.put(phone, java.util.UUID.randomUUID().toString().replace("-", ""));
        return globalIds.get(phone);
    }
}
