/*
 * Checks the home screens the app opens after a login against a stub server. The cases are the
 * default home's tabs and paging, the fallback tabs when the login has no module list, and the tab
 * sets of four other homes. The LianYa Wi-Fi join started from its web page and the return to
 * login when nothing is stored are checked too. tabTitles reads the visible title of each tab, so
 * each check compares on-screen text. The Wi-Fi case mixes waitFor with passing, which moves the
 * main looper's clock forward in steps.
 */
package com.midelia.zhwy.modules.homepage;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.PROJECT;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseBridgeWebView;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.webapi.WebPage;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.SpUtils;
import com.midelia.zhwy.vo.LoginUserExtVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;
import zhwy.midelia.com.lianyalib.LianYaApi.LianYaConnectWifiActivity;
import zhwy.midelia.com.lianyalib.LianYaApi.WfiStatues;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own stub server, and the next line registers one resident account
        // in its data. Every login below uses that phone and password.
        server = AppFlows.startServer();
        AppFlows.resident(server.data, PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tab layout's first child holds one view per tab, and each tab's title is the TextView
     * tagged "title". Titles come back in tab order.
     */
    private static List<String> tabTitles(Activity home) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewWithTag("title")).getText().toString());
        }
        return titles;
    }

    /** The build's home (app_oemcode "zhwy"): the property tabs, titled with the project from the server; tabs switch pages. */
    @Test
    public void homeShowsThePropertyTabsAndSwitchesPages() throws Exception {
        Activity home = AppFlows.login(PHONE, PASSWORD);
        // The zhwy build's login lands on MainTabActivity.
        assertEquals(MainTabActivity.class, LauncherActivity.homeActivity(home));
        // The first tab carries the project name the server returned for the resident.
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "约", "我"), tabTitles(home));
        // The door password is saved after login rather than during it, so the test waits until it
        // is present before reading it.
        waitFor(() -> PreferencesProvider.getOpenDoorPwd() != null);
        assertEquals("135790", PreferencesProvider.getOpenDoorPwd().getPassword());

        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(4).performClick();
        // Clicking the fifth tab (index 4) moves the pager to page 4.
        assertEquals(4, ((BaseViewPager) home.findViewById(R.id.baseViewPager)).getCurrentItem());
    }

    /** A login whose module list came back null opens the home with the tabs every user has. */
    @Test
    public void aLoginWithNoModuleListOpensTheHome() throws Exception {
        AppFlows.login(PHONE, PASSWORD);
        LoginUserExtVo user = PreferencesProvider.getUserInfo();
        // Rewrites the stored login with a null module list before the home is built. The home
        // reads the login at setup, so this change has to come first.
        user.getCustLoginVo().setAuthModules(null);
        PreferencesProvider.setUserInfo(user);
        // Only three tabs remain, and the first is a generic title instead of the project.
        assertEquals(Arrays.asList("主页", "约", "我"),
                tabTitles(Robolectric.buildActivity(MainTabActivity.class).setup().get()));
    }

    /** The other OEMs' homes, started directly: each shows its own tabs for the stored login. */
    @Test
    public void theOtherOemHomesShowTheirTabs() throws Exception {
        AppFlows.login(PHONE, PASSWORD);
        // The same stored login gives different tabs on each OEM home: LianYa has no door or 约
        // tab, ShunKangDa has no 约 tab, and GSWL has its own five.
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "约", "我"),
                tabTitles(Robolectric.buildActivity(MsMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList(PROJECT, "智控", "我"),
                tabTitles(Robolectric.buildActivity(LianYaMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "我"),
                tabTitles(Robolectric.buildActivity(ShunKangDaMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList("首页", "智慧家庭", "开门", "家庭服务", "我的"),
                tabTitles(Robolectric.buildActivity(GSWLMainActivity.class).setup().get()));
    }

    /**
     * The LianYa home's 联雅 page opens the community Wi-Fi of a resident with a Wi-Fi plan: the phone joins
     * the network and signs in at its portal; opened again, the screen finds the portal's status signed in.
     */
    @Test
    public void aLianYaResidentWithAWifiPlanJoinsTheCommunityNetwork() throws Exception {
        // The plan's "unit-7" entry is the key into lianyaWifi, which names the network the
        // resident should join.
        server.data.lianyaPasswords.put(PHONE, "ly-123");
        server.data.lianyaPlans.put(PHONE, new String[]{"7", "unit-7", "网关", "1-101", "1"});
        server.data.lianyaWifi.put("unit-7", "LianYa-Free");
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as connected on the WIFI network type. It becomes the active network
        // only after the join below.
        shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult community = new ScanResult();
        community.SSID = "LianYa-Free";
        community.level = -45;
        // The scan lists the community network at -45 dBm, so the screen has it to offer.
        shadowOf(wifi).setScanResults(Arrays.asList(community));

        // The login's own home is closed, and the LianYa home is built directly afterwards.
        AppFlows.login(PHONE, PASSWORD).finish();
        // The LianYa plan data is stored under wifi_rip_values in the background after login, so
        // the home is built only once it is there.
        waitFor(() -> !SpUtils.getString(app, "wifi_rip_values", "").isEmpty());
        AppCompatActivity home = (AppCompatActivity) Robolectric.buildActivity(LianYaMainTabActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        // The click above selects the third tab (index 2), and idling lets its fragment attach.
        ShadowLooper.idleMainLooper();
        // The 联雅 tab's page is the YuePageFragment among the attached fragments.
        Fragment tab = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof YuePageFragment).findFirst().get();
        WebPage page = new WebPage((BaseBridgeWebView) tab.getView().findViewById(R.id.bridgeWebView)).loaded();
        // Calls the native bridge as the web page would, asking for the lianYaWifi view with
        // callback id cb_1.
        page.calls("openNativeView", "{\"viewCode\":\"lianYaWifi\"}", "cb_1");
        LianYaConnectWifiActivity screen = AppFlows.open(LianYaConnectWifiActivity.class);
        TextView join = screen.findViewById(zhwy.midelia.com.lianyalib.R.id.button_network);
        // The button reads 一键连接 once the screen is ready to join.
        waitFor(() -> "一键连接".equals(join.getText().toString()));
        join.performClick();
        // the phone joins the network that the screen asked for
        passing(() -> shadowOf(wifi).getLastEnabledNetwork() != null);
        // After the screen enables a network, the phone is made to look joined: its connection
        // info carries the community SSID, and Wi-Fi becomes the active network.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("LianYa-Free");
        shadowOf(wifi).setConnectionInfo(joined);
        shadowOf(net).setActiveNetworkInfo(net.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        // The toast confirms the portal sign-in, after which the button reads 已连接.
        passing(() -> ShadowToast.showedToast("wifi已登陆连接成功"));
        assertEquals("已连接", join.getText().toString());
        // the portal's status check answers with the resident; the network row stays, connected
        passing(() -> PHONE.equals(ReflectionHelpers.getField(screen, "wifi_username")));
        ListView networks = screen.findViewById(zhwy.midelia.com.lianyalib.R.id.wifi_listview_load);
        // The list keeps one row with one child view, and the button stays connected.
        passing(() -> networks.getAdapter().getCount() == 1 && networks.getChildCount() == 1 && "已连接".equals(join.getText().toString()));
        screen.finish();

        // The second bridge call uses a new callback id, cb_2.
        page.calls("openNativeView", "{\"viewCode\":\"lianYaWifi\"}", "cb_2");
        LianYaConnectWifiActivity again = AppFlows.open(LianYaConnectWifiActivity.class);
        // wifi_username is a static field on WfiStatues, set here by the new screen's status
        // check, after which that screen also shows 已连接.
        waitFor(() -> PHONE.equals(WfiStatues.wifi_username));
        passing(() -> "已连接".equals(((TextView) again.findViewById(zhwy.midelia.com.lianyalib.R.id.button_network)).getText().toString()));
        again.finish();
        home.finish();
        // Runs queued main-thread work after the finish calls, so none is left pending for
        // tearDown.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, its clock going on, until {@code condition} holds. */
    private static void passing(Callable<Boolean> condition) throws Exception {
        // Allows up to 600 rounds, which is 60 s of looper time at 100 ms a step. The 20 ms real
        // sleep in each round gives other threads time to move on.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If the condition is still false after every round, this assertion fails with it.
        assertTrue(condition.call());
    }

    @Test
    public void aHomeWithoutAStoredLoginGoesBackToLogin() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        // Nothing is logged in during this test, so building the home starts LauncherActivity
        // instead of showing tabs.
        nextStarted(LauncherActivity.class);
    }
}
