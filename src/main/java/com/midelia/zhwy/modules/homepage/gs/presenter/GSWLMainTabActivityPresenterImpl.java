package com.midelia.zhwy.modules.homepage.gs.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.igexin.sdk.PushManager;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.DevicePasswordVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.data.IMainTabProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetBuletoothPwdRo;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;
import com.midelia.zhwy.modules.homepage.YuePageFragment;
import com.midelia.zhwy.modules.homepage.base.contract.IMainTabContract;
import com.midelia.zhwy.modules.homepage.base.presenter.BaseMainTabPresenter;
import com.midelia.zhwy.modules.homepage.gs.FamilyServerFragment;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;

public class GSWLMainTabActivityPresenterImpl extends BaseMainTabPresenter {
    private static final String TAG = "GSWLMainTabActivityPresenterImpl";
    private IMainTabContract contract;
    private IMainTabProvider provider;

    public static final int TIME_INTERVER = 180;//定位间隔
    private ArrayList<CustomTabEntity> tabList;

    private boolean isOpenBle=false;
    private String currentProjectName="";

    private String[] PERMISSIONS_GROUP = {Manifest.permission.ACCESS_FINE_LOCATION};

    public GSWLMainTabActivityPresenterImpl(IMainTabContract contract, IMainTabProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    private static final Map<String, Integer> mIconUnselectIds = new HashMap<>();
    private static final Map<String, Integer> mIconSelectIds = new HashMap<>();


    private static final String HOME="首页";
    private static final String FAMILY="智慧家庭";
    private static final String OPENDOOR="开门";
    private static final String SERVICE="家庭服务";
    private static final String ME="我的";


    static {
        mIconUnselectIds.put(HOME, R.drawable.icon_gswl_home_unchecked2);
        mIconUnselectIds.put(FAMILY, R.drawable.icon_gswl_family_unchecked);
        mIconUnselectIds.put(OPENDOOR, R.drawable.icon_gswl_opendoor_unchecked);
        mIconUnselectIds.put(SERVICE, R.drawable.icon_gswl_service_unchecked);
        mIconUnselectIds.put(ME, R.drawable.icon_gswl_me_unchecked);

        mIconSelectIds.put(HOME, R.drawable.icon_gswl_home_checked2);
        mIconSelectIds.put(FAMILY, R.drawable.icon_gswl_family_checked);
        mIconSelectIds.put(OPENDOOR, R.drawable.icon_gswl_opendoor_checked);
        mIconSelectIds.put(SERVICE, R.drawable.icon_gswl_service_checked);
        mIconSelectIds.put(ME, R.drawable.icon_gswl_me_checked);

    }


    @Override
    public void onNewInstance(Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * @Describe 用户信息丢失
         */
        if (!hasUserInfo(contract)) {
            BLog.e(TAG, "lost user info");
            return;
        }

        NotificationInitHelper.init();
        iniGetuiServer();
        updateClientId();
        initTabFragments();
        initMsgTipListener();

        checkLocatonPermission();

        Androids.checkForDialog((FragmentActivity) LfActivityManager.getInstance().getCurrentActivity(), false);

    }

    private void checkLocatonPermission() {
        AndPermission.with(contract.getActivityContext()).
                requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(PERMISSIONS_GROUP).callback(permissionListener)
                .start();
    }

    @Override
    public void onResume() {
        /**
         * 未开启蓝牙时才刷新项目信息
         */
        if (!isOpenBle) {
            updateProjectTitle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode== 1001){
            if (resultCode==Activity.RESULT_OK){
                isOpenBle=true;
                LiteBleHelper.getInstance().onActivityResult(requestCode,resultCode,intent);
            }
        }
    }

    private void initMsgTipListener() {
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        if (imKit != null) {
            imKit.getConversationService().removeTotalUnreadChangeListener(this);
            imKit.getConversationService().addTotalUnreadChangeListener(this);
        }
        updateUnreadCount();
    }

    private void iniGetuiServer() {
        PushManager pushManager = PushManager.getInstance();
        Context context = contract.getActivityContext().getApplicationContext();
        pushManager.initialize(context, GetuiPushService.class);
        pushManager.registerPushIntentService(context, GeTuiMsgReceiveService.class);
        pushManager.turnOnPush(context);

    }

    private void updateUnreadCount() {
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        if (imKit != null) {
            if (imKit.getConversationService().getAllUnreadCount() > 0) {
                int msgCount = imKit.getConversationService().getAllUnreadCount();
                contract.updateMark(msgCount,0);
            } else {

                contract.hideMark(0);

            }
        }
    }


    private void getLocation() {
        AppSettingInfo appSetting = PreferencesProvider.getSetting(contract.getActivityContext());
        if (appSetting != null && "1".equals(appSetting.getLocation())) {
            Intent intent = new Intent(contract.getActivityContext(), LocationService.class);
            intent.putExtra("TimeInterval", TIME_INTERVER);
            contract.getActivityContext().startService(intent);
        }
    }

    private void initTabFragments() {

        tabList = new ArrayList<>();

        YuePageFragment gswlSercivePageFragment = YuePageFragment.newInstance("https://h5.app.example/new-zhwy-hybrid/gsIndex.html#/",R.layout.fragment_main_yue);
        addTab(tabList, HOME, HOME, gswlSercivePageFragment);

        YuePageFragment gswlHomePageFragment = YuePageFragment.newInstance("https://h5.app.example/new-zhwy-hybrid/smartyFamily.html#/",R.layout.fragment_main_yue);
        addTab(tabList, FAMILY, FAMILY, gswlHomePageFragment);

        YuePageFragment gswlHousePageFragment = YuePageFragment.newInstance("https://h5.app.example/new-zhwy-hybrid/openDoor.html#/",R.layout.fragment_main_yue);
        addTab(tabList, OPENDOOR, OPENDOOR, gswlHousePageFragment);

        FamilyServerFragment zhypHouseFragment = FamilyServerFragment.newInstance();
        addTab(tabList, SERVICE, SERVICE, zhypHouseFragment);

        YuePageFragment gswlMsgPageFragment = YuePageFragment.newInstance("https://h5.app.example/new-zhwy-hybrid/gsMe.html#/",R.layout.fragment_main_yue);
        addTab(tabList, ME, ME, gswlMsgPageFragment);

        contract.refleshFragmentAdapter(entityToInfo(tabList));
        contract.refleshTabs(tabList);
        updateProjectTitle();
        getBluetoolthPwd();
    }

    private void updateProjectTitle() {

        if (!"gswl".equals("yyb")) {

            getOpenPwd();

        }
    }

    private void getProjectData(LoginUserExtVo userInfo) {

        LoginProviderImpl loginProvider = new LoginProviderImpl();
        GetUserHousesRo getUserHousesRo = new GetUserHousesRo();
        getUserHousesRo.setGlobalId(userInfo.getGlobalId());
        loginProvider.getUserHouses(getUserHousesRo)
                .flatMap(new Func1<DataListValue<UserHouseVo>, Observable<DataValue<LoginUserVo>>>() {//请求登录用户信息
                    @Override
                    public Observable<DataValue<LoginUserVo>> call(DataListValue<UserHouseVo> userHouseVoDataListValue) {
                        if (userHouseVoDataListValue.isSuccess()) {
                            List<UserHouseVo> dataList = userHouseVoDataListValue.getDataList();
                            userInfo.setUserHouseList(dataList);
                            userInfo.setUserHouseVo(dataList.get(0));
                            GetLoginUserInfoRo loginUserInfoParms = new GetLoginUserInfoRo(dataList.get(0).getId(), dataList.get(0).getType(),
                                    dataList.get(0).getHouseId(), dataList.get(0).getOemCode());
                            return loginProvider.getLoginUser(loginUserInfoParms);
                        } else {
                            return Observable.error(new Throwable(userHouseVoDataListValue.getDesc()));
                        }
                    }
                })
                .retry(3)
                .subscribe(new Action1<DataValue<LoginUserVo>>() {
                    @Override
                    public void call(DataValue<LoginUserVo> userDataValue) {
                        if (userDataValue.isSuccess()) {
                            LoginUserVo data = userDataValue.getData();
                            if (data.getUserId() == null) {
                                data.setUserId("");
                            }
                            LoginUserExtVo loginUserExtVo = Beans.createBean(data, LoginUserExtVo.class);
                            loginUserExtVo.setCustLoginVo(userInfo.getCustLoginVo());
                            loginUserExtVo.setUserHouseList(userInfo.getUserHouseList());
                            loginUserExtVo.setUserHouseVo(userInfo.getUserHouseVo());
                            loginUserExtVo.setPasswd(userInfo.getPasswd());
                            PreferencesProvider.setUserInfo(loginUserExtVo);
                            PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExtVo.getOpenId());
                            updateProjectTitle();

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void getOpenPwd() {

        LoginProviderImpl loginProvider = new LoginProviderImpl();
        UserHouseVo userHouseVo = PreferencesProvider.getUserInfo().getUserHouseVo();
        if (userHouseVo != null) {
            String projectId = userHouseVo.getProjectId();
            String houseNum = userHouseVo.getHouseNum();
            String householderId = userHouseVo.getId();
            String householdType = userHouseVo.getType();
            String projectName = userHouseVo.getProjectName();

            loginProvider.getGuardPassword(projectId, houseNum, householderId, householdType)
                    .subscribe(new Action1<DataValue>() {
                        @Override
                        public void call(DataValue dataValue) {
                            if (dataValue.isSuccess() && DataValue.SUCCESS.equals(dataValue.getCode())) {
                                BLog.e(TAG, "getOpenPwd: " + projectName);
                                String password = dataValue.getData().toString();
                                OpenDoorPwd openDoorPwd = new OpenDoorPwd(projectId, projectName, password);
                                PreferencesProvider.setOpenDoorPwd(openDoorPwd);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }

    }

    private void getBluetoolthPwd() {

        String custGlobalId = PreferencesProvider.getUserInfo().getCustLoginVo().getGlobalId();
        LoginProviderImpl loginProvider = new LoginProviderImpl();

        if (custGlobalId != null) {   //已登录
            final GetBuletoothPwdRo getBuletoothPwdRo = new GetBuletoothPwdRo();
            getBuletoothPwdRo.setCustGlobalId(custGlobalId);
            loginProvider.getBuletoothPwd(getBuletoothPwdRo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DataListValue<DevicePasswordVo>>() {
                        @Override
                        public void call(DataListValue<DevicePasswordVo> devicePasswordVoDataListValue) {
                            if (devicePasswordVoDataListValue.getDataList().size() > 0) {
                                saveBluetoolthPwd(devicePasswordVoDataListValue.getDataList());

                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private void saveBluetoolthPwd(List<DevicePasswordVo> devicePasswordVoList) {
        PreferencesProvider.remove("DOORPWD_MAP");
        DoorPwdMap doorPwdMap = new DoorPwdMap();
        for (int i = 0; i < devicePasswordVoList.size(); i++) {
            String deviceSn = devicePasswordVoList.get(i).getDeviceSn();
            String password = devicePasswordVoList.get(i).getPassword();
            doorPwdMap.put(deviceSn, password);
        }
        PreferencesProvider.setDoorPwdMap(doorPwdMap);
    }

    private boolean isHasProperty() {
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        boolean property = false;
        if (userInfo.getCustLoginVo() != null) {
            List<String> authModules = userInfo.getCustLoginVo().getAuthModules();
            for (int i = 0; i < authModules.size(); i++) {
                if (authModules.get(i).equals("property")) {
                    property = true;
                }
            }
        }
        return property;
    }

    private void addTab(List<CustomTabEntity> tabs, String tag, String name, Fragment mainFragment) {
        TabInfo tabInfo = new TabInfo(tag, name,
                mIconSelectIds.get(name), mIconUnselectIds.get(name), mainFragment);

        if (OPENDOOR.equals(tag)) {
            tabInfo.setSupperr(true);
            tabInfo.setSupWidth(contract.getActivityContext().getResources()
                    .getDimension(R.dimen.indicator_opendoor_width));
            tabInfo.setSupHeight(contract.getActivityContext().getResources()
                    .getDimension(R.dimen.indicator_opendoor_height));
            tabInfo.setTabHeight(contract.getActivityContext().getResources()
                    .getDimension(R.dimen.indicator_tab_height));
        }
        tabs.add(tabInfo);

    }

    private void updateClientId() {
        LoginUserExtVo loginUser = PreferencesProvider.getUserInfo();
        if (loginUser.getCustLoginVo() == null) {
            return;
        }

        String mobile = loginUser.getCustLoginVo().getMobile();
        String clientId = PushManager.getInstance().getClientid(contract.getActivityContext());
        if (mobile != null && clientId != null) {
            UpdateClientIdRo updateClientIdRo = new UpdateClientIdRo();
            updateClientIdRo.setMobile(mobile);
            updateClientIdRo.setClientId(clientId);
            updateClientIdRo.setChannel("1");
            updateClientIdRo.setAppCode(contract.getActivityContext().getResources().getString(R.string.app_appcode));
            updateClientIdRo.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
            provider.updateClientId(updateClientIdRo)
                    .subscribe(dataValue -> {
                        if (dataValue.isSuccess()) {
                            LogUtils.d(TAG, "updateClientId success :" + clientId);
                        } else {
                            LogUtils.e(TAG, "updateClientId success :" + clientId + ";"
                                    + dataValue.getDesc());
                        }
                    }, throwable -> {
                        LogUtils.e(TAG, "updateClientId error");
                    });
        } else {
            Log.e("", "userid == null or clientId == null");
        }
    }

    @Override
    public void onUnreadChange() {
        this.updateUnreadCount();
    }

    @Override
    public List<TabInfo> getTabInfo() {
        return entityToInfo(tabList);
    }

    @Override
    public void refreshTabFragments() {
        initTabFragments();
    }

    private ArrayList<CustomTabEntity> infoToEntity(List<TabInfo> tabInfos) {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.addAll(tabInfos);
        return tabs;
    }

    private ArrayList<TabInfo> entityToInfo(List<CustomTabEntity> entities) {
        ArrayList<TabInfo> tabs = new ArrayList<>();
        if (entities != null) {
            for (CustomTabEntity entity : entities) {
                tabs.add((TabInfo) entity);
            }
        }
        return tabs;
    }


    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private static final int REQUEST_CODE_SETTING = 300;

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            getLocation();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            if (AndPermission.hasPermission(contract.getActivityContext(), PERMISSIONS_GROUP)) {
                getLocation();
            }
        }
    };

    private String refreshData="";
}
