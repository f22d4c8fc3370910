package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The device cloud of the lanvirel service library: a user's devices, device RPC (get_prop reads
 * the stored props, set_* writes them), binding, and firmware version check and upgrade. Every
 * call needs an Access-Token header of a signed-in user.
 */
public class MiotCloudHandler extends JsonHandler {
    public static final String HOST = "miot.lanvirel.example";

    public MiotCloudHandler() {
        on("/home/device_list", req -> {
            String user = user(req);
            if (user == null) return denied();
            JsonArray list = new JsonArray();
            for (JsonObject d : data.miotDevices.values()) {
                JsonElement owner = d.get("owner");
                boolean mine = owner != null && owner.isJsonObject() && user.equals(owner.getAsJsonObject().get("userid").getAsString());
                boolean shared = d.has("sharedTo") && d.getAsJsonArray("sharedTo").contains(new JsonParser().parse(user));
                if (mine || shared) list.add(d);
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
        owner.addProperty("nickname", ownerId);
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
