// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The LianYa video service (TV channels, films by ranking and area, film details and votes, viewing
 * records) and its Wi-Fi portal lookup. Every call carries sign = md5(host + app + timestamp +
 * secret) with a timestamp within five minutes (or the second before it); a call without it is refused.
 * <p>
 * Also the partner service's login (its accounts and plans in {@link StubData}), and the community
 * Wi-Fi's portal, served on this server, whose address get_ssid hands out: login.html gives each
 * client a CHAP challenge and signs in an account with a Wi-Fi plan whose password is
 * md5(chap-id + password + challenge); mystatus.html names the account the client signed in.
 */
public class LianYaHandler extends JsonHandler {
    public static final String[] HOSTS = {"api.example:8088", "test.api.example:8088", "vod.example:8088",
            "test.vodservice.example:8088", "test.vod-api.example:8088", "test.vod-portal.example:8088",
            "test.partner.example:8088", "/login.html", "/mystatus.html"};
    static final String SIGN_PREFIX = "api.example:8088" + "com.example.app";
    static final String SIGN_SECRET = "YOUR_APP_SECRET";

    /** Channels: id, name, stream. */
    public final List<String[]> channels = new ArrayList<>();
    /** Films by id; area "0" is the ranking only. */
    public final Map<Integer, Map<String, Object>> films = new LinkedHashMap<>();
    /** Portal: client address to its CHAP id and challenge, and to the account it signed in. */
    private final Map<String, String[]> challenges = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> signedIn = new java.util.concurrent.ConcurrentHashMap<>();
    /** Viewing records sent by the TV screen: username, video id, seconds. */
    public final List<String[]> viewLog = new ArrayList<>();

    public LianYaHandler() {
        channels.add(new String[]{"1", "CCTV-1", "http://live.example/cctv1"});
        channels.add(new String[]{"2", "CCTV-5", "http://live.example/cctv5"});
        channels.add(new String[]{"3", "Community TV", "http://live.example/community"});
        for (int i = 1; i <= 13; i++) {
            addFilm(i, "Film " + i, i % 4 + 1, 100 - i);
        }
        on("/partner_api/index.php", this::dispatch);
        on("/login.html", this::portalLogin);
        on("/mystatus.html", this::portalStatus);
        on("/service_api/index.php", this::dispatch);
        on("/vod_api/index.php", this::dispatch);
        on("/portal_api/index.php", this::dispatch);
        on("/iehome_api/index.php", this::dispatch);
    }

    public void addFilm(int id, String name, int area, int hot) {
        Map<String, Object> film = new LinkedHashMap<>();
        film.put("vod_id", id);
        film.put("vod_name", name);
        film.put("vod_pic_url", "http://img.example/" + id + ".jpg");
        film.put("vod_video_url", "http://video.example/" + id + ".m3u8");
        film.put("vod_description", "About " + name);
        film.put("vod_product_area", String.valueOf(area));
        film.put("vod_movie_type", "drama");
        film.put("vod_actor", "Actor " + id);
        film.put("vod_view", String.valueOf(hot * 10));
        film.put("vod_good", "0");
        film.put("vod_bad", "0");
        film.put("area", area);
        film.put("hot", hot);
        films.put(id, film);
    }

    private Object dispatch(Request req) throws Exception {
        if (!signed(req)) {
            return result("Sign-Error", "签名错误", null);
        }
        String s = req.param("s");
        if ("/tv/".equals(s)) {
            return tvList();
        } else if ("/vod/".equals(s)) {
            return filmPage(req);
        } else if ("/vod/detail/".equals(s)) {
            return filmDetail(req);
        } else if ("/vod/digg/".equals(s)) {
            return digg(req);
        } else if ("/public/login/".equals(s)) {
            return partnerLogin(req);
        } else if ("/get_ssid/index".equals(s)) {
            String ssid = data.lianyaWifi.get(String.valueOf(req.param("unit")));
            if (ssid == null) {
                return result("Ssid-Error-No-Unit", "没有社区专网", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ssid", ssid);
            data.put("rip", portal(req));
            return result("Ssid-Successful", "ok", data);
        } else if ("/tv_log/index".equals(s)) {
            viewLog.add(new String[]{req.param("username"), req.param("video_id"), req.param("view_time")});
            return result("Log-Successful", "ok", null);
        }
        return result("Unknown-Action", "unknown " + s, null);
    }

    /** The partner service's login: the account's plan (clients_data, empty without one) and whether it is a Wi-Fi plan. */
    private Object partnerLogin(Request req) {
        String username = String.valueOf(req.param("username"));
        String password = data.lianyaPasswords.get(username);
        if (password == null || !password.equals(req.param("password"))) {
            return result("Public-Error-User-Login-Failed", "用户名或密码错误", null);
        }
        String[] plan = data.lianyaPlans.get(username);
        Map<String, Object> clients = new LinkedHashMap<>();
        if (plan != null) {
            clients.put("id", plan[0]);
            clients.put("unit", plan[1]);
            clients.put("desc", plan[2]);
            clients.put("address", plan[3]);
            clients.put("access_state", data.lianyaWifi.containsKey(plan[1]) ? 1 : 0);
            clients.put("access_type", "portal");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("is_wifi_plan", plan != null && "1".equals(plan[4]));
        user.put("is_superuser", false);
        user.put("user", username);
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("clients_data", clients);
        user.put("avtive_link", "");
        user.put("tv_ad_info", new ArrayList<>());
        Map<String, Object> vodAd = new LinkedHashMap<>();
        vodAd.put("vod_loading_ad_link", new ArrayList<>());
        user.put("vod_ad_info", vodAd);
        return result("Public-Successful-User-Login-Succeed", "ok", user);
    }

    /** This server's address as the client reached it: the portal's. */
    private static String portal(Request req) {
        return req.exchange.getLocalAddress().getAddress().getHostAddress() + ":" + req.exchange.getLocalAddress().getPort();
    }

    /** The portal's login page (form "sendin"); a post signs the client in or shows the page with its error. */
    private Object portalLogin(Request req) throws Exception {
        String client = req.exchange.getRemoteAddress().getAddress().getHostAddress();
        String[] chap = challenges.computeIfAbsent(client, c -> new String[]{octets(1), octets(16)});
        String error = "";
        if ("POST".equals(req.exchange.getRequestMethod())) {
            String username = String.valueOf(req.param("username"));
            String[] plan = data.lianyaPlans.get(username);
            if (!data.lianyaPasswords.containsKey(username) || !md5(unescape(chap[0])
                    + data.lianyaPasswords.get(username) + unescape(chap[1])).equals(req.param("password"))) {
                error = "用户名或密码错误";
            } else if (plan == null || !"1".equals(plan[4])) {
                error = "没有WiFi套餐";
            } else {
                signedIn.put(client, username);
                return "<html><body>" + username + " 已登录</body></html>";
            }
        }
        byte[] ip = req.exchange.getRemoteAddress().getAddress().getAddress();
        String[] inputs = {"chap-id", chap[0], "chap-challenge", chap[1],
                "mac", String.format("02:00:%02x:%02x:%02x:%02x", ip[0], ip[1], ip[2], ip[3]), "rip", portal(req),
                "link-login-only", "http://" + portal(req) + "/login.html", "username", "", "error", error};
        StringBuilder page = new StringBuilder("<html><body><form name=\"sendin\" id=\"sendin\" method=\"post\">");
        for (int i = 0; i < inputs.length; i += 2) {
            page.append("<input type=\"hidden\" name=\"").append(inputs[i]).append("\" value=\"")
                    .append(URLEncoder.encode(inputs[i + 1], "UTF-8")).append("\">");
        }
        return page.append("</form></body></html>").toString();
    }

    /** The portal's status of the client, in its callback wrapper. */
    private Object portalStatus(Request req) {
        String client = req.exchange.getRemoteAddress().getAddress().getHostAddress();
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("username", signedIn.getOrDefault(client, ""));
        return "statusCallback(" + GSON.toJson(status) + ");";
    }

    /** {@code n} random octets below 128, each written as an octal escape. */
    private static String octets(int n) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < n; i++) {
            text.append(String.format("\\%03o", (int) (Math.random() * 128)));
        }
        return text.toString();
    }

    private static String unescape(String octal) {
        StringBuilder text = new StringBuilder();
        for (String octet : octal.substring(1).split("\\\\")) {
            text.append((char) Integer.parseInt(octet, 8));
        }
        return text.toString();
    }

    static boolean signed(Request req) throws Exception {
        String timestamp = req.param("timestamp");
        String sign = req.param("sign");
        if (timestamp == null || sign == null) {
            return false;
        }
        long time = Long.parseLong(timestamp.trim());
        long age = Math.abs(System.currentTimeMillis() / 1000 - time);
        // the app signs first and reads the clock again for the timestamp, so a sign of the second before counts too
        return age <= 300 && (md5(SIGN_PREFIX + timestamp.trim() + SIGN_SECRET).equals(sign)
                || md5(SIGN_PREFIX + (time - 1) + SIGN_SECRET).equals(sign));
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private Object tvList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] channel : channels) {
            Map<String, Object> tv = new LinkedHashMap<>();
            tv.put("tv_id", channel[0]);
            tv.put("tv_name", channel[1]);
            tv.put("tv_no", channel[0]);
            tv.put("tv_url", channel[2]);
            Map<String, String> logo = new LinkedHashMap<>();
            logo.put("android", "http://img.example/tv" + channel[0] + ".png");
            tv.put("tv_logo", logo);
            list.add(tv);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tv_plan", true);
        data.put("tv_list", list);
        return result("Tv-Successful-Get-Tv-List-Succeed", "ok", data);
    }

    /** The ranking (order) sorts by popularity; area keeps films of that area; page and num cut the list. */
    private Object filmPage(Request req) {
        List<Map<String, Object>> selected = new ArrayList<>();
        for (Map<String, Object> film : films.values()) {
            if (req.param("area") == null || req.param("area").equals(String.valueOf(film.get("area")))) {
                selected.add(film);
            }
        }
        if (req.param("order") != null) {
            selected.sort((a, b) -> (Integer) b.get("hot") - (Integer) a.get("hot"));
        }
        int num = Math.max(1, Integer.parseInt(req.param("num")));
        int page = Math.max(1, Integer.parseInt(req.param("page")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * num; i < Math.min(selected.size(), page * num); i++) {
            Map<String, Object> film = selected.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("vod_id", film.get("vod_id"));
            item.put("vod_name", film.get("vod_name"));
            item.put("vod_pic_url", film.get("vod_pic_url"));
            list.add(item);
        }
        Map<String, Object> vodList = new LinkedHashMap<>();
        vodList.put("total_page", (selected.size() + num - 1) / num);
        vodList.put("now_page", page);
        vodList.put("list", list);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("vod_plan", true);
        data.put("vod_list", vodList);
        return result("Vod-Successful-Get-Vod-List-Succeed", "ok", data);
    }

    private Object filmDetail(Request req) {
        Map<String, Object> film = films.get(Integer.valueOf(req.param("vod_id")));
        return film == null ? result("Vod-Error-No-Vod", "影片不存在", null)
                : result("Vod-Successful-Get-Vod-Detail-Succeed", "ok", film);
    }

    /** type 1 adds a "good" vote, type 2 a "bad" one; answers the new count. */
    private Object digg(Request req) {
        Map<String, Object> film = films.get(Integer.valueOf(req.param("vod_id")));
        int type = Integer.parseInt(req.param("type"));
        if (film == null || (type != 1 && type != 2)) {
            return result("Digg-Error", "无法评价", null);
        }
        String key = type == 1 ? "vod_good" : "vod_bad";
        int count = Integer.parseInt((String) film.get(key)) + 1;
        film.put(key, String.valueOf(count));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", "1");
        data.put("type", type);
        data.put("count", count);
        return result("Digg-Successful", "ok", data);
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
