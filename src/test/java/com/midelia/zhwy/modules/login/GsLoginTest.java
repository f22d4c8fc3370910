/*
 * Exercises GsLoginActivity against a fresh StubServer seeded with PHONE and PASSWORD. It covers
 * the login button's enabled state, the forgot-password hand-off, and a login that lands on
 * MainTabActivity and stores the customer in PreferencesProvider. The second test adds an account
 * whose only link is a TvboxHandler family and checks how the login fills the stored house from
 * that family.
 */
package com.midelia.zhwy.modules.login;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import server.StubServer;
import server.TvboxHandler;

@RunWith(RobolectricTestRunner.class)
public class GsLoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        AppFlows.resident(server.data, PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login button waits for both fields; the login opens the home that app_oemcode picks. */
    @Test
    public void gsLoginOpensTheHomeOfTheBuild() throws Exception {
        GsLoginActivity login = Robolectric.buildActivity(GsLoginActivity.class).setup().get();
        // With both fields empty, the button starts disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone, PHONE);
        // Only the phone is typed at this point; the forgot link must pass it on as the phone
        // extra.
        click(login, R.id.tv_forgot_psd);
        assertEquals(PHONE, nextStarted(GsForgotPsdActivity.class).getStringExtra("phone"));

        type(login, R.id.et_psd, PASSWORD);
        // Typing the password as well enables the button.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        nextStarted(MainTabActivity.class);
        assertEquals(PHONE, PreferencesProvider.getUserInfo().getCustLoginVo().getMobile());
    }

    /** A GS customer holds a family but no house at the property office: the login stores the families as the houses. */
    @Test
    public void gsLoginStoresTheFamiliesOfACustomerWithoutAHouse() throws Exception {
        // addAccount returns the global id; the family's householder is then set to it, linking
        // the family to this account.
        String globalId = server.data.addAccount("13800000002", PASSWORD);
        String familyId = TvboxHandler.addFamily(server.data, "p2", "2-202", "家");
        server.data.families.get(familyId).put("householder", globalId);
        GsLoginActivity login = Robolectric.buildActivity(GsLoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000002");
        type(login, R.id.et_psd, PASSWORD);
        click(login, R.id.btn_login);
        nextStarted(MainTabActivity.class);
        UserHouseVo house = PreferencesProvider.getUserInfo().getUserHouseVo();
        // The stored house carries the family id as its id, the family's project and number, and
        // the account's global id as house id; comparing lists reports all four at once.
        assertEquals(Arrays.asList(familyId, "p2", "2-202", globalId),
                Arrays.asList(house.getId(), house.getProjectId(), house.getHouseNum(), house.getHouseId()));
        // Finishing the login and idling the main looper lets pending main-thread work run before
        // tearDown stops the server.
        login.finish();
        ShadowLooper.idleMainLooper();
    }
}
