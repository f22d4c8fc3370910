package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The property group (PropertyApi, CommonApi, CrashApi, CustomApi; the paths that OldpeopleApi
 * shares with it too): houses and the logged-in user.
 */
public class PropertyHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/finger/", "/api/common/", "/app/crash/"};

    public PropertyHandler() {
        on("/api/finger/household/getUserHouses", request -> {
            String globalId = required(request, "globalId");
            if (!globalId.equals(data.globalIds.get(account(request)))) {
                throw new Failure("403", "not this user's houses");
            }
            List<Map<String, Object>> houses = data.houses.get(globalId);
            return list(houses == null ? new ArrayList<>() : houses);
        });
        on("/api/finger/user/v2/getLoginUser", request -> {
            String account = account(request);
            String houseId = required(request, "houseId");
            List<Map<String, Object>> houses = data.houses.get(data.globalIds.get(account));
            boolean lives = false;
            for (Map<String, Object> house : houses == null ? new ArrayList<Map<String, Object>>() : houses) {
                lives |= houseId.equals(String.valueOf(house.get("houseId")));
            }
            if (!lives) {
                throw new Failure("404", "no such house for this user");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", data.globalIds.get(account) + "-" + houseId);
            return data(user);
        });
        familyDevicesAndFiles();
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
