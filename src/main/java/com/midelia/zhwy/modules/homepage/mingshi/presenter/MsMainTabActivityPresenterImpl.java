/*
 * Presenter for the main tab screen. On create it checks that stored user info exists, then
 * initializes notifications and push, reports the push client id, builds the tab list of web-view
 * fragments, starts listening for unread changes and may start a location service. The tab list is
 * shared state: updateProjectTitle renames the PROPERTY tab to the current project name. When no
 * house is stored yet, it first fetches houses and the login user, saves them and calls itself
 * again. Door and device passwords fetched here are written to preferences for other screens to
 * read.
 */
package com.midelia.zhwy.modules.homepage.mingshi.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.DevicePasswordVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetBuletoothPwdRo;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetOverAllUnreadCountRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;
import com.midelia.zhwy.modules.common.BaseWebViewFragment;
import com.midelia.zhwy.modules.homepage.HomePageFragment;
import com.midelia.zhwy.modules.homepage.OpenDoorFragment;
import com.midelia.zhwy.modules.homepage.WyPageFragment;
import com.midelia.zhwy.modules.homepage.YuePageFragment;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.finger.MePageFragment;
import com.midelia.zhwy.modules.im.style.NotificationInitHelper;
import com.midelia.zhwy.service.GeTuiMsgReceiveService;
import com.midelia.zhwy.service.GetuiPushService;
import com.midelia.zhwy.service.LocationService;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.LiteBleHelper;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.DoorPwdMap;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.OpenDoorPwd;
import com.midelia.zhwy.vo.TabInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MsMainTabActivityPresenterImpl
 *
 * @Description MsMainTabActivity presenter
 */
public class MsMainTabActivityPresenterImpl extends BaseMainTabPresenter {

    /**
     * The five tab keys below are used both as lookup keys into the icon maps and as tab tags, so
     * updateProjectTitle can find the PROPERTY tab by tag.
     */
    private static final String TAG = MsMainTabActivityPresenterImpl.class.getSimpleName();
    private static final String PROPERTY = "物业";
    private static final String HOME = "智控";
    private static final String OPENDOOR = "开门";
    private static final String DATE = "约";
    private static final String ME = "我";
    /**
     * Every tab key passed to addTab needs an entry in both icon maps, because addTab reads the
     * selected and unselected icons by that key.
     */
    private static final Map<String, Integer> mIconUnselectIds = new HashMap<String, Integer>();
    private static final Map<String, Integer> mIconSelectIds = new HashMap<String, Integer>();

    static {
        mIconUnselectIds.put(PROPERTY, R.drawable.icon_mingshi_home_def);
        mIconUnselectIds.put(HOME, R.drawable.icon_mingshi_msg_def);
        mIconUnselectIds.put(OPENDOOR, R.drawable.icon_mingshi_od_def);
        mIconUnselectIds.put(DATE, R.drawable.icon_mingshi_loc_def);
        mIconUnselectIds.put(ME, R.drawable.icon_mingshi_per_def);

        mIconSelectIds.put(PROPERTY, R.drawable.icon_mingshi_home_foc);
        mIconSelectIds.put(HOME, R.drawable.icon_mingshi_msg_foc);
        mIconSelectIds.put(OPENDOOR, R.drawable.icon_mingshi_od_foc);
        mIconSelectIds.put(DATE, R.drawable.icon_mingshi_loc_foc);
        mIconSelectIds.put(ME, R.drawable.icon_mingshi_per_foc);

    }

    //定位获取间隔
    public static final int TIME_INTERVER = 180;

    /**
     * Built by initTabFragments, which onCreate calls only when user info exists;
     * refreshTabFragments replaces it with a new list.
     */
    private ArrayList<CustomTabEntity> tabList;

    private IMainTabContract contract;
    private IMainTabProvider provider;
    /**
     * Becomes true after request 1001 returns RESULT_OK; nothing in this class sets it back, so
     * from then on onResume skips the title refresh.
     */
    private boolean isOpenBle = false;
    /**
     * Starts empty so the first real project name always counts as a change, e.g. "" versus "A"
     * triggers the rename and stores "A".
     */
    private String currentProjectName = "";

    /**
     * The injected provider serves only the client-id and overall-unread requests; the house,
     * login-user and password requests each create their own LoginProviderImpl.
     */
    public MsMainTabActivityPresenterImpl(IMainTabContract contract, IMainTabProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The base setup runs first, before the user-info check decides whether any of the
        // screen's initialization happens.
        super.onCreate(savedInstanceState);

        if (hasUserInfo(contract)) {
            //  初始化配置信息
            NotificationInitHelper.init();

            // Push must be initialized before updateClientId, which reads the client id from the
            // push manager.
            iniGetuiServer();

            // 更新个推client信息
            updateClientId();

            // Tabs are built before the unread listener and location start; building them also
            // sets the project title and requests device passwords.
            initTabFragments();

            initMsgTipListener();

            getLocation();

            // Casts the current activity to FragmentActivity, so the activity on top at this
            // moment must be one.
            Androids.checkForDialog((FragmentActivity) LfActivityManager.getInstance().getCurrentActivity(), false);

        } else {
            Log.e(TAG, "lost user info");
        }
    }

    @Override
    public void onResume() {
        // Title refresh on resume also refetches the door password whenever a house is stored, so
        // this runs on every resume until isOpenBle is set.
        if (!isOpenBle) {
            // 更新项目名称
            updateProjectTitle();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 with RESULT_OK is handled; it is forwarded to LiteBleHelper and
        // marks the BLE flow as opened.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                isOpenBle = true;
                LiteBleHelper.getInstance().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initMsgTipListener() {
        //初始化消息监听
        YWIMKit mIMKit = IMLoginHelper.getInstance().getIMKit();
        // Without an IM kit no listener is registered, but the unread count is still refreshed
        // below.
        if (mIMKit != null) {
            //添加消息监听器之前，先移除一下，防止多次添加监听
            mIMKit.getConversationService().removeTotalUnreadChangeListener(this);
            //添加消息未读数监听，包括聊天、消息、通知的消息未读数
            mIMKit.getConversationService().addTotalUnreadChangeListener(this);
        }
        //更新聊天、通知消息未读数
        updateUnreadCount();
    }


    private void iniGetuiServer() {
        PushManager pushManager = PushManager.getInstance();
        // The application context is used so the push service is not tied to this activity's
        // lifetime.
        Context context = contract.getActivityContext().getApplicationContext();
        pushManager.initialize(context, GetuiPushService.class);
        //用于接收个推透传和通知（如消息）的类
        pushManager.registerPushIntentService(context, GeTuiMsgReceiveService.class);
        //启动pushService 长连接
        pushManager.turnOnPush(context);
    }

    //TODO 消息未读数监听
    @Override
    public void onUnreadChange() {
        // Called by the IM conversation service through the listener registered in
        // initMsgTipListener.
        updateUnreadCount();
    }

    //TODO 修改消息未读数
    private void updateUnreadCount() {
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        AppSettingInfo appSettingInfo = PreferencesProvider.getSetting(contract.getActivityContext());
        // The service starts only when a setting exists and its location field is exactly "1"; a
        // missing setting or any other value skips it.
        if (appSettingInfo != null && "1".equals(appSettingInfo.getLocation())) {
            Intent locationIntent = new Intent(contract.getActivityContext(), LocationService.class);
            // Passes the 180 interval under the "TimeInterval" extra, which LocationService reads.
            locationIntent.putExtra("TimeInterval", TIME_INTERVER);
            contract.getActivityContext().startService(locationIntent);
        }
    }

    private void initTabFragments() {

        // A new list each time, so a rebuild drops any tab titles set earlier; currentProjectName
        // keeps its value, so the rename depends on isCompleteRefresh then.
        tabList = new ArrayList<>();
        String url = "https://h5.app.example/new-zhwy-hybrid" + "/mingshiIndex.html#/";
        HomePageFragment homeFragment = HomePageFragment.newInstance(url, R.layout.fragment_main_home, false);
        addTab(tabList, PROPERTY, "主页", homeFragment);

        // With the property module the bar has five tabs in order PROPERTY, HOME, OPENDOOR, DATE,
        // ME; without it only three: PROPERTY, DATE, ME.
        if (isHasProperty()) {
            String controlUrl = "https://h5.app.example" + "/new-zhwy-hybrid/msIntelligenceControl.html#/";
            WyPageFragment controlFragment = WyPageFragment.newInstance(controlUrl, R.layout.fragment_main_wy, false);
            addTab(tabList, HOME, "智控", controlFragment);

            String openDoorUrl = "https://h5.app.example" + "/new-zhwy-hybrid/openDoor.html#/";
            OpenDoorFragment openDoorFragment = OpenDoorFragment.newInstance(openDoorUrl, R.layout.fragment_main_yue);
            addTab(tabList, OPENDOOR, "开门", openDoorFragment);
        }

        String yueUrl = "https://h5.app.example" + "/new-zhwy-hybrid/yueIndex.html#/";
        YuePageFragment yuePageFragment = YuePageFragment.newInstance(yueUrl, R.layout.fragment_main_yue);
        addTab(tabList, DATE, "约", yuePageFragment);

        String meUrl = "https://h5.app.example" + "/new-zhwy-hybrid/fingerMe.html#/";
        MePageFragment meFragment = MePageFragment.newInstance(meUrl, R.layout.fragment_main_me);
        addTab(tabList, ME, "我", meFragment);


        // The adapter receives a separate TabInfo list holding the same tab objects, while
        // refleshTabs receives tabList itself.
        contract.refleshFragmentAdapter(entityToInfo(tabList));
        contract.refleshTabs(tabList);
        // The title is set after the tabs exist, since renaming searches tabList for the PROPERTY
        // tag.
        updateProjectTitle();
        getBluetoolthPwd();
    }

    private void updateProjectTitle() {

        // Without the property module nothing happens, so the PROPERTY tab keeps its default
        // title.
        if (isHasProperty()) {

            LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
            // When no current house is stored, getProjectData loads one and calls back into this
            // method once the user info is saved.
            if (userInfo.getUserHouseVo() == null) {
                // 获取房屋信息
                getProjectData(userInfo);
            } else if (userInfo.getUserHouseVo() != null && userInfo.getUserHouseVo().getProjectName() != null) {
                // 修改项目显示标题
                String pName = userInfo.getUserHouseVo().getProjectName();
                // Renames when the name changed or the base presenter asks for a complete refresh;
                // e.g. with "A" stored and "A" again, and no complete refresh, the tabs are left
                // alone.
                if (!currentProjectName.equals(pName) || isCompleteRefresh()) {
                    currentProjectName = pName;
                    // Only the first tab tagged PROPERTY is renamed, and the tab bar is redrawn
                    // once for that change.
                    for (int i = 0; i < tabList.size(); i++) {
                        TabInfo tabInfo = (TabInfo) tabList.get(i);
                        if (tabInfo.getTabTag().equals(PROPERTY)) {
                            tabInfo.title = pName;
                            contract.refleshTabs(tabList);
                            break;
                        }
                    }
                }

                // 获取开门密码
                getOpenPwd();

            }

        }
    }

    //获取项目数据
    private void getProjectData(LoginUserExtVo userInfo) {
        // Two chained requests: the user's houses, then the login user for the first house.
        BLog.e("--------------->getProjectData");
        LoginProviderImpl provider = new LoginProviderImpl();
        GetUserHousesRo getParms = new GetUserHousesRo();
        getParms.setGlobalId(userInfo.getGlobalId());
        // The first house in the returned list becomes the current house, and its id, type, house
        // id and OEM code form the login-user request.
        provider.getUserHouses(getParms).flatMap(userHouseVoDataListValue -> {
            if (userHouseVoDataListValue.isSuccess()) {
                List<UserHouseVo> dataList = userHouseVoDataListValue.getDataList();
                userInfo.setUserHouseList(dataList);
                userInfo.setUserHouseVo(dataList.get(0));
                GetLoginUserInfoRo getLoginUserInfoParms = new GetLoginUserInfoRo(dataList.get(0).getId(),
                        dataList.get(0).getType(), dataList.get(0).getHouseId(), dataList.get(0).getOemCode());
                return provider.getLoginUser(getLoginUserInfoParms);
            }
            // A failed house response is turned into an error carrying the server's description,
            // so it goes through retry like a network error.
            return Observable.error(new Throwable(userHouseVoDataListValue.getDesc()));
        }).retry(3)
                .subscribe(userDataValue -> {
                    if (userDataValue.isSuccess()) {
                        LoginUserVo ru = userDataValue.getData();
                        // A null user id is replaced by an empty string before the bean is copied
                        // and stored.
                        if (ru.getUserId() == null) {
                            ru.setUserId("");
                        }

                        // Fields from the login-user response are copied into a new extended bean;
                        // the customer login, house list, current house and password are then
                        // taken from the older stored info, since the response does not carry
                        // them.
                        LoginUserExtVo loginUserExtVo = Beans.createBean(ru, LoginUserExtVo.class);
                        loginUserExtVo.setCustLoginVo(userInfo.getCustLoginVo());
                        loginUserExtVo.setUserHouseList(userInfo.getUserHouseList());
                        loginUserExtVo.setUserHouseVo(userInfo.getUserHouseVo());
                        loginUserExtVo.setPasswd(userInfo.getPasswd());
                        PreferencesProvider.setUserInfo(loginUserExtVo);
                        PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExtVo.getOpenId());

                        // Calling back into updateProjectTitle now finds a current house, so it
                        // renames the tab and fetches the door password.
                        updateProjectTitle();
                    }
                }, ThrowableExtension::printStackTrace);
    }

    private void getOpenPwd() {

        LoginProviderImpl provider = new LoginProviderImpl();
        // Reads the house from preferences at call time, which after getProjectData is the newly
        // saved first house.
        final UserHouseVo userHouseVo = PreferencesProvider.getUserInfo().getUserHouseVo();

        if (userHouseVo != null) {
            final String projectId = userHouseVo.getProjectId();
            final String houseNum = userHouseVo.getHouseNum();
            final String householderId = userHouseVo.getId();
            final String householdType = userHouseVo.getType();
            final String projectName = userHouseVo.getProjectName();

            provider.getGuardPassword(projectId, houseNum, householderId, householdType).subscribe(value -> {
                // Both isSuccess and a code equal to DataValue.SUCCESS are required before the
                // password is stored.
                if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                    Log.d(TAG, "getOpenPwd: " + projectName);
                    // The stored password is the response data's toString, kept together with the
                    // project id and name it belongs to.
                    String pwd = value.getData().toString();
                    OpenDoorPwd openDoorPwd = new OpenDoorPwd(projectId, projectName, pwd);
                    PreferencesProvider.setOpenDoorPwd(openDoorPwd);
                }
            }, err -> ThrowableExtension.printStackTrace(err));
        }
    }

    private void getBluetoolthPwd() {
        // Reads the customer login without a null check, so stored user info with a customer login
        // is assumed here.
        String custGlobalId = PreferencesProvider.getUserInfo().getCustLoginVo().getGlobalId();
        LoginProviderImpl provider = new LoginProviderImpl();
        if (custGlobalId != null) {
            GetBuletoothPwdRo ro = new GetBuletoothPwdRo();
            ro.setCustGlobalId(custGlobalId);
            // The request runs on the IO scheduler and its result is handled on the main thread.
            provider.getBuletoothPwd(ro)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // An empty list leaves the previously saved device password map untouched.
                        if (s.getDataList().size() > 0) {
                            saveBluetoolthPwd(s.getDataList());
                        }
                    }, err -> ThrowableExtension.printStackTrace(err));
        }
    }

    private void saveBluetoolthPwd(List<DevicePasswordVo> dataList) {
        // The old map is removed before the new one is written, so devices missing from the new
        // list lose their stored passwords.
        PreferencesProvider.remove("DOORPWD_MAP");
        DoorPwdMap map = new DoorPwdMap();
        for (int i = 0; i < dataList.size(); i++) {
            String deviceSn = dataList.get(i).getDeviceSn();
            String password = dataList.get(i).getPassword();
            // Each device serial number is mapped to its password.
            map.put(deviceSn, password);
        }
        PreferencesProvider.setDoorPwdMap(map);
    }


    private boolean isHasProperty() {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        boolean isHasProperty = false;
        // This returns false when there is no user record, no customer login or no auth-module
        // list.
        if (userInfo != null && userInfo.getCustLoginVo() != null && userInfo.getCustLoginVo().getAuthModules() != null) {
            List<String> authModulesList = userInfo.getCustLoginVo().getAuthModules();
            // The loop keeps going after a match; the result is true if any entry equals
            // "property".
            for (int i = 0; i < authModulesList.size(); i++) {
                if (authModulesList.get(i).equals("property")) {
                    isHasProperty = true;
                }
            }
        }
        return isHasProperty;
    }

    /**
     * 是否拥有对应的授权模块
     */
    private boolean isHasLianYa() {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        boolean isHasProperty = false;
        // Unlike isHasProperty, this checks only the customer login for null, not the user info or
        // the module list.
        if (userInfo.getCustLoginVo() != null) {
            List<String> authModulesList = userInfo.getCustLoginVo().getAuthModules();
            for (int i = 0; i < authModulesList.size(); i++) {
                if (authModulesList.get(i).equals("LianYa")) {
                    isHasProperty = true;
                }
            }
        }
        return isHasProperty;
    }


    /**
     * Both icon ids come from the static maps by tab key; the fragment is kept on the TabInfo so
     * the adapter and tab bar share one entry.
     */
    private void addTab(List<CustomTabEntity> list, String tab, String title, BaseWebViewFragment fragment) {
        TabInfo tabInfo = new TabInfo(
                tab,
                title,
                mIconSelectIds.get(tab),
                mIconUnselectIds.get(tab),
                fragment
        );
        list.add(tabInfo);
    }

    /**
     * 更新个推的client id, 手机号码
     */
    private void updateClientId() {
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        if (info.getCustLoginVo() != null) {
            String mobile = info.getCustLoginVo().getMobile();
            String clientId = PushManager.getInstance().getClientid(contract.getActivityContext());

            // The request is sent only when both the mobile number and the push client id are
            // present; otherwise it only logs.
            if (mobile == null || clientId == null) {
                Log.e("", "userid == null or clientId == null");
            } else {
                UpdateClientIdRo params = new UpdateClientIdRo();
                params.setMobile(mobile);
                params.setClientId(clientId);
                // Channel is always "1"; app code and OEM code come from string resources.
                params.setChannel("1");
                params.setAppCode(contract.getActivityContext().getResources().getString(R.string.app_appcode));
                params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));

                provider.updateClientId(params)
                        .subscribe(dataValue -> {
                            if (dataValue.isSuccess()) {
                                Log.d(TAG, "updateClientId success");
                            } else {
                                Log.e(TAG, "updateClientId success " + dataValue.getDesc());
                            }
                        }, throwable -> ThrowableExtension.printStackTrace(throwable));
            }
        }
    }

    private void initAreaMsgTip() {
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        if (info.getCustLoginVo() != null) {
            GetOverAllUnreadCountRo params = new GetOverAllUnreadCountRo();
            // Project id, phone and user id come from the user record, while building id and house
            // number come from the current house.
            params.setProjectId(info.getProjectId());
            params.setPhone(info.getMobile());
            params.setGroupId(info.getUserHouseVo().getBuildingId());
            params.setHouseNum(info.getUserHouseVo().getHouseNum());
            params.setUserId(info.getUserId());

            provider.getOverAllUnreadCount(params)
                    .subscribe(dataValue -> {
                        if (dataValue.isSuccess()) {
                            Log.d(TAG, "getOverAllUnreadCount success");
                        } else {
                            Log.e(TAG, "getOverAllUnreadCount success " + dataValue.getDesc());
                        }
                    }, throwable -> ThrowableExtension.printStackTrace(throwable));
        }
    }

    @Override
    public List<TabInfo> getTabInfo() {
        // Returns a new list each call, so adding or removing entries in it does not change
        // tabList, though the TabInfo objects are shared.
        return entityToInfo(tabList);
    }

    @Override
    public void onNewInstance(Intent intent) {
        super.onNewInstance(intent);
    }

    @Override
    public void refreshTabFragments() {
        // Rebuilds all tabs from the current auth modules, e.g. adding HOME and OPENDOOR once
        // "property" appears.
        initTabFragments();
    }

    private ArrayList<CustomTabEntity> infoToEntity(List<TabInfo> list) {
        // Widens a TabInfo list to the tab-entity type without copying the entries themselves.
        ArrayList<CustomTabEntity> tmpList = new ArrayList<>();
        tmpList.addAll(list);
        return tmpList;
    }

    /**
     * Every entry must be a TabInfo because of the cast; a null list yields an empty result.
     */
    private ArrayList<TabInfo> entityToInfo(List<CustomTabEntity> list) {
        ArrayList<TabInfo> tmpList = new ArrayList<>();
        if (list != null) {
            for (CustomTabEntity tmp :
                    list) {
                tmpList.add((TabInfo) tmp);
            }
        }
        return tmpList;
    }
}
