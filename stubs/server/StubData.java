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
    /** Phone to the last verification code sent to it by SMS. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Account name (phone) to the customer's global id. */
    public final Map<String, String> globalIds = new ConcurrentHashMap<>();
    /** Customer global id to the houses the customer lives in, each as the UserHouseVo fields. */
    public final Map<String, List<Map<String, Object>>> houses = new ConcurrentHashMap<>();

    /** Families by id (id, name, projectId, houseNum, boxOnline). */
    public final Map<String, Map<String, Object>> families = new ConcurrentHashMap<>();
    /** Family id to its rooms (id, roomName, familyId, seq). */
    public final Map<String, List<Map<String, Object>>> familyRooms = new ConcurrentHashMap<>();
    /** Family id to its devices (the FamilyDeviceVo fields; deviceAttr.action "1" on, "0" off). */
    public final Map<String, List<Map<String, Object>>> familyDevices = new ConcurrentHashMap<>();
    /** Family id to its scenes (id, name, sleep). */
    public final Map<String, List<Map<String, Object>>> familyScenes = new ConcurrentHashMap<>();
    /** Morning calls by id, in the order they were made (the MorningCallVo fields). */
    public final Map<String, Map<String, Object>> morningCalls = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Customer global id to the push messages sent to that customer (their JSON), oldest first. */
    public final Map<String, List<String>> pushes = new ConcurrentHashMap<>();
    /** Customer global id to health measurements (type, value, unit, result, time), oldest first. */
    public final Map<String, List<Map<String, Object>>> healthDetects = new ConcurrentHashMap<>();
    /** Tracker id to the customer it belongs to. */
    public final Map<String, String> stickOwners = new ConcurrentHashMap<>();
    /** Tracker id to its positions (longitude, latitude, positionTime "yyyy-MM-dd HH:mm:ss"), in time order. */
    public final Map<String, List<Map<String, Object>>> stickTrails = new ConcurrentHashMap<>();
    /** Payment charges by id (id, channel, amount, orderNo, paid); nothing here pays them. */
    public final Map<String, Map<String, Object>> charges = new ConcurrentHashMap<>();
    /** Files uploaded (oss key to size in bytes). */
    public final Map<String, Long> ossFiles = new ConcurrentHashMap<>();
}
