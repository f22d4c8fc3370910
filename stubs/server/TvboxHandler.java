// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the TV box group (TvboxApi, GsTvboxApi, PropertyTvboxApi): families, rooms, devices,
 * scenes, morning calls, remote video.
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class TvboxHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/tvbox/"};

    public TvboxHandler() {
        homeControl();
        videoMonitor();
        healthDetect();
    }

    // ---- families, their rooms, scenes and devices; commands go through the family's box ----

    private void homeControl() {
        on("/api/tvbox/family/loadFamily", request -> {
            account(request);
            String projectId = required(request, "projectId");
            String houseNum = required(request, "houseNum");
            for (Map<String, Object> family : data.families.values()) {
                if (projectId.equals(family.get("projectId")) && houseNum.equals(family.get("houseNum"))) {
                    return data(family);
                }
            }
            return data(null);
        });
        on("/api/tvbox/family/listFamilyByCustGlobalId", request -> {
            String customer = caller(request, "custGlobalId");
            List<Map<String, Object>> families = new ArrayList<>();
            for (Map<String, Object> family : data.families.values()) {
                if (customer.equals(family.get("householder"))) {
                    Map<String, Object> vo = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "projectId", "houseNum", "houseType", "oemCode", "projectCode"}) {
                        vo.put(key, family.get(key));
                    }
                    Map<String, Object> householder = new LinkedHashMap<>();
                    householder.put("id", customer);
                    vo.put("householder", householder);
                    families.add(vo);
                }
            }
            Map<String, Object> value = list(families);
            value.put("totalCount", families.size());
            return value;
        });
        on("/api/tvbox/scene/loadScenes4Family", request -> {
            account(request);
            boolean exclusiveSleep = "true".equals(request.param("exclusiveSleep"));
            List<Map<String, Object>> scenes = new ArrayList<>();
            for (Map<String, Object> scene : records(data.familyScenes, family(request))) {
                if (!(exclusiveSleep && Boolean.TRUE.equals(scene.get("sleep")))) {
                    scenes.add(scene);
                }
            }
            return list(scenes);
        });
        on("/api/tvbox/family/findFamilyRoomList", request -> {
            account(request);
            return list(records(data.familyRooms, family(request)));
        });
        on("/api/tvbox/family/listDeviceByFamilyIdAndRoomLabal", request -> {
            account(request);
            String roomLabel = required(request, "roomLabel");
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> device : records(data.familyDevices, family(request))) {
                if (roomLabel.equals(device.get("roomLabel"))) {
                    devices.add(device);
                }
            }
            return list(devices);
        });
        on("/api/tvbox/homeControl/sendCommandToBox", request -> {
            account(request);
            String familyId = family(request);
            JsonObject cmd;
            try {
                cmd = new JsonParser().parse(required(request, "cmdJson")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Failure("400", "cmdJson is not a command");
            }
            Map<String, Object> status = new LinkedHashMap<>();
            if (!Boolean.TRUE.equals(data.families.get(familyId).get("boxOnline"))) {
                status.put("status", "300");
                return data(status);
            }
            Map<String, Object> device = null;
            String deviceGlobalId = cmd.has("deviceGlobalId") ? cmd.get("deviceGlobalId").getAsString() : "";
            for (Map<String, Object> each : records(data.familyDevices, familyId)) {
                if (deviceGlobalId.equals(each.get("deviceGlobalId"))) {
                    device = each;
                }
            }
            Map<String, Object> learned = device == null ? null : learned(device, cmd);
            if (learned == null) {
                status.put("status", "CMD_NULL");
                return data(status);
            }
            applyCommand(device, learned, cmd.has("temperature") ? cmd.get("temperature").getAsString() : null);
            status.put("status", "1");
            return data(status);
        });
    }

    // ---- cameras of the families and remote video calls between customers ----

    static final String YINGSHI_CAMERA = "YINGSHI_CAMERA";

    private void videoMonitor() {
        on("/api/tvbox/video/getYingShiParm", request -> {
            String account = account(request);
            Map<String, Object> camera = ownDevice(account, required(request, "deviceGlobalId"));
            if (!YINGSHI_CAMERA.equals(camera.get("type"))) {
                throw new Failure("400", "not an EZVIZ camera");
            }
            Map<String, Object> parm = new LinkedHashMap<>();
            parm.put("accessToken", data.ezAccessTokens.computeIfAbsent(account,
                    k -> "at." + UUID.randomUUID().toString().replace("-", "")));
            parm.put("sn", camera.get("sn"));
            parm.put("validateCode", camera.get("validateCode"));
            return data(parm);
        });
        on("/api/tvbox/device/updateDeviceName", request -> {
            Map<String, Object> device = ownDevice(account(request), required(request, "globalId"));
            device.put("deviceName", required(request, "deviceName").trim());
            return ok();
        });
        on("/api/tvbox/device/removeUserDevice", request -> {
            String account = account(request);
            String familyId = family(request);
            Map<String, Object> device = ownDevice(account, required(request, "deviceGlobalId"));
            if (!familyId.equals(device.get("familyId"))) {
                throw new Failure("404", "no such device in this family");
            }
            records(data.familyDevices, familyId).remove(device);
            return ok();
        });
        on("/api/tvbox/video/sendRemoteVideo", request -> {
            String sender = caller(request, "custGlobalId");
            String recipientMobile = request.param("recipientsMobile");
            String recipient = recipientMobile == null ? null : data.globalIds.get(recipientMobile);
            Map<String, Object> info = new LinkedHashMap<>();
            if (recipient == null || recipient.equals(sender)) {
                info.put("status", "2");
                return data(info);
            }
            Map<String, Object> call = new LinkedHashMap<>();
            String id = UUID.randomUUID().toString().replace("-", "");
            call.put("videoRecordId", id);
            call.put("senderId", sender);
            call.put("recipientId", recipient);
            call.put("remoteType", request.param("remoteType"));
            call.put("sendFamilyId", request.param("sendFamilyId"));
            call.put("tvFamilyId", request.param("recipientsFamilyId"));
            call.put("liveAddr", "rtmp://live.stub/" + id);
            call.put("name", request.param("sendMobile"));
            if (inCall(recipient)) {
                call.put("status", "5");
                push(sender, call, "5");
            } else {
                call.put("status", "1");
                push(recipient, call, "1");
            }
            data.videoCalls.put(id, call);
            info.put("status", "1");
            info.put("videoRecordId", id);
            return data(info);
        });
        on("/api/tvbox/video/rptRemoteVideoResponse", request -> {
            String customer = caller(request, "custGlobalId");
            Map<String, Object> call = call(request, customer);
            String status = required(request, "status");
            call.put("status", status);
            push(other(call, customer), call, status);
            return ok();
        });
        on("/api/tvbox/video/updateEndRemoteVideo", request -> {
            String customer = caller(request, "custGlobalId");
            Map<String, Object> call = call(request, customer);
            call.put("status", "2");
            push(other(call, customer), call, "2");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("status", "1");
            info.put("videoRecordId", call.get("videoRecordId"));
            return data(info);
        });
        on("/api/tvbox/video/sendRemoteVideoMsg", request -> {
            String sender = caller(request, "custGlobalId");
            String content = required(request, "content");
            String familyId = family(request);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("action", "REMOTE_VIDEO_MSG");
            message.put("title", "视频通话消息");
            message.put("content", content);
            for (String member : members(familyId)) {
                if (!member.equals(sender)) {
                    data.pushes.computeIfAbsent(member, k -> new ArrayList<>()).add(GSON.toJson(message));
                }
            }
            return ok();
        });
        on("/api/tvbox/video/sendTvRemoteVideo", request -> {
            String sender = caller(request, "custGlobalId");
            String recipient = data.globalIds.get(required(request, "recipientsMobile"));
            if (recipient == null || recipient.equals(sender)) {
                throw new Failure("404", "no such customer to call");
            }
            boolean busy = inCall(recipient);
            Map<String, Object> call = new LinkedHashMap<>();
            String id = UUID.randomUUID().toString().replace("-", "");
            call.put("kind", "TV");
            call.put("videoRecordId", id);
            call.put("senderId", sender);
            call.put("recipientId", recipient);
            call.put("busiType", "1");
            call.put("familyId", request.param("sendFamilyId"));
            call.put("custGlobalId", sender);
            call.put("address", "rtmp://live.stub/" + id);
            call.put("liveAddr", call.get("address"));
            call.put("name", request.param("sendMobile"));
            call.put("status", busy ? "5" : "1");
            data.videoCalls.put(id, call);
            push(busy ? sender : recipient, call, String.valueOf(call.get("status")));
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("address", call.get("address"));
            response.put("videoRecordId", id);
            response.put("busiType", call.get("busiType"));
            return data(response);
        });
        on("/api/tvbox/video/rptTvVideoResponse", request -> {
            String customer = caller(request, "custGlobalId");
            Map<String, Object> call = call(request, customer);
            String agree = required(request, "agreeStatus");
            call.put("status", agree);
            call.put("busiType", request.param("busiType"));
            push(other(call, customer), call, agree);
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("address", call.get("liveAddr"));
            response.put("videoRecordId", call.get("videoRecordId"));
            response.put("busiType", call.get("busiType"));
            return data(response);
        });
        on("/api/tvbox/video/updateEndTvVideo", request -> {
            account(request);
            Map<String, Object> call = data.videoCalls.get(required(request, "videoRecordId"));
            if (call == null) {
                throw new Failure("404", "no such video call");
            }
            call.put("status", "2");
            push(String.valueOf(call.get("senderId")), call, "2");
            push(String.valueOf(call.get("recipientId")), call, "2");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("status", "1");
            info.put("videoRecordId", call.get("videoRecordId"));
            return data(info);
        });
    }

    // ---- what the health meters at the box measured: a customer's records, newest first, page by page ----

    /** The kinds of measurement and their query paths. */
    private static final String[][] HEALTH_QUERIES = {
            {"fat", "queryFats"}, {"bloodPressure", "queryBloodPressures"}, {"weight", "queryWeights"}, {"bodyTemp", "queryBodyTemps"}};

    private void healthDetect() {
        for (String[] query : HEALTH_QUERIES) {
            on("/api/tvbox/healthDetect/" + query[1], request -> {
                String caller = data.globalIds.get(account(request));
                String customer = required(request, "custGlobalId");
                if (!mayReadHealth(caller, customer)) {
                    throw new Failure("403", "not this customer's health records");
                }
                int page = number(request, "currentPage", 1);
                int size = number(request, "pageSize", 10);
                List<Map<String, Object>> kind = new ArrayList<>();
                for (Map<String, Object> record : records(data.boxHealthDetects, customer)) {
                    if (query[0].equals(record.get("kind"))) {
                        kind.add(0, record);
                    }
                }
                Map<String, Object> value = list(kind.subList(Math.min(kind.size(), (page - 1) * size), Math.min(kind.size(), page * size)));
                value.put("totalCount", kind.size());
                return value;
            });
        }
    }

    private static int number(Request request, String name, int otherwise) throws Failure {
        String value = request.param(name);
        try {
            int number = value == null ? otherwise : Integer.parseInt(value);
            if (number < 1) {
                throw new Failure("400", name + " must be 1 or more");
            }
            return number;
        } catch (NumberFormatException e) {
            throw new Failure("400", name + " is not a number");
        }
    }

    /** A customer's health records are read by the customer, by one living in the same house, and by one in a video call with the customer. */
    private boolean mayReadHealth(String caller, String customer) {
        if (customer.equals(caller)) {
            return true;
        }
        for (Map<String, Object> call : data.videoCalls.values()) {
            if ((caller.equals(call.get("senderId")) && customer.equals(call.get("recipientId")))
                    || (customer.equals(call.get("senderId")) && caller.equals(call.get("recipientId")))) {
                return true;
            }
        }
        for (Map<String, Object> mine : data.houses.getOrDefault(caller, new ArrayList<>())) {
            for (Map<String, Object> theirs : data.houses.getOrDefault(customer, new ArrayList<>())) {
                if (String.valueOf(mine.get("projectId")).equals(String.valueOf(theirs.get("projectId")))
                        && String.valueOf(mine.get("houseNum")).equals(String.valueOf(theirs.get("houseNum")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores what a health meter at the box measured for the customer, as the box reports it: the kind (fat,
     * bloodPressure, weight, bodyTemp) and its values by field name (fatPercent, waterPercent, musclePercent,
     * viscusFatLevel; systolicPress, diastolicPress, pulse; weight with the height in cm; temperature). The
     * record is graded: 2 high, 1 low, 0 normal (blood pressure 140/90 and 90/60 mmHg, a body mass index of 24
     * and 18.5, a temperature of 37.3 and 36.0 degrees, a fat share of 30 and 10 percent). Returns the record.
     */
    public static Map<String, Object> addHealthDetect(StubData data, String custGlobalId, String kind, Object... fields) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", UUID.randomUUID().toString().replace("-", ""));
        record.put("kind", kind);
        record.put("custGlobalId", custGlobalId);
        record.put("detectTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            record.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        String grade;
        switch (kind) {
            case "bloodPressure":
                double systolic = value(record, "systolicPress");
                double diastolic = value(record, "diastolicPress");
                grade = systolic >= 140 || diastolic >= 90 ? "2" : systolic < 90 || diastolic < 60 ? "1" : "0";
                break;
            case "weight":
                double metres = value(record, "height") / 100;
                double bmi = metres > 0 ? value(record, "weight") / (metres * metres) : 21;
                grade = bmi >= 24 ? "2" : bmi < 18.5 ? "1" : "0";
                break;
            case "bodyTemp":
                double temperature = value(record, "temperature");
                grade = temperature > 37.3 ? "2" : temperature < 36.0 ? "1" : "0";
                break;
            default:
                double fat = value(record, "fatPercent");
                grade = fat > 30 ? "2" : fat < 10 ? "1" : "0";
        }
        record.put("detectResult", grade);
        data.boxHealthDetects.computeIfAbsent(custGlobalId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(record);
        return record;
    }

    private static double value(Map<String, Object> record, String name) {
        Object value = record.get(name);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** The caller's global id, which the named parameter must be when it is given. */
    private String caller(Request request, String name) throws Failure {
        String globalId = data.globalIds.get(account(request));
        String given = request.param(name);
        if (given != null && !given.isEmpty() && !given.equals(globalId)) {
            throw new Failure("403", "not the logged-in customer");
        }
        return globalId;
    }

    /** The call of the request's videoRecordId, which {@code customer} must be part of. */
    private Map<String, Object> call(Request request, String customer) throws Failure {
        Map<String, Object> call = data.videoCalls.get(required(request, "videoRecordId"));
        if (call == null || !(customer.equals(call.get("senderId")) || customer.equals(call.get("recipientId")))) {
            throw new Failure("404", "no such video call");
        }
        return call;
    }

    private static String other(Map<String, Object> call, String customer) {
        return String.valueOf(customer.equals(call.get("senderId")) ? call.get("recipientId") : call.get("senderId"));
    }

    /** Whether the customer is in a call that waits (1) or runs (3). */
    private boolean inCall(String customer) {
        for (Map<String, Object> call : data.videoCalls.values()) {
            if ((customer.equals(call.get("senderId")) || customer.equals(call.get("recipientId")))
                    && ("1".equals(call.get("status")) || "3".equals(call.get("status")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes the call with the given status to the customer as the push service words it (action,
     * title, and the call as content); the call carries the camera of the called family when it
     * has one (brandCode, sn, and cmd, validateCode and accessToken as the brand needs them).
     */
    private void push(String customer, Map<String, Object> call, String status) {
        Map<String, Object> content = new LinkedHashMap<>(call);
        content.remove("recipientId");
        content.put("status", status);
        content.put("pushTime", String.valueOf(System.currentTimeMillis()));
        Object familyId = call.get("tvFamilyId");
        for (Map<String, Object> device : familyId == null ? new ArrayList<Map<String, Object>>() : records(data.familyDevices, String.valueOf(familyId))) {
            Object type = device.get("type");
            if ("JK-CAMERA".equals(type) || YINGSHI_CAMERA.equals(type) || "YZY_CAMERA".equals(type)) {
                content.put("brandCode", type);
                content.put("sn", device.get("sn"));
                content.put("cmd", device.get("cmd"));
                content.put("validateCode", device.get("validateCode"));
                if (YINGSHI_CAMERA.equals(type)) {
                    content.put("accessToken", "at." + device.get("deviceGlobalId"));
                }
                break;
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        boolean tv = "TV".equals(call.get("kind"));
        message.put("action", tv ? "TV_REMOTE_TV_VIDEO" : "REMOTE_VIDEO");
        message.put("title", tv ? "电视视频通话" : "视频通话");
        message.put("content", GSON.toJson(content));
        data.pushes.computeIfAbsent(customer, k -> new ArrayList<>()).add(GSON.toJson(message));
    }

    /** The customers whose houses hold the family. */
    private List<String> members(String familyId) {
        Map<String, Object> family = data.families.get(familyId);
        List<String> members = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> houses : data.houses.entrySet()) {
            for (Map<String, Object> house : houses.getValue()) {
                if (String.valueOf(family.get("projectId")).equals(String.valueOf(house.get("projectId")))
                        && String.valueOf(family.get("houseNum")).equals(String.valueOf(house.get("houseNum")))) {
                    members.add(houses.getKey());
                }
            }
        }
        return members;
    }

    /** The device with this global id in a family of the account's houses. */
    private Map<String, Object> ownDevice(String account, String deviceGlobalId) throws Failure {
        for (Map.Entry<String, List<Map<String, Object>>> family : data.familyDevices.entrySet()) {
            for (Map<String, Object> device : family.getValue()) {
                if (deviceGlobalId.equals(device.get("deviceGlobalId"))) {
                    if (!members(family.getKey()).contains(data.globalIds.get(account))) {
                        throw new Failure("403", "not this customer's device");
                    }
                    return device;
                }
            }
        }
        throw new Failure("404", "no such device");
    }

    private String family(Request request) throws Failure {
        String familyId = required(request, "familyId");
        if (!data.families.containsKey(familyId)) {
            throw new Failure("404", "no such family");
        }
        return familyId;
    }

    private static List<Map<String, Object>> records(Map<String, List<Map<String, Object>>> byFamily, String familyId) {
        List<Map<String, Object>> records = byFamily.get(familyId);
        return records == null ? new ArrayList<>() : records;
    }

    /** The device's learned command that {@code cmd} names (same actionCmd), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> learned(Map<String, Object> device, JsonObject cmd) {
        if (!cmd.has("actionCmd")) {
            return null;
        }
        Object cmds = device.get("actionCmds");
        for (Map<String, Object> each : cmds instanceof List ? (List<Map<String, Object>>) cmds : new ArrayList<Map<String, Object>>()) {
            if (cmd.get("actionCmd").getAsString().equals(each.get("actionCmd"))) {
                return each;
            }
        }
        return null;
    }

    /**
     * A learned command sets the device's state to the command's action ("1" on, "0" off), its value when it has
     * one, and the temperature sent with it.
     */
    @SuppressWarnings("unchecked")
    static void applyCommand(Map<String, Object> device, Map<String, Object> learned, String temperature) {
        Map<String, Object> attr = new LinkedHashMap<>((Map<String, Object>) device.get("deviceAttr"));
        attr.put("action", learned.get("action"));
        if (learned.get("opValue") != null) {
            attr.put("value", learned.get("opValue"));
        }
        if (temperature != null) {
            attr.put("temperature", temperature);
        }
        device.put("deviceAttr", attr);
    }

    /** Adds a family for a house, with its box online, and returns its id. */
    public static String addFamily(StubData data, String projectId, String houseNum, String name) {
        Map<String, Object> family = new LinkedHashMap<>();
        family.put("id", UUID.randomUUID().toString().replace("-", ""));
        family.put("name", name);
        family.put("projectId", projectId);
        family.put("houseNum", houseNum);
        family.put("boxOnline", true);
        data.families.put(String.valueOf(family.get("id")), family);
        return String.valueOf(family.get("id"));
    }

    /**
     * Adds a device to a room of a family, off, with learned on ("ON", action 1) and off ("OFF", action 0)
     * commands; actionCmds lists the off command first. Returns the device.
     */
    public static Map<String, Object> addDevice(StubData data, String familyId, String roomLabel, String type, String name) {
        Map<String, Object> device = new LinkedHashMap<>();
        String globalId = UUID.randomUUID().toString().replace("-", "");
        device.put("deviceGlobalId", globalId);
        device.put("deviceName", name);
        device.put("familyId", familyId);
        device.put("roomLabel", roomLabel);
        device.put("type", type);
        device.put("runStatus", "0");
        device.put("activateStatus", "1");
        device.put("ctrlPriv", "0");
        device.put("signalIntensityLevel", 2);
        Map<String, Object> attr = new LinkedHashMap<>();
        attr.put("action", "0");
        device.put("deviceAttr", attr);
        List<Map<String, Object>> cmds = new ArrayList<>();
        cmds.add(command(globalId, "OFF", "0"));
        cmds.add(command(globalId, "ON", "1"));
        device.put("actionCmds", cmds);
        data.familyDevices.computeIfAbsent(familyId, k -> new ArrayList<>()).add(device);
        return device;
    }

    private static Map<String, Object> command(String deviceGlobalId, String actionCmd, String action) {
        Map<String, Object> cmd = new LinkedHashMap<>();
        cmd.put("deviceGlobalId", deviceGlobalId);
        cmd.put("actionCmd", actionCmd);
        cmd.put("action", action);
        cmd.put("completeCmd", "dev=" + deviceGlobalId + ":" + actionCmd + "#");
        return cmd;
    }
}
