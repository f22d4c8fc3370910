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
            applyCommand(device, learned);
            status.put("status", "1");
            return data(status);
        });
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

    /** A learned command sets the device's state to the command's action ("1" on, "0" off), and its value when it has one. */
    @SuppressWarnings("unchecked")
    static void applyCommand(Map<String, Object> device, Map<String, Object> learned) {
        Map<String, Object> attr = new LinkedHashMap<>((Map<String, Object>) device.get("deviceAttr"));
        attr.put("action", learned.get("action"));
        if (learned.get("opValue") != null) {
            attr.put("value", learned.get("opValue"));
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
