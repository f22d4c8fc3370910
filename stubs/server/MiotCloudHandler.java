// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The device cloud of the lanvirel service library: a user's devices (by id), device RPC (get_prop reads
 * the stored props, set_* writes them), the devices that just joined the phone's network during a
 * Wi-Fi setup, binding, and firmware version check and upgrade. Every
 * call needs an Access-Token header of a signed-in user.
 */
public class MiotCloudHandler extends JsonHandler {
    public static final String HOST = "miot.lanvirel.example";
    /** How far back a Wi-Fi setup looks for devices that joined the phone's network: the longest a setup runs. */
    static final long SETUP_MS = 60 * 1000;

    public MiotCloudHandler() {
        on("/home/device_list", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonArray list = new JsonArray();
            for (JsonObject d : new java.util.TreeMap<>(data.miotDevices).values()) {
                JsonElement owner = d.get("owner");
                boolean mine = owner != null && owner.isJsonObject() && user.equals(owner.getAsJsonObject().get("userid").getAsString());
                boolean shared = share(d.get("did").getAsString(), user, "accept") != null;
                if (mine || shared) list.add(d);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });
        on("/home/device_list_new", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonObject query = new JsonParser().parse(req.param("data")).getAsJsonObject();
            String mac = query.has("NewDeviceMac") ? query.get("NewDeviceMac").getAsString() : null;
            JsonArray list = new JsonArray();
            for (JsonObject d : data.miotDevices.values()) {
                boolean joined = d.has("joined") && d.get("joined").getAsLong() > System.currentTimeMillis() - SETUP_MS
                        && d.get("bssid").getAsString().equalsIgnoreCase(query.get("bssid").getAsString());
                boolean free = !d.get("owner").isJsonObject() || isOwner(d, user);
                if (joined && free && (mac == null || mac.equalsIgnoreCase(d.get("mac").getAsString()))) list.add(d);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });
        on("/home/rpc", req -> {
            if (user(req) == null) return denied();
            JsonObject d = data.miotDevices.get(req.param("did"));
            if (d == null) return error(-2, "no such device");
            if (!d.get("isOnline").getAsBoolean()) return error(-3, "device offline");
            JsonObject call = new JsonParser().parse(req.param("data")).getAsJsonObject();
            String method = call.get("method").getAsString();
            JsonObject props = d.getAsJsonObject("props");
            JsonArray params = call.getAsJsonArray("params");
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("id", call.get("id").getAsInt());
            if (method.equals("get_prop")) {
                JsonArray values = new JsonArray();
                for (JsonElement p : params) values.add(props.get(p.getAsString()));
                reply.add("result", values);
            } else if (method.startsWith("set_") && params.size() == 1) {
                props.add(method.substring(4), params.get(0));
                JsonArray ok = new JsonArray();
                ok.add("ok");
                reply.add("result", ok);
            } else {
                return error(-4, "unknown method " + method);
            }
            return reply;
        });
        on("/user/profile", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonObject account = data.miotAccounts.get(user);
            return account == null ? error(-2, "no such account") : ok(account);
        });
        on("/user/lookup", req -> {
            if (user(req) == null) return denied();
            String phone = req.param("phone");
            for (JsonObject account : data.miotAccounts.values()) {
                if (phone != null && phone.equals(account.get("phone").getAsString())) return ok(account);
            }
            return error(-2, "no such account");
        });
        on("/home/bind", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonObject d = data.miotDevices.get(param(req, "did"));
            if (d == null) return error(-2, "no such device");
            if (d.has("owner") && d.get("owner").isJsonObject()) return error(-6, "device already bound");
            d.add("owner", owner(user));
            return ok(new JsonObject());
        });
        on("/home/unbind", req -> {
            String user = user(req);
            if (user == null) return denied();
            String did = param(req, "did");
            JsonObject d = data.miotDevices.get(did);
            if (d == null) return error(-2, "no such device");
            if (isOwner(d, user)) {
                d.add("owner", com.google.gson.JsonNull.INSTANCE);
                data.miotShares.removeIf(s -> s.get("did").getAsString().equals(did));
                return ok(new JsonObject());
            }
            JsonObject s = share(did, user, "accept");
            if (s == null) return error(-7, "not your device");
            data.miotShares.remove(s);
            return ok(new JsonObject());
        });
        on("/home/rename", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonObject d = data.miotDevices.get(param(req, "did"));
            if (d == null) return error(-2, "no such device");
            if (!isOwner(d, user) && share(param(req, "did"), user, "accept") == null) return error(-7, "not your device");
            String name = param(req, "name");
            if (name == null || name.trim().isEmpty()) return error(-8, "empty name");
            d.addProperty("name", name);
            return ok(new JsonObject());
        });
        on("/home/share", req -> {
            String user = user(req);
            if (user == null) return denied();
            String did = param(req, "did");
            String to = param(req, "userid");
            JsonObject d = data.miotDevices.get(did);
            if (d == null) return error(-2, "no such device");
            if (!isOwner(d, user)) return error(-7, "not your device");
            if (!data.miotAccounts.containsKey(to) || to.equals(user)) return error(-9, "no such account");
            if (share(did, to, "accept") != null) return error(-11, "already shared");
            if (share(did, to, "pending") != null) return error(-12, "waiting for an answer");
            JsonObject s = new JsonObject();
            s.addProperty("inviteid", "inv-" + (data.miotShares.size() + 1) + "-" + did + "-" + to);
            s.addProperty("did", did);
            s.addProperty("userid", to);
            s.addProperty("status", "pending");
            s.addProperty("time", System.currentTimeMillis() / 1000);
            data.miotShares.add(s);
            return ok(new JsonObject());
        });
        on("/home/shared_users", req -> {
            String user = user(req);
            if (user == null) return denied();
            String did = param(req, "did");
            JsonObject d = data.miotDevices.get(did);
            if (d == null) return error(-2, "no such device");
            if (!isOwner(d, user)) return error(-7, "not your device");
            JsonArray list = new JsonArray();
            for (JsonObject s : data.miotShares) {
                if (!s.get("did").getAsString().equals(did)) continue;
                JsonObject u = new JsonParser().parse(data.miotAccounts.get(s.get("userid").getAsString()).toString()).getAsJsonObject();
                u.remove("phone");
                u.add("status", s.get("status"));
                u.add("time", s.get("time"));
                list.add(u);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });
        on("/home/cancel_share", req -> {
            String user = user(req);
            if (user == null) return denied();
            String did = param(req, "did");
            JsonObject d = data.miotDevices.get(did);
            if (d == null) return error(-2, "no such device");
            if (!isOwner(d, user)) return error(-7, "not your device");
            String to = param(req, "userid");
            boolean removed = data.miotShares.removeIf(s -> s.get("did").getAsString().equals(did)
                    && s.get("userid").getAsString().equals(to));
            return removed ? ok(new JsonObject()) : error(-10, "no such share");
        });
        on("/home/share_requests", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonArray list = new JsonArray();
            for (JsonObject s : data.miotShares) {
                if (!s.get("userid").getAsString().equals(user)) continue;
                JsonObject r = new JsonObject();
                r.add("inviteid", s.get("inviteid"));
                r.add("status", s.get("status"));
                r.add("device", data.miotDevices.get(s.get("did").getAsString()));
                list.add(r);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return ok(result);
        });
        on("/home/reply_share", req -> {
            String user = user(req);
            if (user == null) return denied();
            String invite = param(req, "inviteid");
            for (JsonObject s : data.miotShares) {
                if (s.get("inviteid").getAsString().equals(invite) && s.get("userid").getAsString().equals(user)) {
                    if (!s.get("status").getAsString().equals("pending")) return error(-13, "already answered");
                    s.addProperty("status", Boolean.parseBoolean(param(req, "accept")) ? "accept" : "reject");
                    return ok(new JsonObject());
                }
            }
            return error(-10, "no such share");
        });
        on("/home/checkversion", req -> {
            if (user(req) == null) return denied();
            JsonObject d = data.miotDevices.get(param(req, "did"));
            if (d == null) return error(-2, "no such device");
            JsonObject fw = d.getAsJsonObject("firmware");
            if (fw.get("updating").getAsBoolean()) {
                int progress = Math.min(100, fw.get("ota_progress").getAsInt() + 50);
                fw.addProperty("ota_progress", progress);
                if (progress == 100) {
                    fw.addProperty("updating", false);
                    fw.addProperty("curr", fw.get("latest").getAsString());
                    fw.addProperty("isLatest", true);
                    fw.addProperty("ota_status", "idle");
                }
            }
            return ok(fw);
        });
        on("/home/startupgrade", req -> {
            if (user(req) == null) return denied();
            JsonObject d = data.miotDevices.get(param(req, "did"));
            if (d == null) return error(-2, "no such device");
            JsonObject fw = d.getAsJsonObject("firmware");
            if (fw.get("isLatest").getAsBoolean()) return error(-5, "already latest");
            fw.addProperty("updating", true);
            fw.addProperty("ota_progress", 0);
            fw.addProperty("ota_status", "downloading");
            return ok(new JsonObject());
        });
    }

    /** Adds a device owned by {@code ownerId} with the given props and firmware versions. */
    public static JsonObject device(StubData data, String did, String name, String model, String mac, boolean online,
                                    String ownerId, String current, String latest) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("name", name);
        d.addProperty("model", model);
        d.addProperty("mac", mac);
        d.addProperty("isOnline", online);
        JsonObject owner = new JsonObject();
        owner.addProperty("userid", ownerId);
        JsonObject account = data.miotAccounts.get(ownerId);
        owner.addProperty("nickname", account == null ? ownerId : account.get("nickname").getAsString());
        d.add("owner", owner);
        d.add("props", new JsonObject());
        JsonObject fw = new JsonObject();
        fw.addProperty("curr", current);
        fw.addProperty("latest", latest);
        fw.addProperty("isLatest", current.equals(latest));
        fw.addProperty("updating", false);
        fw.addProperty("ota_progress", 0);
        fw.addProperty("ota_status", "idle");
        fw.addProperty("description", "firmware " + latest);
        d.add("firmware", fw);
        data.miotDevices.put(did, d);
        return d;
    }

    /** The device comes online on the network of the access point {@code bssid}, at {@code localIp}. */
    public static void join(JsonObject d, String bssid, String localIp) {
        d.addProperty("bssid", bssid);
        d.addProperty("localip", localIp);
        d.addProperty("joined", System.currentTimeMillis());
    }

    /** Adds an account of the device cloud signed in with {@code token}. */
    public static JsonObject account(StubData data, String userId, String nickname, String phone, String token) {
        JsonObject a = new JsonObject();
        a.addProperty("userid", userId);
        a.addProperty("nickname", nickname);
        a.addProperty("phone", phone);
        a.add("icon", com.google.gson.JsonNull.INSTANCE);
        data.miotAccounts.put(userId, a);
        if (token != null) data.miotTokens.put(token, userId);
        return a;
    }

    private JsonObject share(String did, String userId, String status) {
        for (JsonObject s : data.miotShares) {
            if (s.get("did").getAsString().equals(did) && s.get("userid").getAsString().equals(userId)
                    && s.get("status").getAsString().equals(status)) return s;
        }
        return null;
    }

    private JsonObject owner(String userId) {
        JsonObject account = data.miotAccounts.get(userId);
        JsonObject owner = new JsonObject();
        owner.addProperty("userid", userId);
        owner.addProperty("nickname", account == null ? userId : account.get("nickname").getAsString());
        return owner;
    }

    private static boolean isOwner(JsonObject d, String userId) {
        JsonElement owner = d.get("owner");
        return owner != null && owner.isJsonObject() && userId.equals(owner.getAsJsonObject().get("userid").getAsString());
    }

    private String user(Request req) {
        String token = req.header("Access-Token");
        return token == null ? null : data.miotTokens.get(token);
    }

    private static String param(Request req, String name) {
        String body = req.param("data");
        return body == null ? null : new JsonParser().parse(body).getAsJsonObject().get(name).getAsString();
    }

    private static JsonObject ok(JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("result", result);
        return o;
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject denied() {
        return error(401, "invalid token");
    }
}
