// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import server.DeviceCloudHandler.Refused;

import static server.DeviceCloudHandler.required;
import static server.DeviceCloudHandler.result;

/**
 * The device cloud's smart-home sleep services, under its checks (appId, timestamp, sign, token):
 * <ul>
 * <li>A wisdom box reports each day what it measured: temperature (℃) and humidity (%). The day's
 * sleep environment level comes from them: 优 for 20-26 ℃ and 40-60 %, 良 for 18-28 ℃ and 30-70 %,
 * 中 for 15-30 ℃ and 20-80 %, 差 for 10-35 ℃, else 糟. The owner (or a user it is shared with) reads
 * the days a page at a time, newest first, and one day in full.</li>
 * <li>A sleep detector's night (of the day asked for, 20:00 to 12:00 the next day in the user's time
 * zone) from the records its band uploaded: heart rate, breath rate and turn-overs by the minute,
 * with the night's average heart and breath rate and its total of turn-overs.</li>
 * </ul>
 */
class SleepCloud {
    private final DeviceCloudHandler cloud;

    SleepCloud(DeviceCloudHandler cloud) {
        this.cloud = cloud;
    }

    void register() {
        cloud.open("/v1/app/clife/wisdomBox/uploadDayData", false, true, r -> {
            StubData.CloudDevice box = device(cloud.account(r), required(r, "deviceId"));
            String day = day(required(r, "dataTime"));
            double temperature = decimal(required(r, "temperature"));
            double humidity = decimal(required(r, "humidity"));
            JsonObject record = new JsonObject();
            record.addProperty("dataTime", day);
            record.addProperty("temperature", required(r, "temperature"));
            record.addProperty("humidity", required(r, "humidity"));
            record.addProperty("level", level(temperature, humidity));
            record.addProperty("dataSource", r.param("dataSource") != null ? r.param("dataSource") : "智慧盒子");
            List<JsonObject> days = cloud.data.cloudBoxDays.computeIfAbsent(box.deviceId, id -> new CopyOnWriteArrayList<>());
            days.removeIf(each -> each.get("dataTime").getAsString().equals(day));
            days.add(record);
            return result(0, "ok", record);
        });
        cloud.open("/v1/app/clife/wisdomBox/dayDataPageList", true, true, r -> {
            StubData.CloudDevice box = device(cloud.account(r), required(r, "deviceId"));
            int pageIndex = Math.max(1, number(r.param("pageIndex"), 1));
            int pageRows = Math.max(1, number(r.param("pageRows"), 10));
            List<JsonObject> days = new ArrayList<>(cloud.data.cloudBoxDays.getOrDefault(box.deviceId, new ArrayList<>()));
            days.sort((a, b) -> b.get("dataTime").getAsString().compareTo(a.get("dataTime").getAsString()));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageRows; i < Math.min(days.size(), pageIndex * pageRows); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("dataTime", days.get(i).get("dataTime").getAsString());
                row.put("level", days.get(i).get("level").getAsString());
                page.add(row);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("pageIndex", pageIndex);
            answer.put("pageRows", pageRows);
            answer.put("totalRows", days.size());
            answer.put("dataList", page);
            return result(0, "ok", answer);
        });
        cloud.open("/v1/app/clife/wisdomBox/dayDataDetail", true, true, r -> {
            StubData.CloudDevice box = device(cloud.account(r), required(r, "deviceId"));
            String day = day(required(r, "dataTime"));
            for (JsonObject each : cloud.data.cloudBoxDays.getOrDefault(box.deviceId, new ArrayList<>())) {
                if (each.get("dataTime").getAsString().equals(day)) {
                    return result(0, "ok", each);
                }
            }
            throw new Refused(OpenPlatform.NO_DATA, "no data that day");
        });
        cloud.open("/v1/app/csleep/mattress/getMattressDetailData", true, true, r -> {
            StubData.CloudDevice device = device(cloud.account(r), required(r, "deviceId"));
            int zone = number(r.param("timeZone"), 0);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm", Locale.US);
            format.setTimeZone(new SimpleTimeZone(zone * 60000, "zone"));
            long from;
            try {
                from = format.parse(required(r, "date") + " 20:00").getTime();
            } catch (ParseException e) {
                throw new Refused(DeviceCloudHandler.PARAM_MISSING, "date is not yyyy-MM-dd");
            }
            long to = from + 16 * 3600 * 1000L;
            List<JsonObject> night = new ArrayList<>();
            for (JsonObject record : cloud.data.cloudSleepRecords.getOrDefault(device.deviceId, new ArrayList<>())) {
                long time = record.get("time").getAsLong();
                if (time >= from && time < to) {
                    night.add(record);
                }
            }
            if (night.isEmpty()) {
                throw new Refused(OpenPlatform.NO_DATA, "no sleep data that night");
            }
            night.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("heartRate", series(night, "heartRate", zone, false));
            answer.put("breathRate", series(night, "breathRate", zone, false));
            answer.put("turnOverTimes", series(night, "turnOver", zone, true));
            return result(0, "ok", answer);
        });
    }

    /** The values of one field through the night, with their average (or, with total, their sum). */
    private static Map<String, Object> series(List<JsonObject> night, String field, int zone, boolean total) {
        List<Map<String, String>> list = new ArrayList<>();
        int sum = 0;
        for (JsonObject record : night) {
            int value = record.get(field).getAsInt();
            sum += value;
            Map<String, String> point = new LinkedHashMap<>();
            point.put("key", OpenPlatform.stamp(record.get("time").getAsLong(), zone));
            point.put("value", String.valueOf(value));
            list.add(point);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("avgValue", total ? sum : Math.round((float) sum / night.size()));
        answer.put("list", list);
        return answer;
    }

    /** The sleep environment level of a day's temperature (℃) and humidity (%). */
    static String level(double temperature, double humidity) {
        if (temperature >= 20 && temperature <= 26 && humidity >= 40 && humidity <= 60) {
            return "优";
        }
        if (temperature >= 18 && temperature <= 28 && humidity >= 30 && humidity <= 70) {
            return "良";
        }
        if (temperature >= 15 && temperature <= 30 && humidity >= 20 && humidity <= 80) {
            return "中";
        }
        return temperature >= 10 && temperature <= 35 ? "差" : "糟";
    }

    private StubData.CloudDevice device(String account, String deviceId) throws Refused {
        StubData.CloudDevice device = cloud.data.cloudDevices.get(deviceId);
        if (device == null || !(device.owner.equals(account) || device.shared.contains(account))) {
            throw new Refused(OpenPlatform.NO_SUCH_DEVICE, "no such device");
        }
        return device;
    }

    /** The day as yyyy-MM-dd, from yyyy-M-d or yyyy-MM-dd. */
    private static String day(String text) throws Refused {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.US);
            in.setLenient(false);
            Date date = in.parse(text);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        } catch (ParseException e) {
            throw new Refused(DeviceCloudHandler.PARAM_MISSING, "dataTime is not yyyy-MM-dd");
        }
    }

    private static double decimal(String text) throws Refused {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Refused(DeviceCloudHandler.PARAM_MISSING, text + " is not a number");
        }
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }
}
