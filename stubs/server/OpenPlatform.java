// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.DeviceCloudHandler.Refused;
import server.JsonHandler.Request;

import static server.DeviceCloudHandler.required;
import static server.DeviceCloudHandler.result;

/**
 * The device cloud's open platform, served by {@link DeviceCloudHandler} under its checks (appId,
 * timestamp, sign, token):
 * <ul>
 * <li>Third-cloud authorisation: an account gets an authorisation code, the app's server exchanges
 * it (with the app secret) for a random code valid once, and checking the random code logs the
 * account in. The first time the account must also give the verification code sent to it.</li>
 * <li>The catalogue of products, and the user's devices: owned or shared, renamed, unbound, put in
 * rooms. A device is a stand-in: it takes the configuration sent to it and runs with it, and it is
 * online or offline as its record says.</li>
 * <li>Firmware: a device is offered its product's newer firmware (versions compared part by part),
 * upgrades step by step once asked and runs the new version once the upgrade is confirmed.</li>
 * <li>Messages, feedback, device shares (invitations, share codes), sleep-band records and their
 * daily summary, and the H5 packages that pages of devices are made of.</li>
 * </ul>
 */
class OpenPlatform {
    static final int NO_SUCH_DEVICE = 100022000;
    static final int NOT_OWNER = 100022007;
    static final int NO_DATA = 100022404;
    static final int NO_NEW_FIRMWARE = 100022500;
    static final int UPGRADE_NOT_DONE = 100022501;
    static final int NO_H5_PACKAGE = 100022707;
    static final int ROOM_EXISTS = 100022800;
    static final int NO_SUCH_ROOM = 100022801;
    static final int SHARE_INVALID = 100022900;
    static final int CODE_INVALID = 100021500;
    static final int VERIFY_CODE_WRONG = 100021501;
    static final int NO_SUCH_MESSAGE = 100023000;

    /** How far a firmware upgrade gets each time its progress is asked. */
    static final int UPGRADE_STEP = 25;

    private final DeviceCloudHandler cloud;

    OpenPlatform(DeviceCloudHandler cloud) {
        this.cloud = cloud;
    }

    /** The server's state; the handler gets it when the server adds it. */
    private StubData data() {
        return cloud.data;
    }

    void register() {
        oauth();
        devices();
        deviceData();
        rooms();
        firmware();
        messages();
        shares();
        sleep();
        h5();
    }

    // ---- third-cloud authorisation ----

    private void oauth() {
        cloud.open("/v1/oauth2/getAuthorizationCode", true, false, r -> {
            String account = required(r, "account");
            String openId = r.param("openId");
            String known = data().cloudOpenIds.get(account);
            if (openId != null && !openId.isEmpty() && !openId.equals(known)) {
                throw new Refused(CODE_INVALID, "openId does not belong to the account");
            }
            String code = token();
            data().cloudAuthCodes.put(code, account);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("authorizationCode", code);
            answer.put("expiresIn", 600);
            return result(0, "ok", answer);
        });
        // Called by the app's server: the authorisation code (valid once) and the app secret give a
        // random code; an account not yet authorised is sent a verification code.
        cloud.open("/v1/oauth2/getRandomCode", false, false, r -> {
            String secret = data().cloudApps.get(r.param("appId"));
            if (!required(r, "appSecret").equals(secret)) {
                throw new Refused(DeviceCloudHandler.APPID_INVALID, "app secret wrong");
            }
            String account = data().cloudAuthCodes.remove(required(r, "authorizationCode"));
            if (account == null) {
                throw new Refused(CODE_INVALID, "authorizationCode invalid");
            }
            String randomCode = token();
            data().cloudRandomCodes.put(randomCode, account);
            if (!data().cloudOpenIds.containsKey(account)) {
                data().cloudVeriCodes.put(account, String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000));
            }
            return result(0, "ok", randomCode);
        });
        cloud.open("/v1/oauth2/checkRandomCode", true, false, r -> {
            String randomCode = required(r, "randomCode");
            String account = data().cloudRandomCodes.get(randomCode);
            if (account == null) {
                throw new Refused(CODE_INVALID, "randomCode invalid");
            }
            if (!data().cloudOpenIds.containsKey(account)) {
                String sent = data().cloudVeriCodes.get(account);
                if (sent == null || !sent.equals(r.param("verificationCode"))) {
                    throw new Refused(VERIFY_CODE_WRONG, "verification code wrong");
                }
                data().cloudVeriCodes.remove(account);
            }
            data().cloudRandomCodes.remove(randomCode);
            Map<String, Object> auth = cloud.loginOf(account, r.param("appId"));
            data().cloudOpenIds.put(account, String.valueOf(auth.get("openId")));
            return result(0, "ok", auth);
        });
    }

    // ---- catalogue and devices ----

    /** A device the account may see (its own or shared with it); otherwise NO_SUCH_DEVICE. */
    private StubData.CloudDevice device(String account, String deviceId) throws Refused {
        StubData.CloudDevice device = deviceId == null ? null : data().cloudDevices.get(deviceId);
        if (device == null || !(device.owner.equals(account) || device.shared.contains(account))) {
            throw new Refused(NO_SUCH_DEVICE, "no such device");
        }
        return device;
    }

    private StubData.CloudDevice owned(String account, String deviceId) throws Refused {
        StubData.CloudDevice device = device(account, deviceId);
        if (!device.owner.equals(account)) {
            throw new Refused(NOT_OWNER, "not the device's owner");
        }
        return device;
    }

    /** The device as the account sees it, with the field names of the SDK's device beans. */
    private JsonObject view(StubData.CloudDevice device, String account) {
        StubData.CloudProduct product = data().cloudProducts.get(device.productId);
        JsonObject view = new JsonObject();
        view.addProperty("deviceId", device.deviceId);
        view.addProperty("macAddress", device.mac);
        view.addProperty("deviceName", device.deviceName != null ? device.deviceName : product.productName);
        view.addProperty("productId", device.productId);
        view.addProperty("productName", product.productName);
        view.addProperty("productIcon", product.productIcon);
        view.addProperty("productCode", product.productCode);
        view.addProperty("deviceBrandId", product.brandId);
        view.addProperty("deviceTypeId", product.deviceTypeId);
        view.addProperty("deviceTypeName", product.deviceTypeName);
        view.addProperty("deviceSubtypeId", product.deviceSubtypeId);
        view.addProperty("moduleId", product.moduleId);
        view.addProperty("moduleType", product.bindType);
        view.addProperty("bindType", product.bindType);
        view.addProperty("radiocastName", product.radioCastName);
        view.addProperty("roomName", device.roomName);
        view.addProperty("bindStatus", 1);
        view.addProperty("onlineStatus", device.online ? 1 : 2);
        view.addProperty("share", device.owner.equals(account) ? 1 : 2);
        view.addProperty("bindTime", device.bindTime);
        return view;
    }

    private List<StubData.CloudDevice> visible(String account) {
        List<StubData.CloudDevice> list = new ArrayList<>();
        for (StubData.CloudDevice device : new TreeMap<>(data().cloudDevices).values()) {
            if (device.owner.equals(account) || device.shared.contains(account)) {
                list.add(device);
            }
        }
        return list;
    }

    private StubData.CloudProduct product(String productId) throws Refused {
        StubData.CloudProduct product = null;
        try {
            product = data().cloudProducts.get(Integer.valueOf(productId));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        if (product == null) {
            throw new Refused(DeviceCloudHandler.PRODUCT_NOT_FOUND, "no such product");
        }
        return product;
    }

    /** A product as the open platform's catalogue lists it. */
    private static JsonObject catalogue(StubData.CloudProduct product) {
        JsonObject view = new JsonObject();
        view.addProperty("productId", product.productId);
        view.addProperty("productName", product.productName);
        view.addProperty("productIcon", product.productIcon);
        view.addProperty("productCode", product.productCode);
        view.addProperty("deviceTypeId", product.deviceTypeId);
        view.addProperty("deviceTypeName", product.deviceTypeName);
        view.addProperty("deviceSubtypeId", product.deviceSubtypeId);
        view.addProperty("deviceBrandId", product.brandId);
        view.addProperty("moduleId", product.moduleId);
        view.addProperty("moduleType", product.bindType);
        view.addProperty("radiocastName", product.radioCastName);
        view.addProperty("guideUrl", product.guideUrl);
        return view;
    }

    private void devices() {
        cloud.open("/v1/device/getBind", true, true, r -> {
            String account = cloud.account(r);
            String deviceId = r.param("deviceId");
            JsonArray list = new JsonArray();
            for (StubData.CloudDevice device : visible(account)) {
                if (deviceId == null || deviceId.isEmpty() || deviceId.equals(device.deviceId)) {
                    list.add(view(device, account));
                }
            }
            return result(0, "ok", list);
        });
        cloud.open("/v1/device/getDeviceInfo", true, true, r -> {
            String account = cloud.account(r);
            int own = 0;
            List<StubData.CloudDevice> all = visible(account);
            for (StubData.CloudDevice device : all) {
                own += device.owner.equals(account) ? 1 : 0;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("total", all.size());
            info.put("own", own);
            info.put("shared", all.size() - own);
            return result(0, "ok", info);
        });
        cloud.open("/v1/device/type/list", true, true, r -> {
            Map<Integer, JsonObject> types = new TreeMap<>();
            for (StubData.CloudProduct product : data().cloudProducts.values()) {
                JsonObject type = new JsonObject();
                type.addProperty("deviceTypeId", product.deviceTypeId);
                type.addProperty("deviceTypeName", product.deviceTypeName);
                types.put(product.deviceTypeId, type);
            }
            return result(0, "ok", types.values());
        });
        cloud.open("/v1/device/product/listByType", true, true, r -> {
            int typeId = number(required(r, "deviceTypeId"), -1);
            Map<Integer, JsonObject> products = new TreeMap<>();
            for (StubData.CloudProduct product : data().cloudProducts.values()) {
                if (product.deviceTypeId == typeId) {
                    products.put(product.productId, catalogue(product));
                }
            }
            return result(0, "ok", products.values());
        });
        // The product comes as a JSON text, as the SDK reads it.
        cloud.open("/v1/product/getProductFromSdk", false, true, r ->
                result(0, "ok", catalogue(product(required(r, "productId"))).toString()));
        cloud.open("/v1/device/update", true, true, r -> {
            owned(cloud.account(r), required(r, "deviceId")).deviceName = required(r, "deviceName");
            return result(0, "ok", null);
        });
        cloud.open("/v1/device/unbind", true, true, r -> {
            String account = cloud.account(r);
            StubData.CloudDevice device = device(account, required(r, "deviceId"));
            if (device.owner.equals(account)) {
                data().cloudDevices.remove(device.deviceId);
                data().cloudShareCodes.values().removeIf(id -> id.equals(device.deviceId));
            } else {
                device.shared.remove(account);
            }
            return result(0, "ok", null);
        });
        cloud.open("/oauth2/get", true, true, r -> result(0, "ok", user(cloud.account(r))));
        cloud.open("/v1/user/update", true, true, r -> {
            JsonObject user = user(cloud.account(r));
            for (String key : new String[]{"userName", "birthday", "city", "sex", "weight", "height"}) {
                if (r.param(key) != null) {
                    user.addProperty(key, r.param(key));
                }
            }
            return result(0, "ok", null);
        });
    }

    private JsonObject user(String account) {
        return data().cloudUsers.computeIfAbsent(account, a -> {
            JsonObject user = new JsonObject();
            user.addProperty("account", a);
            user.addProperty("userId", Integer.toHexString(a.hashCode()));
            user.addProperty("openId", data().cloudOpenIds.get(a));
            return user;
        });
    }

    // ---- configuration and data of Wi-Fi devices ----

    /** A device that takes commands: seen by the account and online. */
    private StubData.CloudDevice reachable(Request r) throws Refused {
        StubData.CloudDevice device;
        try {
            device = device(cloud.account(r), required(r, "deviceId"));
        } catch (Refused refused) {
            if (refused.code == NO_SUCH_DEVICE) {
                throw new NoDevice(r.param("deviceId"));
            }
            throw refused;
        }
        if (!device.online) {
            throw new Refused(DeviceCloudHandler.DEVICE_NOT_ONLINE, "device offline");
        }
        return device;
    }

    /** NO_SUCH_DEVICE answered with the device id as its data, as the SDK reads it. */
    static class NoDevice extends Refused {
        final String deviceId;

        NoDevice(String deviceId) {
            super(NO_SUCH_DEVICE, "no such device");
            this.deviceId = deviceId;
        }
    }

    /** The device takes the configuration: it is kept, and, sent down, the device runs with it. */
    private static void apply(StubData.CloudDevice device, JsonObject config, boolean sentDown) {
        synchronized (device) {
            for (Map.Entry<String, JsonElement> e : config.entrySet()) {
                device.config.add(e.getKey(), e.getValue());
                if (sentDown) {
                    device.run.add(e.getKey(), e.getValue());
                }
            }
            if (sentDown) {
                device.run.addProperty("updateTime", System.currentTimeMillis());
            }
        }
    }

    private Object command(Request r, boolean sentDown) throws Refused {
        try {
            StubData.CloudDevice device = reachable(r);
            JsonElement json = new JsonParser().parse(required(r, "json"));
            if (!json.isJsonObject()) {
                throw new Refused(DeviceCloudHandler.PARAM_MISSING, "json is not an object");
            }
            apply(device, json.getAsJsonObject(), sentDown);
            return result(0, "ok", null);
        } catch (NoDevice none) {
            return result(none.code, none.getMessage(), none.deviceId);
        }
    }

    private void deviceData() {
        cloud.open("/v1/device/config/set", true, true, r -> command(r, true));
        cloud.open("/v1/device/config/configurationData", true, true,
                r -> command(r, "1".equals(r.param("isSentDown"))));
        cloud.open("/v1/device/config/get", true, true,
                r -> result(0, "ok", device(cloud.account(r), required(r, "deviceId")).config));
        cloud.open("/v1/device/data/get", true, true, r -> {
            try {
                return result(0, "ok", reachable(r).run);
            } catch (NoDevice none) {
                return result(none.code, none.getMessage(), none.deviceId);
            }
        });
        cloud.open("/v1/device/data/getErrorData", true, true,
                r -> result(0, "ok", device(cloud.account(r), required(r, "deviceId")).errors));
    }

    // ---- rooms ----

    private List<String> rooms(String account) {
        return data().cloudRooms.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
    }

    private void rooms() {
        cloud.open("/v1/room/list", true, true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : rooms(cloud.account(r))) {
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomName", name);
                list.add(room);
            }
            return result(0, "ok", list);
        });
        cloud.open("/v1/room/add", true, true, r -> {
            List<String> rooms = rooms(cloud.account(r));
            String name = required(r, "roomName");
            if (rooms.contains(name)) {
                throw new Refused(ROOM_EXISTS, "room exists");
            }
            rooms.add(name);
            return result(0, "ok", null);
        });
        cloud.open("/v1/room/update", true, true, r -> {
            String account = cloud.account(r);
            List<String> rooms = rooms(account);
            String old = required(r, "oldRoomName");
            String name = required(r, "roomName");
            if (!rooms.contains(old)) {
                throw new Refused(NO_SUCH_ROOM, "no such room");
            }
            if (rooms.contains(name) && !name.equals(old)) {
                throw new Refused(ROOM_EXISTS, "room exists");
            }
            rooms.set(rooms.indexOf(old), name);
            for (StubData.CloudDevice device : visible(account)) {
                if (device.owner.equals(account) && old.equals(device.roomName)) {
                    device.roomName = name;
                }
            }
            return result(0, "ok", null);
        });
        cloud.open("/v1/room/del", true, true, r -> {
            String account = cloud.account(r);
            String name = required(r, "roomName");
            if (!rooms(account).remove(name)) {
                throw new Refused(NO_SUCH_ROOM, "no such room");
            }
            for (StubData.CloudDevice device : visible(account)) {
                if (device.owner.equals(account) && name.equals(device.roomName)) {
                    device.roomName = null;
                }
            }
            return result(0, "ok", null);
        });
    }

    // ---- firmware ----

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The firmware (MCU) the device runs. */
    private static String firmware(StubData.CloudDevice device) {
        return device.versions.getOrDefault("2", "1.0.0");
    }

    /** The product's firmware newer than the device's, or null. */
    private JsonObject offer(StubData.CloudDevice device) {
        StubData.CloudProduct product = data().cloudProducts.get(device.productId);
        if (product == null || product.firmware == null || compareVersions(product.firmware, firmware(device)) <= 0) {
            return null;
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("oldDeviceVersion", firmware(device));
        offer.addProperty("newDeviceVersion", product.firmware);
        offer.addProperty("deviceVersionId", product.firmwareId);
        offer.addProperty("filePath", product.firmwareFile);
        offer.addProperty("status", "1");
        return offer;
    }

    private JsonObject upgrading(StubData.CloudDevice device, Request r) throws Refused {
        JsonObject upgrade = device.upgrade;
        if (upgrade == null || !upgrade.get("deviceVersionId").getAsString().equals(required(r, "deviceVersionId"))) {
            throw new Refused(UPGRADE_NOT_DONE, "no such upgrade running");
        }
        return upgrade;
    }

    private void firmware() {
        cloud.open("/v1/device/upgrade/check", true, true, r -> {
            StubData.CloudDevice device = device(cloud.account(r), required(r, "deviceId"));
            JsonObject offer = offer(device);
            if (offer == null) {
                offer = new JsonObject();
                offer.addProperty("oldDeviceVersion", firmware(device));
                offer.addProperty("status", "0");
            }
            return result(0, "ok", offer);
        });
        cloud.open("/v1/device/upgrade/confirm", true, true, r -> {
            StubData.CloudDevice device = owned(cloud.account(r), required(r, "deviceId"));
            JsonObject offer = offer(device);
            if (offer == null || !offer.get("deviceVersionId").getAsString().equals(required(r, "deviceVersionId"))) {
                throw new Refused(NO_NEW_FIRMWARE, "no such newer firmware");
            }
            JsonObject upgrade = new JsonObject();
            upgrade.add("deviceVersionId", offer.get("deviceVersionId"));
            upgrade.add("version", offer.get("newDeviceVersion"));
            upgrade.addProperty("progress", 0);
            device.upgrade = upgrade;
            return result(0, "ok", null);
        });
        cloud.open("/v1/device/upgrade/getProgress", true, true, r -> {
            JsonObject upgrade = upgrading(device(cloud.account(r), required(r, "deviceId")), r);
            int progress = Math.min(100, upgrade.get("progress").getAsInt() + UPGRADE_STEP);
            upgrade.addProperty("progress", progress);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("progress", progress);
            answer.put("status", progress == 100 ? "3" : "2");
            return result(0, "ok", answer);
        });
        cloud.open("/v1/device/upgrade/confirmSuccess", true, true, r -> {
            StubData.CloudDevice device = owned(cloud.account(r), required(r, "deviceId"));
            JsonObject upgrade = upgrading(device, r);
            if (upgrade.get("progress").getAsInt() < 100) {
                throw new Refused(UPGRADE_NOT_DONE, "upgrade not finished");
            }
            device.versions.put("2", upgrade.get("version").getAsString());
            device.upgrade = null;
            return result(0, "ok", null);
        });
    }

    // ---- messages and feedback ----

    private List<JsonObject> messages(String account) {
        return data().cloudMessages.computeIfAbsent(account, a -> new CopyOnWriteArrayList<>());
    }

    /** Adds a message for the account, newest first. */
    void message(String account, int type, String title, String deviceId) {
        JsonObject message = new JsonObject();
        message.addProperty("messageId", String.valueOf(System.nanoTime()));
        message.addProperty("messageType", type);
        message.addProperty("title", title);
        message.addProperty("deviceId", deviceId);
        message.addProperty("readed", 0);
        message.addProperty("createTime", stamp(System.currentTimeMillis(), 0));
        messages(account).add(0, message);
    }

    private JsonObject message(String account, String messageId) throws Refused {
        for (JsonObject message : messages(account)) {
            if (message.get("messageId").getAsString().equals(messageId)) {
                return message;
            }
        }
        throw new Refused(NO_SUCH_MESSAGE, "no such message");
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    private void messages() {
        // A page of the account's messages of the type (0 or none: all), older than messageId.
        cloud.open("/v1/message/getListByPage", false, true, r -> {
            String account = cloud.account(r);
            int type = number(r.param("messageType"), 0);
            int rows = Math.max(1, number(r.param("pageRows"), 20));
            String after = r.param("messageId");
            boolean started = after == null || after.isEmpty();
            List<JsonObject> page = new ArrayList<>();
            int total = 0;
            boolean more = false;
            for (JsonObject message : messages(account)) {
                if (type != 0 && message.get("messageType").getAsInt() != type) {
                    continue;
                }
                total++;
                if (!started) {
                    started = message.get("messageId").getAsString().equals(after);
                    continue;
                }
                if (page.size() < rows) {
                    page.add(message);
                } else {
                    more = true;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", page);
            answer.put("totalRows", total);
            answer.put("pageRows", rows);
            answer.put("hasNextPage", more);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/message/delete", false, true, r -> {
            String account = cloud.account(r);
            messages(account).remove(message(account, required(r, "messageId")));
            return result(0, "ok", null);
        });
        DeviceCloudHandler.Rule read = r -> {
            message(cloud.account(r), required(r, "messageId")).addProperty("readed", 1);
            return result(0, "ok", null);
        };
        cloud.open("/v1/message/msgReaded", false, true, read);
        cloud.open("/v1/message/update", false, true, read);
        cloud.open("/v1/device/product/getBydeviceId", false, true, r -> {
            String account = cloud.account(r);
            return result(0, "ok", view(device(account, required(r, "deviceId")), account));
        });
        cloud.open("/v1/feedback/addFeedback", true, true, r -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("account", cloud.account(r));
            feedback.addProperty("contact", r.param("contact"));
            feedback.addProperty("content", required(r, "content"));
            feedback.addProperty("feedbackType", r.param("feedbackType"));
            data().cloudFeedback.add(feedback);
            return result(0, "ok", null);
        });
    }

    // ---- shares ----

    private void invite(StubData.CloudDevice device, String invited) {
        if (!device.invited.contains(invited)) {
            device.invited.add(invited);
        }
        message(invited, 2, "device shared with you", device.deviceId);
    }

    private static void share(StubData.CloudDevice device, String account) {
        if (!device.shared.contains(account)) {
            device.shared.add(account);
        }
    }

    private void shares() {
        // Invitation: the invited account is told and shares the device once it agrees.
        cloud.open("/v1/auth/invite", true, true, r -> {
            invite(owned(cloud.account(r), required(r, "deviceId")), required(r, "account"));
            return result(0, "ok", null);
        });
        cloud.open("/v1/auth/multiInvite", true, true, r -> {
            String account = cloud.account(r);
            String invited = required(r, "account");
            for (String deviceId : required(r, "deviceIds").split(",")) {
                invite(owned(account, deviceId.trim()), invited);
            }
            return result(0, "ok", null);
        });
        cloud.open("/v1/auth/agree", true, true, r -> {
            String account = cloud.account(r);
            StubData.CloudDevice device = data().cloudDevices.get(required(r, "deviceId"));
            if (device == null || !device.invited.remove(account)) {
                throw new Refused(SHARE_INVALID, "no invitation");
            }
            share(device, account);
            return result(0, "ok", null);
        });
        cloud.open("/v1/auth", true, true, r -> {
            StubData.CloudDevice device = owned(cloud.account(r), required(r, "deviceId"));
            for (String friend : required(r, "friendIds").split(",")) {
                share(device, friend.trim());
            }
            return result(0, "ok", null);
        });
        cloud.open("/v1/auth/del", true, true, r -> {
            String account = cloud.account(r);
            StubData.CloudDevice device = device(account, required(r, "deviceId"));
            String user = r.param("userId");
            if (!device.owner.equals(account)) {
                device.shared.remove(account);
            } else if (user == null || user.isEmpty()) {
                device.shared.clear();
            } else {
                device.shared.remove(user);
            }
            return result(0, "ok", null);
        });
        cloud.open("/v1/auth/getDeviceAuthUser", true, true,
                r -> result(0, "ok", users(owned(cloud.account(r), required(r, "deviceId")))));
        cloud.open("/v1/auth/getAuthDevice", true, true, r -> {
            String account = cloud.account(r);
            JsonArray own = new JsonArray();
            JsonArray shared = new JsonArray();
            for (StubData.CloudDevice device : visible(account)) {
                (device.owner.equals(account) ? own : shared).add(view(device, account));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ownDevices", own);
            answer.put("authDevices", shared);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/auth/getAppDeviceAuthUser", true, true, r -> {
            String account = cloud.account(r);
            JsonArray list = new JsonArray();
            for (StubData.CloudDevice device : visible(account)) {
                if (device.owner.equals(account)) {
                    JsonObject each = view(device, account);
                    each.add("users", users(device));
                    list.add(each);
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("list", list);
            return result(0, "ok", answer);
        });
        // The devices the account sees, as a JSON text.
        cloud.open("/v1/auth/getAllAuthDevice", true, true, r -> {
            String account = cloud.account(r);
            JsonArray list = new JsonArray();
            for (StubData.CloudDevice device : visible(account)) {
                list.add(view(device, account));
            }
            return result(0, "ok", list.toString());
        });
        cloud.open("/v1/auth/getShareCode", true, true, r -> {
            StubData.CloudDevice device = owned(cloud.account(r), required(r, "deviceId"));
            String code = token().substring(0, 8);
            data().cloudShareCodes.put(code, device.deviceId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("shareCode", code);
            answer.put("expireTime", System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/auth/getShareDevice", true, true, r -> {
            String account = cloud.account(r);
            StubData.CloudDevice device = shared(required(r, "shareCode"));
            JsonObject answer = view(device, account);
            answer.addProperty("userName", device.owner);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/auth/authShareDevice", true, true, r -> {
            String account = cloud.account(r);
            String code = required(r, "shareCode");
            StubData.CloudDevice device = shared(code);
            if (device.owner.equals(account)) {
                throw new Refused(SHARE_INVALID, "own device");
            }
            data().cloudShareCodes.remove(code);
            share(device, account);
            return result(0, "ok", view(device, account));
        });
    }

    private StubData.CloudDevice shared(String code) throws Refused {
        String deviceId = data().cloudShareCodes.get(code);
        StubData.CloudDevice device = deviceId == null ? null : data().cloudDevices.get(deviceId);
        if (device == null) {
            throw new Refused(SHARE_INVALID, "share code invalid");
        }
        return device;
    }

    private static JsonArray users(StubData.CloudDevice device) {
        JsonArray users = new JsonArray();
        for (String each : device.shared) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", each);
            user.addProperty("account", each);
            users.add(user);
        }
        return users;
    }

    // ---- sleep band and sleep box ----

    private void sleep() {
        // The band's records come as hex, four bytes each: heart rate, breath rate, turn-overs, woken (0/1).
        cloud.open("/v1/app/clife/sleep/uploadData", false, true, r -> {
            StubData.CloudDevice device = device(cloud.account(r), required(r, "deviceId"));
            String hex = required(r, "data");
            if (hex.length() % 8 != 0 || !hex.matches("[0-9a-fA-F]*")) {
                throw new Refused(DeviceCloudHandler.PARAM_MISSING, "data is not whole records");
            }
            List<JsonObject> records = data().cloudSleepRecords.computeIfAbsent(
                    device.deviceId, id -> new CopyOnWriteArrayList<>());
            long now = System.currentTimeMillis();
            int count = hex.length() / 8;
            for (int i = 0; i < count; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("heartRate", Integer.parseInt(hex.substring(i * 8, i * 8 + 2), 16));
                record.addProperty("breathRate", Integer.parseInt(hex.substring(i * 8 + 2, i * 8 + 4), 16));
                record.addProperty("turnOver", Integer.parseInt(hex.substring(i * 8 + 4, i * 8 + 6), 16));
                record.addProperty("wake", Integer.parseInt(hex.substring(i * 8 + 6, i * 8 + 8), 16));
                // one record a minute, the last one now
                record.addProperty("time", now - (count - 1 - i) * 60000L);
                records.add(record);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("count", count);
            return result(0, "ok", answer);
        });
        // The day's summary in the user's time zone (minutes east of UTC).
        cloud.open("/v1/app/clife/sleep/getSummaryDayData", true, true, r -> {
            StubData.CloudDevice device = device(cloud.account(r), required(r, "deviceId"));
            String date = required(r, "date");
            int zone = number(r.param("timezone"), 0);
            int heart = 0;
            int breath = 0;
            int turns = 0;
            int wakes = 0;
            int minutes = 0;
            long last = 0;
            for (JsonObject record : data().cloudSleepRecords.getOrDefault(device.deviceId, new ArrayList<>())) {
                long time = record.get("time").getAsLong();
                if (!stamp(time, zone).startsWith(date)) {
                    continue;
                }
                minutes++;
                heart += record.get("heartRate").getAsInt();
                breath += record.get("breathRate").getAsInt();
                turns += record.get("turnOver").getAsInt();
                wakes += record.get("wake").getAsInt();
                last = Math.max(last, time);
            }
            if (minutes == 0) {
                throw new Refused(NO_DATA, "no sleep data that day");
            }
            int score = Math.max(0, 100 - 10 * wakes - turns);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("dataTime", date);
            day.put("updateTime", stamp(last, zone));
            day.put("sleepDuration", minutes);
            day.put("heartRate", heart / minutes);
            day.put("breathRate", breath / minutes);
            day.put("turnOverTimes", turns);
            day.put("lightWakeTimes", wakes);
            day.put("score", score);
            day.put("sleepQuality", score >= 80 ? "优" : score >= 60 ? "良" : "差");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("dreamUDayDataVO", day);
            return result(0, "ok", answer);
        });
        // A sleep box and the bands linked to it: {mac, status}, status "1" bound, "0" not.
        cloud.open("/v1/app/clife/wisdomBox/getLinkmacList", true, true, r -> {
            // Each link comes with what the cloud knows of the device of that MAC.
            JsonArray links = new JsonArray();
            for (JsonElement each : device(cloud.account(r), required(r, "deviceId")).links) {
                JsonObject link = new JsonParser().parse(each.toString()).getAsJsonObject();
                StubData.CloudDevice linked = cloud.deviceOfMac(link.get("mac").getAsString());
                StubData.CloudProduct product = linked == null ? null : data().cloudProducts.get(linked.productId);
                if (product != null) {
                    link.addProperty("deviceTypeId", product.deviceTypeId);
                    link.addProperty("deviceSubtypeId", product.deviceSubtypeId);
                    link.addProperty("deviceSubtypeName", product.productName);
                }
                links.add(link);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", links);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/app/clife/wisdomBox/updateMacstatus", true, true, r -> {
            StubData.CloudDevice box = device(cloud.account(r), required(r, "deviceId"));
            String mac = required(r, "mac");
            String status = required(r, "status");
            JsonObject link = null;
            for (JsonElement each : box.links) {
                if (mac.equalsIgnoreCase(each.getAsJsonObject().get("mac").getAsString())) {
                    link = each.getAsJsonObject();
                }
            }
            if (link == null) {
                link = new JsonObject();
                link.addProperty("mac", mac);
                box.links.add(link);
            }
            link.addProperty("status", status);
            return result(0, "ok", null);
        });
    }

    // ---- H5 packages ----

    private JsonObject h5Package(String key) throws Refused {
        JsonObject pack = key == null ? null : data().cloudH5Packages.get(key);
        if (pack == null) {
            throw new Refused(NO_H5_PACKAGE, "no H5 package");
        }
        return pack;
    }

    /** Where the package is downloaded from: this server, under the host the request came to. */
    private static String downloadUrl(Request r, String key, JsonObject pack) {
        String path = r.exchange.getRequestURI().getPath();
        String segment = path.substring(0, path.indexOf('/', 1));
        return "http://" + r.header("Host") + segment + "/v1/app/cms/app/upgrade/download?key=" + key
                + "&version=" + pack.get("mainVersion").getAsString();
    }

    private void h5() {
        // The newest plug-in of a product (appType 5).
        cloud.open("/v1/app/cms/app/upgrade/getLatestVersion", false, false, r -> {
            String productId = required(r, "productId");
            JsonObject pack = h5Package(productId);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("productId", productId);
            answer.put("mainVersion", pack.get("mainVersion").getAsString());
            answer.put("releaseNote", pack.has("releaseNote") ? pack.get("releaseNote").getAsString() : "");
            answer.put("url", downloadUrl(r, productId, pack));
            return result(0, "ok", answer);
        });
        // The newest package of an app sign: a virtual device's page (appType 5) or the common one (6).
        cloud.open("/v1/app/cms/app/upgrade/get", false, false, r -> {
            String appSign = required(r, "appSign");
            JsonObject pack = h5Package(appSign);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("appSign", appSign);
            answer.put("appName", pack.has("appName") ? pack.get("appName").getAsString() : appSign);
            answer.put("mainVersion", pack.get("mainVersion").getAsString());
            answer.put("releaseNote", pack.has("releaseNote") ? pack.get("releaseNote").getAsString() : "");
            answer.put("url", downloadUrl(r, appSign, pack));
            return result(0, "ok", answer);
        });
        // The package as a zip: one folder named for it, holding its files.
        cloud.on("/v1/app/cms/app/upgrade/download", r -> {
            String key = r.param("key");
            JsonObject pack = key == null ? null : data().cloudH5Packages.get(key);
            if (pack == null || !pack.get("mainVersion").getAsString().equals(r.param("version"))) {
                return result(NO_H5_PACKAGE, "no such package", null);
            }
            return zip("h5_" + key + "_" + pack.get("mainVersion").getAsString(), pack.getAsJsonObject("files"));
        });
    }

    static byte[] zip(String folder, JsonObject files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            zip.closeEntry();
            for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(folder + "/" + file.getKey()));
                zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- helpers ----

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The time as "yyyy-MM-dd HH:mm:ss" in the zone (minutes east of UTC). */
    static String stamp(long time, int zoneMinutes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(new java.util.SimpleTimeZone(zoneMinutes * 60000, "zone"));
        return format.format(new Date(time));
    }

}
