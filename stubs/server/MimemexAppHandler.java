// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app server of the device library: the newest device plug-in of each package and its zip
 * (package.json with the version, the page's bundle and its Resources folder), the newest MCU
 * firmware of each package and its file, and each user's elder-care switch.
 */
public class MimemexAppHandler extends JsonHandler {
    public static final String HOST = "app.mimemex.example";
    static final String PLUGIN_FILES = "/plugin/files/";
    static final String MCU_FILES = "/mcu/files/";

    public MimemexAppHandler() {
        on("/oldman/care", req -> {
            String user = req.param("userId");
            if (user == null || user.isEmpty()) return error(-1, "no user");
            String care = req.param("care");
            if (care != null) {
                if (!care.equals("0") && !care.equals("1")) return error(-2, "care is 0 or 1");
                data.mimemexCare.put(user, Integer.parseInt(care));
            }
            JsonObject result = new JsonObject();
            result.addProperty("care", data.mimemexCare.getOrDefault(user, 0));
            return ok(result);
        });
        on("/plugin/info", req -> {
            if (!"android".equals(req.param("platform"))) return error(-3, "unknown platform");
            String pkg = req.param("package");
            JsonObject plugin = pkg == null ? null : data.mimemexPlugins.get(pkg);
            if (plugin == null) return error(-4, "no plugin for " + pkg);
            JsonObject result = new JsonObject();
            result.addProperty("url", "https://" + HOST + PLUGIN_FILES + pkg + "_" + plugin.get("versionCode").getAsInt() + ".zip");
            result.add("upgradeDescription", plugin.get("description"));
            result.add("minAppVersion", plugin.get("minAppVersion"));
            result.add("platformVersionCode", plugin.get("versionCode"));
            return ok(result);
        });
        on("/mcu/info", req -> {
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            String pkg = req.param("package");
            JsonObject mcu = pkg == null ? null : data.mimemexMcu.get(pkg);
            if (mcu != null) {
                JsonObject entry = new JsonObject();
                entry.add("code", mcu.get("code"));
                entry.add("detail", mcu.get("detail"));
                entry.addProperty("url", "https://" + HOST + MCU_FILES + pkg + "_" + mcu.get("code").getAsInt() + ".bin");
                list.add(entry);
            }
            answer.add("data", list);
            return answer;
        });
    }

    /** Adds a plug-in package with its version and the text of its page bundle. */
    public static JsonObject plugin(StubData data, String pkg, int versionCode, String minAppVersion, String bundle) {
        JsonObject p = new JsonObject();
        p.addProperty("versionCode", versionCode);
        p.addProperty("minAppVersion", minAppVersion);
        p.addProperty("description", "plug-in " + versionCode);
        p.addProperty("bundle", bundle);
        data.mimemexPlugins.put(pkg, p);
        return p;
    }

    /** Adds an MCU firmware package with its version code, notes and the firmware file's bytes. */
    public static JsonObject mcu(StubData data, String pkg, int code, String detail, byte[] firmware) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("detail", detail);
        m.addProperty("bytes", new String(firmware, StandardCharsets.ISO_8859_1));
        data.mimemexMcu.put(pkg, m);
        return m;
    }

    /** Files: a plug-in zip or an MCU firmware of the current version; the rest is JSON. */
    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.substring(path.indexOf('/', 1));
        if (path.startsWith(PLUGIN_FILES) && path.endsWith(".zip")) {
            String name = path.substring(PLUGIN_FILES.length(), path.length() - 4);
            int cut = name.lastIndexOf('_');
            JsonObject plugin = cut < 0 ? null : data.mimemexPlugins.get(name.substring(0, cut));
            if (plugin == null || !name.substring(cut + 1).equals(plugin.get("versionCode").getAsString())) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, pluginZip(name.substring(0, cut), plugin));
            return;
        }
        if (path.startsWith(MCU_FILES) && path.endsWith(".bin")) {
            String name = path.substring(MCU_FILES.length(), path.length() - 4);
            int cut = name.lastIndexOf('_');
            JsonObject mcu = cut < 0 ? null : data.mimemexMcu.get(name.substring(0, cut));
            if (mcu == null || !name.substring(cut + 1).equals(mcu.get("code").getAsString())) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, mcu.get("bytes").getAsString().getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        super.handle(exchange);
    }

    private static byte[] pluginZip(String pkg, JsonObject plugin) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            JsonObject packageJson = new JsonObject();
            packageJson.addProperty("package", pkg);
            packageJson.add("versionCode", plugin.get("versionCode"));
            entry(zip, "package.json", packageJson.toString());
            entry(zip, "index.android.bundle", plugin.get("bundle").getAsString());
            entry(zip, "Resources/README", pkg);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
}
