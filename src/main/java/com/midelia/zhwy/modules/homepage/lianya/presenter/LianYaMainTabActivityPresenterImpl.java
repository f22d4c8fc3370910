/*
 * Builds the main screen's tabs for the LianYa setup and keeps the property tab's title equal to
 * the project of the stored current house. When stored user info exists, onCreate starts Getui
 * push, reports the push client id, then builds the tabs. onResume and the end of each tab build
 * re-run the title check. When no current house is stored, the title check loads the houses from
 * the server, stores the first one with its login user, and then checks the title again. tabList
 * is shared by the tab build, the title update and getTabInfo; refreshTabFragments replaces it
 * wholesale.
 */
package com.midelia.zhwy.modules.homepage.lianya.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.igexin.sdk.PushManager;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.homepage.HomePageFragment;
import com.midelia.zhwy.modules.homepage.WyPageFragment;
import com.midelia.zhwy.modules.homepage.YuePageFragment;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.finger.MePageFragment;
import com.midelia.zhwy.modules.login.RefleshLoginDataHelper;
import com.midelia.zhwy.service.GeTuiMsgReceiveService;
import com.midelia.zhwy.service.GetuiPushService;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.TabInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Home tabs of the LianYa build: the property home, smart control for users with the property
 * module, the LianYa TV page for users with the LianYa module, and 我. The property tab is titled
 * with the project of the current house, which is loaded from the server when none is stored.
 */
public class LianYaMainTabActivityPresenterImpl extends BaseMainTabPresenter {
    private static final String TAG = "LianYaMainTabPresenter";
    /**
     * Tab tags, which also pick each tab's icons; PROPERTY is the tag searched for when the
     * project title changes.
     */
    private static final String PROPERTY = "物业";
    private static final String HOME = "智控";
    private static final String LIANYA = "联雅";
    private static final String ME = "我";

    private final IMainTabContract contract;
    private final IMainTabProvider provider;
    /**
     * Holds only TabInfo objects, since addTab is the only thing that adds to it, which makes the
     * casts below hold; it is the same list passed to contract.refleshTabs.
     */
    private ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    /**
     * Project name last written to the property tab; it starts empty, so the first non-empty
     * stored name always retitles the tab.
     */
    private String currentProjectName = "";

    public LianYaMainTabActivityPresenterImpl(IMainTabContract contract, IMainTabProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without stored user info, push, the client-id report and the tabs are all skipped and
        // only an error is logged.
        if (hasUserInfo(contract)) {
            initGetuiServer();
            updateClientId();
            initTabFragments();
        } else {
            Log.e(TAG, "lost user info");
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a current house changed elsewhere shows up in the tab title
        // when the user returns.
        updateProjectTitle();
    }

    @Override
    public void onUnreadChange() {
    }

    private void initGetuiServer() {
        PushManager pushManager = PushManager.getInstance();
        // The application context is used for every push call, so the registration is not tied to
        // this activity.
        Context context = contract.getActivityContext().getApplicationContext();
        pushManager.initialize(context, GetuiPushService.class);
        pushManager.registerPushIntentService(context, GeTuiMsgReceiveService.class);
        pushManager.turnOnPush(context);
    }

    private void initTabFragments() {
        // A fresh list each time, so refreshTabFragments never keeps tabs from an earlier build.
        tabList = new ArrayList<>();
        String host = "https://h5.app.example/new-zhwy-hybrid";
        // The property tab is always first and shows 主页 until updateProjectTitle sets the project
        // name.
        addTab(tabList, PROPERTY, "主页",
                HomePageFragment.newInstance(host + "/index.html#/", R.layout.fragment_main_home, false));
        // Tabs depend on the login's modules; for example, a user with only MODULE_PROPERTY gets
        // 物业, 智控, 我, and one with both modules gets four tabs.
        if (hasModule(RefleshLoginDataHelper.MODULE_PROPERTY)) {
            addTab(tabList, HOME, HOME,
                    WyPageFragment.newInstance(host + "/intelligenceControl.html#/", R.layout.fragment_main_wy, false));
        }
        if (hasModule(RefleshLoginDataHelper.MODULE_LIANYA)) {
            addTab(tabList, LIANYA, LIANYA,
                    YuePageFragment.newInstance(host + "/lianyaIndex.html#/", R.layout.fragment_main_yue));
        }
        addTab(tabList, ME, ME,
                MePageFragment.newInstance(host + "/fingerMe.html#/", R.layout.fragment_main_me));
        // The fragment adapter is filled before the tab strip, and both come from the same TabInfo
        // objects.
        contract.refleshFragmentAdapter(getTabInfo());
        contract.refleshTabs(tabList);
        updateProjectTitle();
    }

    private void updateProjectTitle() {
        // Without the property module there is no retitle and no house lookup.
        if (!hasModule(RefleshLoginDataHelper.MODULE_PROPERTY)) {
            return;
        }
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        UserHouseVo house = userInfo.getUserHouseVo();
        // No current house stored means the title cannot be known yet, so it is loaded from the
        // server, and that load calls back here.
        if (house == null) {
            getProjectData(userInfo);
        } else if (house.getProjectName() != null
                && (!currentProjectName.equals(house.getProjectName()) || isCompleteRefresh())) {
            // Retitles when the name differs or a full refresh is due; for example, stored "A"
            // with currentProjectName "A" and no full refresh changes nothing.
            currentProjectName = house.getProjectName();
            for (CustomTabEntity entity : tabList) {
                TabInfo tabInfo = (TabInfo) entity;
                // Only the first PROPERTY tab is retitled, and the tabs are redrawn once before
                // the loop stops.
                if (PROPERTY.equals(tabInfo.getTabTag())) {
                    tabInfo.title = currentProjectName;
                    contract.refleshTabs(tabList);
                    break;
                }
            }
        }
    }

    /**
     * Loads the user's houses, takes the first as the current one and the login user of that
     * house, stores both and retitles the property tab.
     */
    private void getProjectData(LoginUserExtVo userInfo) {
        LoginProviderImpl loginProvider = new LoginProviderImpl();
        GetUserHousesRo params = new GetUserHousesRo();
        params.setGlobalId(userInfo.getCustLoginVo().getGlobalId());
        // Only a successful, non-empty house list goes on to the login-user request; anything else
        // becomes an error carrying the server's desc, which the error handler prints.
        loginProvider.getUserHouses(params).flatMap(houses -> {
            if (houses.isSuccess() && houses.getDataList() != null && !houses.getDataList().isEmpty()) {
                List<UserHouseVo> dataList = houses.getDataList();
                userInfo.setUserHouseList(dataList);
                // The first house in the list becomes the current one, and its id, type, house id
                // and oem code select the login user to load.
                userInfo.setUserHouseVo(dataList.get(0));
                return loginProvider.getLoginUser(new GetLoginUserInfoRo(dataList.get(0).getId(),
                        dataList.get(0).getType(), dataList.get(0).getHouseId(), dataList.get(0).getOemCode()));
            }
            return Observable.error(new Throwable(houses.getDesc()));
        }).subscribe(user -> {
            if (user.isSuccess()) {
                LoginUserVo data = user.getData();
                // The new user bean is copied from the server data, then the customer login, house
                // list, current house and password of the old info are carried over, since the
                // server data does not supply them.
                LoginUserExtVo loginUserExtVo = Beans.createBean(data, LoginUserExtVo.class);
                loginUserExtVo.setCustLoginVo(userInfo.getCustLoginVo());
                loginUserExtVo.setUserHouseList(userInfo.getUserHouseList());
                loginUserExtVo.setUserHouseVo(userInfo.getUserHouseVo());
                loginUserExtVo.setPasswd(userInfo.getPasswd());
                PreferencesProvider.setUserInfo(loginUserExtVo);
                PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExtVo.getOpenId());
                // The stored info now has a current house, so this call retitles the tab instead
                // of loading again.
                updateProjectTitle();
            } else {
                Log.e(TAG, user.getDesc());
            }
        }, Throwable::printStackTrace);
    }

    private boolean hasModule(String module) {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        // false when the customer login or its module list is missing.
        return userInfo.getCustLoginVo() != null && userInfo.getCustLoginVo().getAuthModules() != null
                && userInfo.getCustLoginVo().getAuthModules().contains(module);
    }

    private void addTab(List<CustomTabEntity> list, String tag, String title, BaseWebViewFragment fragment) {
        // Icons come from the tag, not the title, so renaming the property tab keeps its icons.
        list.add(new TabInfo(tag, title, selectedIcon(tag), unselectedIcon(tag), fragment));
    }

    private static int selectedIcon(String tag) {
        switch (tag) {
            case PROPERTY:
                return R.drawable.icon_mingshi_home_foc;
            case HOME:
                return R.drawable.icon_mingshi_msg_foc;
            case LIANYA:
                return R.drawable.icon_mingshi_loc_foc;
            // The default branch serves ME and any other tag.
            default:
                return R.drawable.icon_mingshi_per_foc;
        }
    }

    private static int unselectedIcon(String tag) {
        switch (tag) {
            case PROPERTY:
                return R.drawable.icon_mingshi_home_def;
            case HOME:
                return R.drawable.icon_mingshi_msg_def;
            case LIANYA:
                return R.drawable.icon_mingshi_loc_def;
            default:
                return R.drawable.icon_mingshi_per_def;
        }
    }

    /**
     * 更新个推的client id, 手机号码
     */
    private void updateClientId() {
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        String mobile = info.getCustLoginVo().getMobile();
        String clientId = PushManager.getInstance().getClientid(contract.getActivityContext());
        // Both the mobile number and the push client id are needed; if either is null, nothing is
        // sent.
        if (mobile == null || clientId == null) {
            Log.e(TAG, "mobile == null or clientId == null");
            return;
        }
        UpdateClientIdRo params = new UpdateClientIdRo();
        params.setMobile(mobile);
        params.setClientId(clientId);
        params.setChannel("1");
        params.setAppCode(contract.getActivityContext().getResources().getString(R.string.app_appcode));
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
        // A failed report is only logged; no retry is made.
        provider.updateClientId(params).subscribe(value -> {
            if (!value.isSuccess()) {
                Log.e(TAG, "updateClientId: " + value.getDesc());
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public List<TabInfo> getTabInfo() {
        // A new list each call, holding the same TabInfo objects as tabList, so title changes made
        // through tabList are seen through it.
        ArrayList<TabInfo> infos = new ArrayList<>();
        for (CustomTabEntity entity : tabList) {
            infos.add((TabInfo) entity);
        }
        return infos;
    }

    @Override
    public void onNewInstance(Intent intent) {
        super.onNewInstance(intent);
    }

    @Override
    public void refreshTabFragments() {
        // Rebuilds every tab from scratch, so tab changes from a new module set take effect; this
        // also re-runs the title check.
        initTabFragments();
    }
}
