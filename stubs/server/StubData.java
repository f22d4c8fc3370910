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
    /** Device cloud (open platform): authorisation code to the account it was handed out for. */
    public final Map<String, String> cloudAuthCodes = new ConcurrentHashMap<>();
    /** Device cloud (open platform): random code (valid once) to the account of its authorisation code. */
    public final Map<String, String> cloudRandomCodes = new ConcurrentHashMap<>();
    /** Device cloud (open platform): account to the openId it got at its first verified authorisation. */
    public final Map<String, String> cloudOpenIds = new ConcurrentHashMap<>();
    /** Device cloud: product id to the product (catalogue fields, firmware version and file, H5 plug-in version). */
    public final Map<String, com.google.gson.JsonObject> cloudProducts = new ConcurrentHashMap<>();
    /** Device cloud: device id to the device (its product's fields, owner, shared accounts, config, run data, errors, firmware). */
    public final Map<String, com.google.gson.JsonObject> cloudDevices = new ConcurrentHashMap<>();
    /** Device cloud: account to its profile (userName, birthday, city, sex, weight, height). */
    public final Map<String, com.google.gson.JsonObject> cloudUsers = new ConcurrentHashMap<>();
    /** Device cloud: account to its rooms. */
    public final Map<String, List<String>> cloudRooms = new ConcurrentHashMap<>();
    /** Device cloud: account to its messages, newest first. */
    public final Map<String, List<com.google.gson.JsonObject>> cloudMessages = new ConcurrentHashMap<>();
    /** Device cloud: feedback received, each with its account, contact and content. */
    public final List<com.google.gson.JsonObject> cloudFeedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Device cloud: share code to the device it shares. */
    public final Map<String, String> cloudShareCodes = new ConcurrentHashMap<>();
    /** Device cloud: sleep-band device id to its uploaded records, each {heartRate, breathRate, turnOver, wake, time}. */
    public final Map<String, List<com.google.gson.JsonObject>> cloudSleepRecords = new ConcurrentHashMap<>();
    /** Device cloud: app sign (or product id) to its H5 package: {mainVersion, releaseNote, files: {path: text}}. */
    public final Map<String, com.google.gson.JsonObject> cloudH5Packages = new ConcurrentHashMap<>();
    /** Phone to the last verification code sent to it by SMS. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Account name (phone) to the customer's global id. */
    public final Map<String, String> globalIds = new ConcurrentHashMap<>();
    /** Customer global id to the houses the customer lives in, each as the UserHouseVo fields. */
    public final Map<String, List<Map<String, Object>>> houses = new ConcurrentHashMap<>();
}
