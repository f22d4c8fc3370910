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
}
