/*
 * Checks the stored-login round trip through preferences, with no server running during the
 * checks. Before any login, getUserInfo still returns an object whose customer login is null, and
 * the setting is null. After one login against a briefly started stub server, the stored record
 * carries the phone, house, project and password, and both settings are on. Removing the USER_INFO
 * key brings back the empty login.
 */
package com.midelia.zhwy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.LoginUserExtVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoredLoginTest {

    @Test
    public void theStoredLoginComesBackWholeAndItsAbsenceIsAnEmptyLogin() throws Exception {
        LoginUserExtVo none = PreferencesProvider.getUserInfo();
        assertNotNull(none);
        assertNull(none.getCustLoginVo());
        assertNull(PreferencesProvider.getSetting(RuntimeEnvironment.getApplication()));

        StubServer server = AppServer.start();
        // The server is stopped in finally so a failed login does not leave it running; every
        // check after it only reads preferences.
        try {
            AppServer.login(server);
        } finally {
            server.stop();
        }
        LoginUserExtVo stored = PreferencesProvider.getUserInfo();
        assertEquals(AppServer.PHONE, stored.getCustLoginVo().getMobile());
        assertEquals("1-101", stored.getUserHouseVo().getHouseNum());
        assertEquals(AppServer.PROJECT, stored.getProjectId());
        assertEquals(AppServer.PASSWORD, stored.getPasswd());
        AppSettingInfo setting = PreferencesProvider.getSetting(RuntimeEnvironment.getApplication());
        assertEquals(AppSettingInfo.STATUS_ON, setting.getLogout());
        assertEquals(AppSettingInfo.STATUS_ON, setting.getLockwindows());

        PreferencesProvider.remove("USER_INFO");
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }
}
