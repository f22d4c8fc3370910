/*
 * Prepares the state the base tests need. start brings up the stub server, clears the factory's
 * cached clients and turns ButterKnife's click switch back on. login seeds one resident on the
 * server and in the app's stored preferences, as if the login screen had run. Call start first,
 * since login writes into the data of the server that start returned.
 */
package com.midelia.zhwy.base;

import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.StubAll;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** The stub server for the app's tests, with the app's REST clients made anew for its address. */
final class AppServer {
    static final String PHONE = "13900000001";
    static final String PASSWORD = "abc123";
    static final String PROJECT = "P1";

    private AppServer() {
    }

    static StubServer start() throws Exception {
        StubServer server = StubAll.create();
        server.start();
        // Only static, non-final fields are nulled, since final ones cannot be set this way; once
        // they are null, the factory builds new clients pointed at the server just started.
        for (Field field : SelrorelFactory.class.getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // ButterKnife turns clicks back on from the main looper; a looper dropped by an earlier
        // test leaves them off.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return server;
    }

    /** An account with one house in project P1, logged in and stored as the login screen stores it. */
    static LoginUserExtVo login(StubServer server) {
        String globalId = server.data.addAccount(PHONE, PASSWORD);
        // These house values must match houseVo below (H1, 101, 1-101, P1, Garden, type 1), so the
        // server's answers agree with the stored user.
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("id", "H1");
        house.put("houseId", "101");
        house.put("houseNum", "1-101");
        house.put("projectId", PROJECT);
        house.put("projectName", "Garden");
        house.put("type", "1");
        List<Map<String, Object>> houses = new ArrayList<>();
        houses.add(house);
        server.data.houses.put(globalId, houses);
        // token-1 maps to the phone on the server and is also stored as OPEN_ID, so the app and
        // the stub share the same token for this account.
        server.data.tokens.put("token-1", PHONE);
        PreferencesLoader.getAppPreferences().put("OPEN_ID", "token-1");

        CustLoginVo cust = new CustLoginVo();
        cust.setGlobalId(globalId);
        cust.setMobile(PHONE);
        cust.setNickName("Li");
        UserHouseVo houseVo = new UserHouseVo();
        houseVo.setId("H1");
        houseVo.setHouseId("101");
        houseVo.setHouseNum("1-101");
        houseVo.setProjectId(PROJECT);
        houseVo.setProjectName("Garden");
        houseVo.setType("1");
        List<UserHouseVo> houseList = new ArrayList<>();
        houseList.add(houseVo);
        LoginUserExtVo user = new LoginUserExtVo();
        user.setCustLoginVo(cust);
        user.setUserHouseList(houseList);
        user.setUserHouseVo(houseVo);
        user.setId("H1");
        // The user id joins the account's global id with the house id; for example, a global id g7
        // gives g7-101.
        user.setUserId(globalId + "-101");
        user.setProjectId(PROJECT);
        user.setHouseholdType("1");
        user.setName("Li");
        user.setPasswd(PASSWORD);
        PreferencesProvider.setUserInfo(user);
        return user;
    }
}
