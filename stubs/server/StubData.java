// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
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
    /** Device cloud (lanvirel): device id to its record (did, name, model, mac, isOnline, owner, props, firmware; bssid, localip and joined, in ms, once it came online on a network). */
    public final Map<String, com.google.gson.JsonObject> miotDevices = new ConcurrentHashMap<>();
    /** Device cloud (lanvirel): user id to the account (userid, nickname, phone, icon). */
    public final Map<String, com.google.gson.JsonObject> miotAccounts = new ConcurrentHashMap<>();
    /** Device cloud (lanvirel): device shares (inviteid, did, userid, status pending/accept/reject, time). */
    public final List<com.google.gson.JsonObject> miotShares = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Device library's app server: plug-in package name to its newest plug-in (versionCode, minAppVersion, description, bundle). */
    public final Map<String, com.google.gson.JsonObject> mimemexPlugins = new ConcurrentHashMap<>();
    /** Device library's app server: MCU firmware package to its newest firmware (code, detail, bytes). */
    public final Map<String, com.google.gson.JsonObject> mimemexMcu = new ConcurrentHashMap<>();
    /** Device library's app server: user id to elder care on (1) or off (0). */
    public final Map<String, Integer> mimemexCare = new ConcurrentHashMap<>();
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
    /** Device cloud: products by id; the product lists and binds read them. */
    public final Map<Integer, CloudProduct> cloudProducts = new ConcurrentHashMap<>();
    /** Device cloud: version of the product list; a client that holds it is sent no list. */
    public volatile long cloudProductsVersion = 1;
    /** Device cloud: app parameters by name (the bind guide's web address, AP passwords by broadcast name). */
    public final Map<String, String> cloudParams = new ConcurrentHashMap<>();
    /** Device cloud: bound devices by device id. */
    public final Map<String, CloudDevice> cloudDevices = new ConcurrentHashMap<>();
    /** Device cloud: MAC (twelve upper-case hex digits) to the bind code a device came online with before its bind. */
    public final Map<String, String> cloudDeviceLogins = new ConcurrentHashMap<>();
    /**
     * A product of the device cloud, with the field names of the app's product beans. bindType 2
     * is a Bluetooth product; moduleId says how it is configured (1, 16, 26, 31: Bluetooth, which
     * the phone links to the cloud; 74: behind a gateway; any other: a device that logs in to the
     * cloud itself once it is on the network).
     */
    public static class CloudProduct {
        public int productId;
        public String productName;
        public String productCode;
        public int deviceTypeId;
        public String deviceTypeName;
        public int deviceSubtypeId;
        public int brandId = 1;
        public String brandName;
        public int moduleId;
        public int bindType;
        public String radioCastName;
        public transient boolean hot;
        /** The open platform's catalogue: the product's picture and bind guide page. */
        public String productIcon;
        public String guideUrl;
        /** The newest firmware (MCU) of the product: its version, record id and file; none when null. */
        public transient String firmware;
        public transient String firmwareId;
        public transient String firmwareFile;
    }
    /** A device bound on the device cloud. */
    public static class CloudDevice {
        public String deviceId;
        public String mac;
        public int productId;
        public String owner;
        public String userKey;
        public String bindCode;
        public volatile boolean online;
        public String bindTime;
        /** Firmware versions by version type (2: MCU, 3: Bluetooth). */
        public final Map<String, String> versions = new ConcurrentHashMap<>();
        /** The open platform: the name and room the owner gave it, and the accounts it is shared with or offered to. */
        public volatile String deviceName;
        public volatile String roomName;
        public final List<String> shared = new java.util.concurrent.CopyOnWriteArrayList<>();
        public final List<String> invited = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The configuration sent to it, the data it runs with, its errors. */
        public final com.google.gson.JsonObject config = new com.google.gson.JsonObject();
        public final com.google.gson.JsonObject run = new com.google.gson.JsonObject();
        public final com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        /** A firmware upgrade under way: deviceVersionId, version, progress; null when none. */
        public volatile com.google.gson.JsonObject upgrade;
        /** A sleep box: the bands linked to it, each {mac, status}. */
        public final com.google.gson.JsonArray links = new com.google.gson.JsonArray();
    }
    /** Device cloud (open platform): authorisation code to the account it was handed out for. */
    public final Map<String, String> cloudAuthCodes = new ConcurrentHashMap<>();
    /** Device cloud (open platform): random code (valid once) to the account of its authorisation code. */
    public final Map<String, String> cloudRandomCodes = new ConcurrentHashMap<>();
    /** Device cloud (open platform): account to the openId it got at its first verified authorisation. */
    public final Map<String, String> cloudOpenIds = new ConcurrentHashMap<>();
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
    /** Device cloud: a wisdom box's days, each {dataTime, temperature, humidity, level, dataSource}. */
    public final Map<String, List<com.google.gson.JsonObject>> cloudBoxDays = new ConcurrentHashMap<>();
    /** App server: a customer's certificates by custGlobalId + "/" + type, each {custGlobalId, openId, mobile, type}. */
    public final Map<String, com.google.gson.JsonObject> custCertificates = new ConcurrentHashMap<>();
    /** Device cloud: app sign (or product id) to its H5 package: {mainVersion, releaseNote, files: {path: text}}. */
    public final Map<String, com.google.gson.JsonObject> cloudH5Packages = new ConcurrentHashMap<>();
    /** Phone to the last verification code sent to it by SMS. */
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
    /** LianYa partner service: account (phone) to its password; the account's login carries it (userAttribute.lianyaPassword) and the LianYa module. */
    public final Map<String, String> lianyaPasswords = new ConcurrentHashMap<>();
    /** LianYa partner service: account (phone) to the plan it is bound to: id, unit, desc, address, and "1" for a Wi-Fi plan. */
    public final Map<String, String[]> lianyaPlans = new ConcurrentHashMap<>();
    /** LianYa: unit to the name (SSID) of its community Wi-Fi, whose portal this server serves. */
    public final Map<String, String> lianyaWifi = new ConcurrentHashMap<>();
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
    /** Families by id (id, name, projectId, houseNum, boxOnline; a GS family also householder: its customer's global id, houseType, oemCode, projectCode). */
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
    /**
     * Customer global id to what the health meters at the TV box measured, oldest first: each with its kind
     * (fat, bloodPressure, weight, bodyTemp), id, custGlobalId, detectTime, detectResult (0 normal, 1 low,
     * 2 high) and the values under the HealthDetectOn*Vo field names.
     */
    public final Map<String, List<Map<String, Object>>> boxHealthDetects = new ConcurrentHashMap<>();
    /** Tracker id to the customer it belongs to. */
    public final Map<String, String> stickOwners = new ConcurrentHashMap<>();
    /** Tracker id to its positions (longitude, latitude, positionTime "yyyy-MM-dd HH:mm:ss"), in time order. */
    public final Map<String, List<Map<String, Object>>> stickTrails = new ConcurrentHashMap<>();
    /** Payment charges by id (id, channel, amount, orderNo, paid); nothing here pays them. */
    public final Map<String, Map<String, Object>> charges = new ConcurrentHashMap<>();
    /** Files uploaded (oss key to size in bytes). */
    public final Map<String, Long> ossFiles = new ConcurrentHashMap<>();
    /** EZVIZ open platform: account (phone) to the access token the server got for it. */
    public final Map<String, String> ezAccessTokens = new ConcurrentHashMap<>();
    /** Remote video calls by videoRecordId: sender, recipient (global ids), status, liveAddr, remoteType. */
    public final Map<String, Map<String, Object>> videoCalls = new ConcurrentHashMap<>();
    /** Family id to the messages left for it (voice or text), oldest first. */
    public final Map<String, List<Map<String, Object>>> familyMessages = new ConcurrentHashMap<>();
    // ---- zhwy-base: app releases, files, feedback, push client ids, locations, projects, door guards ----
    /** Package name to its newest release (versionCode, apkPath, introduct, forceUpdate). */
    public final Map<String, Map<String, Object>> appReleases = new ConcurrentHashMap<>();
    /** Files served under /files/ by name (an apk, the web pages' offline package). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Feedback received: projectCode, houseNum, userName, mobile, content. */
    public final List<Map<String, String>> feedbacks = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Account (phone) to the push client id of its phone (channel, appCode, oemCode with it). */
    public final Map<String, Map<String, String>> pushClients = new ConcurrentHashMap<>();
    /** Account (phone) to its last reported position: longitude, latitude. */
    public final Map<String, Map<String, String>> locations = new ConcurrentHashMap<>();
    /** Projects (housing estates) by id: projectName, serviceTel. */
    public final Map<String, Map<String, Object>> projects = new ConcurrentHashMap<>();
    /** Project id to its open check-in queue: the house ids in the order they took a number (seq 1, 2, …). */
    public final Map<String, List<String>> checkinQueues = new ConcurrentHashMap<>();
    /** Project id to the check-in number being served now. */
    public final Map<String, Integer> checkinServing = new ConcurrentHashMap<>();
    /** Door guard device id to the project it stands in. */
    public final Map<String, String> doorGuards = new ConcurrentHashMap<>();
    /** Doors opened from the app: guardDeviceId, householderId, householdType, openType. */
    public final List<Map<String, String>> doorOpenings = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Bluetooth openings the app recorded and uploaded (the BleOpenDoorRecordVo fields). */
    public final List<Map<String, Object>> openDoorRecords = new java.util.concurrent.CopyOnWriteArrayList<>();
}
