// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The property group (PropertyApi, CommonApi, CrashApi, CustomApi; the paths that OldpeopleApi
 * shares with it too): houses, the logged-in user of a house, door passwords, and the common SMS
 * codes. Every call but the SMS ones needs the openId of a login, and serves only that account's
 * houses.
 */
public class PropertyHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/finger/", "/api/common/", "/app/crash/"};

    public PropertyHandler() {
        on("/api/common/sms/getVerifyCode", request ->
                data(BasicHandler.issueCode(data, BasicHandler.phone(request, "phoneNum"))));
        on("/api/common/sms/send", request -> BasicHandler.send(data, request));
        on("/api/finger/household/getUserHouses", request -> {
            String globalId = required(request, "globalId");
            if (!globalId.equals(data.globalIds.get(account(request)))) {
                throw new Failure("403", "not this user's houses");
            }
            return list(houses(globalId));
        });
        on("/api/finger/user/v2/getLoginUser", request -> {
            String account = account(request);
            String globalId = data.globalIds.get(account);
            Map<String, Object> house = house(globalId, required(request, "houseId"));
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", globalId + "-" + house.get("houseId"));
            user.put("id", house.get("id"));
            user.put("globalId", globalId);
            user.put("mobile", account);
            user.put("name", account);
            user.put("openId", request.header("openId"));
            user.put("projectId", house.get("projectId"));
            user.put("houseId", house.get("houseId"));
            user.put("householdType", house.get("type"));
            user.put("oemCode", house.get("oemCode"));
            return data(user);
        });
        on("/api/finger/guard/getGuardPassword", request -> {
            String globalId = data.globalIds.get(account(request));
            String householderId = required(request, "householderId");
            for (Map<String, Object> house : houses(globalId)) {
                if (householderId.equals(String.valueOf(house.get("id")))
                        && String.valueOf(house.get("projectId")).equals(request.param("projectId"))) {
                    if (house.get("guardPassword") == null) {
                        throw new Failure("404", "no door guard in this house");
                    }
                    return data(house.get("guardPassword"));
                }
            }
            throw new Failure("404", "no such house for this user");
        });
        on("/api/finger/guard/listBuletoothPassword", request -> {
            String globalId = required(request, "custGlobalId");
            if (!globalId.equals(data.globalIds.get(account(request)))) {
                throw new Failure("403", "not this user's doors");
            }
            List<Map<String, Object>> doors = data.doorPasswords.get(globalId);
            return list(doors == null ? new ArrayList<>() : doors);
        });
        familyDevicesAndFiles();
        projectsAndDoors();
        checkinQueues();
    }

    // ---- the check-in queue of a project: a house takes a number once and sees how many are before it ----

    private void checkinQueues() {
        on("/api/finger/household/createCheckinQueue", request -> {
            String projectId = checkinHouse(request);
            List<String> queue = data.checkinQueues.get(projectId);
            if (queue == null) {
                throw new Failure("404", "no check-in open in this project");
            }
            if (!queue.contains(request.param("houseId"))) {
                queue.add(request.param("houseId"));
            }
            return data(place(projectId, request.param("houseId")));
        });
        on("/api/finger/household/getCheckinQueue", request ->
                data(place(checkinHouse(request), request.param("houseId"))));
    }

    /** The project of the request's house, which must be one of the caller's houses in that project. */
    private String checkinHouse(Request request) throws Failure {
        Map<String, Object> house = house(data.globalIds.get(account(request)), required(request, "houseId"));
        if (!String.valueOf(house.get("projectId")).equals(request.param("projectId"))) {
            throw new Failure("404", "no such house in this project");
        }
        return request.param("projectId");
    }

    /** The house's place in the project's queue (seq, nowSeq, number before it), or null when it has none. */
    private Map<String, Object> place(String projectId, String houseId) {
        List<String> queue = data.checkinQueues.get(projectId);
        if (queue == null || !queue.contains(houseId)) {
            return null;
        }
        Map<String, Object> place = new LinkedHashMap<>();
        int seq = queue.indexOf(houseId) + 1;
        int now = data.checkinServing.getOrDefault(projectId, 0);
        place.put("seq", seq);
        place.put("nowSeq", now);
        place.put("number", Math.max(0, seq - Math.max(now, 1)));
        return place;
    }

    // ---- projects (service phone) and door guards: opening from a bell call, Bluetooth records ----

    private void projectsAndDoors() {
        on("/api/finger/project/getProject", request -> {
            account(request);
            Map<String, Object> project = data.projects.get(required(request, "projectId"));
            if (project == null) {
                throw new Failure("404", "no such project");
            }
            return data(project);
        });
        on("/api/finger/guard/openDoor", request -> {
            String globalId = data.globalIds.get(account(request));
            String guardDeviceId = required(request, "guardDeviceId");
            String householderId = required(request, "householderId");
            String project = data.doorGuards.get(guardDeviceId);
            if (project == null) {
                throw new Failure("404", "no such door guard");
            }
            for (Map<String, Object> house : houses(globalId)) {
                if (householderId.equals(String.valueOf(house.get("id")))
                        && project.equals(String.valueOf(house.get("projectId")))) {
                    Map<String, String> opening = new LinkedHashMap<>();
                    opening.put("guardDeviceId", guardDeviceId);
                    opening.put("householderId", householderId);
                    opening.put("householdType", request.param("householdType"));
                    opening.put("openType", request.param("openType"));
                    data.doorOpenings.add(opening);
                    return data("opened");
                }
            }
            throw new Failure("403", "this user may not open that door");
        });
        on("/api/finger/guard/saveOpenDoorRecord", request -> {
            account(request);
            com.google.gson.JsonArray records;
            try {
                records = new com.google.gson.JsonParser().parse(required(request, "jsonData")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Failure("400", "jsonData is not a list of records");
            }
            for (com.google.gson.JsonElement record : records) {
                Map<String, Object> fields = new LinkedHashMap<>();
                for (Map.Entry<String, com.google.gson.JsonElement> field : record.getAsJsonObject().entrySet()) {
                    fields.put(field.getKey(), field.getValue().isJsonNull() ? null : field.getValue().getAsString());
                }
                if (fields.get("openTime") == null || fields.get("opResult") == null) {
                    throw new Failure("400", "a record needs openTime and opResult");
                }
                data.openDoorRecords.add(fields);
            }
            return ok();
        });
    }

    private List<Map<String, Object>> houses(String globalId) {
        List<Map<String, Object>> houses = globalId == null ? null : data.houses.get(globalId);
        return houses == null ? new ArrayList<>() : houses;
    }

    private Map<String, Object> house(String globalId, String houseId) throws Failure {
        for (Map<String, Object> house : houses(globalId)) {
            if (houseId.equals(String.valueOf(house.get("houseId")))) {
                return house;
            }
        }
        throw new Failure("404", "no such house for this user");
    }

    // ---- the devices of a house's family, uploads, and charges for property fees (never paid) ----

    private void familyDevicesAndFiles() {
        on("/api/finger/device/listFamilyDevices", request -> {
            if (!required(request, "custGlobalId").equals(data.globalIds.get(account(request)))) {
                throw new Failure("403", "not this customer's devices");
            }
            String projectId = required(request, "projectId");
            String houseNum = required(request, "houseNum");
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Map<String, Object> family : data.families.values()) {
                if (projectId.equals(family.get("projectId")) && houseNum.equals(family.get("houseNum"))) {
                    List<Map<String, Object>> own = data.familyDevices.get(String.valueOf(family.get("id")));
                    devices.addAll(own == null ? new ArrayList<Map<String, Object>>() : own);
                }
            }
            return list(devices);
        });
        on("/api/common/file/uploadFileToOss", request -> upload(request, "image/", ".jpg"));
        on("/api/common/file/uploadVoiceFileToOss", request -> upload(request, "voice/", ".m4a"));
        on("/api/finger/pay/obtainPaymentCredentials", request -> {
            account(request);
            double amount;
            try {
                amount = Double.parseDouble(required(request, "amount"));
            } catch (NumberFormatException e) {
                throw new Failure("400", "amount is not a number");
            }
            if (amount <= 0) {
                throw new Failure("400", "amount must be above 0");
            }
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("id", "ch_" + java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            charge.put("channel", required(request, "channel"));
            charge.put("amount", amount);
            charge.put("orderNo", request.param("orderNo"));
            charge.put("paid", false);
            data.charges.put(String.valueOf(charge.get("id")), charge);
            return data(charge);
        });
    }

    /** Keeps an uploaded file's size under a new key and answers the key; an empty upload is refused. */
    private Object upload(Request request, String folder, String suffix) throws Failure {
        account(request);
        // Only the Content-Length header is read and the body never is, so no file content is
        // kept, where a real upload stores the file itself.
        String length = request.header("Content-Length");
        long size = length == null ? 0 : Long.parseLong(length);
        if (size <= 0) {
            throw new Failure("400", "no file");
        }
        String key = folder + java.util.UUID.randomUUID().toString().replace("-", "") + suffix;
        data.ossFiles.put(key, size);
        return data(key);
    }
}
