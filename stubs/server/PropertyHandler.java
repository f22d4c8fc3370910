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
    }
}
