// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The LianYa video service (TV channels, films by ranking and area, film details and votes, viewing
 * records) and its Wi-Fi portal lookup. Every call carries sign = md5(host + app + timestamp +
 * secret) with a timestamp within five minutes; a call without it is refused.
 */
public class LianYaHandler extends JsonHandler {
    public static final String[] HOSTS = {"api.example:8088", "test.api.example:8088", "vod.example:8088",
            "test.vodservice.example:8088", "test.vod-api.example:8088", "test.vod-portal.example:8088"};
    static final String SIGN_PREFIX = "api.example:8088" + "com.example.app";
    static final String SIGN_SECRET = "YOUR_APP_SECRET";

    /** Channels: id, name, stream. */
    public final List<String[]> channels = new ArrayList<>();
    /** Films by id; area "0" is the ranking only. */
    public final Map<Integer, Map<String, Object>> films = new LinkedHashMap<>();
    /** Community Wi-Fi per unit: ssid and portal address. */
    public final Map<String, String[]> wifiByUnit = new LinkedHashMap<>();
    /** Viewing records sent by the TV screen: username, video id, seconds. */
    public final List<String[]> viewLog = new ArrayList<>();

    public LianYaHandler() {
        channels.add(new String[]{"1", "CCTV-1", "http://live.example/cctv1"});
        channels.add(new String[]{"2", "CCTV-5", "http://live.example/cctv5"});
        channels.add(new String[]{"3", "Community TV", "http://live.example/community"});
        for (int i = 1; i <= 13; i++) {
            addFilm(i, "Film " + i, i % 4 + 1, 100 - i);
        }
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
        } else if ("/get_ssid/index".equals(s)) {
            String[] wifi = wifiByUnit.get(req.param("unit"));
            if (wifi == null) {
                return result("Ssid-Error-No-Unit", "没有社区专网", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ssid", wifi[0]);
            data.put("rip", wifi[1]);
            return result("Ssid-Successful", "ok", data);
        } else if ("/tv_log/index".equals(s)) {
            viewLog.add(new String[]{req.param("username"), req.param("video_id"), req.param("view_time")});
            return result("Log-Successful", "ok", null);
        }
        return result("Unknown-Action", "unknown " + s, null);
    }

    static boolean signed(Request req) throws Exception {
        String timestamp = req.param("timestamp");
        String sign = req.param("sign");
        if (timestamp == null || sign == null) {
            return false;
        }
        long age = Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp.trim()));
        return age <= 300 && md5(SIGN_PREFIX + timestamp.trim() + SIGN_SECRET).equals(sign);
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
