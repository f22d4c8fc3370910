package com.midelia.zhwy.modules.homepage;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.PROJECT;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseViewPager;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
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
        assertEquals(MainTabActivity.class, LauncherActivity.homeActivity(home));
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "约", "我"), tabTitles(home));
        waitFor(() -> PreferencesProvider.getOpenDoorPwd() != null);
        assertEquals("135790", PreferencesProvider.getOpenDoorPwd().getPassword());

        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(4).performClick();
        assertEquals(4, ((BaseViewPager) home.findViewById(R.id.baseViewPager)).getCurrentItem());
    }

    /** The other OEMs' homes, started directly: each shows its own tabs for the stored login. */
    @Test
    public void theOtherOemHomesShowTheirTabs() throws Exception {
        AppFlows.login(PHONE, PASSWORD);
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "约", "我"),
                tabTitles(Robolectric.buildActivity(MsMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList(PROJECT, "智控", "我"),
                tabTitles(Robolectric.buildActivity(LianYaMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList(PROJECT, "智控", "开门", "我"),
                tabTitles(Robolectric.buildActivity(ShunKangDaMainTabActivity.class).setup().get()));
        assertEquals(Arrays.asList("首页", "智慧家庭", "开门", "家庭服务", "我的"),
                tabTitles(Robolectric.buildActivity(GSWLMainActivity.class).setup().get()));
    }

    @Test
    public void aHomeWithoutAStoredLoginGoesBackToLogin() throws Exception {
        Robolectric.buildActivity(MainTabActivity.class).setup();
        nextStarted(LauncherActivity.class);
    }
}
