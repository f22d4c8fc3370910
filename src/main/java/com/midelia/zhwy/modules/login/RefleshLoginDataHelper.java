/*
 * Refreshes the cached user session by logging in again with the stored mobile number and
 * password, then reopens the home screen chosen by the app's OEM code. refleshData fetches a
 * verify code and passes it to login. login stores the returned CustLoginVo and hands its module
 * list to getAuthModulesInfo. That step either loads the user's houses and login user
 * (getPropertyInfo via getLoginInfo) or clears the house fields, and then calls startMainActivity.
 * The instance fields provider, custLoginVo and dataRo are shared across these asynchronous
 * callbacks, and any failure ends in a single toast.
 */
package com.midelia.zhwy.modules.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.gsbasic.GsFamilyIdVo;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.RefreshLoginDataRo;
import com.midelia.zhwy.event.RefreshLoginDataEvent;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Each refleshData call overwrites dataRo, provider and custLoginVo, so two overlapping refreshes
 * on one instance would share those fields.
 */
public class RefleshLoginDataHelper {

    public static final String TAG = RefleshLoginDataHelper.class.getSimpleName();

    /**
     * 模块标识 物业（生活缴费、投诉、报修、访客）
     */
    public static final String MODULE_PROPERTY = "property";
    /**
     * 模块标识 iHome独立智能模块开通标识
     */
    public static final String MODULE_IHOME = "ihome";
    /**
     * 模块标识 o2o独立商城版本开通标识
     */
    public static final String MODULE_O2O = "o2o";

    /**
     * 窗口监护独立模块开通标识
     */
    public static final String MODULE_LIANYA = "LianYa";

    /**
     * 模块标识 elderlycare独立智慧养老模块开通标识
     */
    public static final String MODULE_ELDERLY_CARE = "elderlycare";
    /**
     * Used to read device and push data and to start activities; FLAG_ACTIVITY_NEW_TASK in
     * startMainActivity lets this be a non-activity context.
     */
    private Context mContext;
    /**
     * Created in refleshData only after both null checks pass; getMobileInfo, login and
     * getLoginInfo dereference it, so they must run after that point.
     */
    private ILoginProvider provider;
    /**
     * Passed unchanged to the home activity as the "data" extra; the gswl branch of
     * startMainActivity also reads its family id.
     */
    private RefreshLoginDataRo dataRo;
    /**
     * Starts as the stored login data and is replaced by the server's response in login, so
     * getPropertyInfo queries houses with the refreshed global id.
     */
    private CustLoginVo custLoginVo;

    /**
     * Filled by getMobileInfo right before each login request, not at construction.
     */
    private String mobileId, mobileModel;
    /**
     * Verify code returned by the first request and sent back as the verify code of the login
     * request.
     */
    private String code;

    public RefleshLoginDataHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Copies the device id and model from the provider's MobileInfoBean into fields that login
     * reads when building its request.
     */
    private void getMobileInfo() {
        MobileInfoBean tm = provider.getMobileInfo(mContext);
        mobileId = tm.getMobileId();
        mobileModel = tm.getMobileModel();
    }

    /**
     * Precondition: stored user info must exist and contain a CustLoginVo; otherwise the refresh
     * stops at once with the failure toast and no network call.
     */
    public void refleshData(RefreshLoginDataRo ro) {
        this.dataRo = ro;
        LoginUserExtVo info = PreferencesProvider.getUserInfo();
        if (null == info) {
            loginFail();
            return;
        }
        custLoginVo = info.getCustLoginVo();
        if (null == custLoginVo) {
            loginFail();
            return;
        }

        provider = new LoginProviderImpl();

        GetVerityCodeRo getVerityCodeRo = new GetVerityCodeRo();
        getVerityCodeRo.setMobile(custLoginVo.getMobile());
        getVerityCodeRo.setOemCode(ApplicationUtils.getString(R.string.app_oemcode));

        // First request: a verify code for the stored mobile and OEM code; its data becomes the
        // code for login, while a non-success reply or an error only shows the toast.
        Observable<DataValue<String>> observable = provider.getVerifyCode(getVerityCodeRo);

        observable.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                // 获取验证码成功
                code = dataValue.getData();
                login(info, code);
            } else {
                loginFail();
            }
        }, throwable -> {
            loginFail();
        });
    }

    /**
     * Builds the login request from the stored password, the fresh verify code, device info, push
     * client id and the app and OEM codes.
     */
    private void login(LoginUserExtVo info, String code) {
        getMobileInfo();
        LoginRo parms = new LoginRo();
        parms.setMobile(custLoginVo.getMobile());
        parms.setPassword(info.getPasswd());
        parms.setMobileId(mobileId);
        parms.setVerifyCode(code);
        parms.setAppVersion("4.0.9");
        parms.setMobileModel(mobileModel);
        // The push client id is read from the push SDK for this context, logged, and sent with the
        // login.
        String clientid = PushManager.getInstance().getClientid(mContext);
        Log.i(TAG, "clientid=" + clientid);
        parms.setClientId(clientid);
        parms.setAppCode(ApplicationUtils.getString(R.string.app_appcode));
        parms.setOemCode(ApplicationUtils.getString(R.string.app_oemcode));
        Observable<DataValue<CustLoginVo>> login1 = provider.login(parms);
        login1.subscribe(dataValue -> {
                    if (dataValue.isSuccess()) {
                        // The server's CustLoginVo is written into the stored info before the
                        // module check, so later steps reading PreferencesProvider see the new
                        // login data.
                        info.setCustLoginVo(dataValue.getData());
                        PreferencesProvider.setUserInfo(info);
                        Log.d(TAG, "reflesh CustLoginVo  ");
                        custLoginVo = dataValue.getData();
                        PreferencesLoader.getAppPreferences().put("OPEN_ID", custLoginVo.getOpenId());

                        // A missing module list becomes an empty list so the contains checks in
                        // getAuthModulesInfo cannot hit null.
                        List<String> authModules = custLoginVo.getAuthModules() != null ? custLoginVo.getAuthModules() : new ArrayList<>();
                        BLog.e(TAG + "  custLoginData.getAuthModules()=" + (custLoginVo.getAuthModules() == null));
                        getAuthModulesInfo(authModules);
                    } else {
                        // 登录失败
                        loginFail();
                    }
                }
                , throwable -> {
                    loginFail();
                });
    }

    /**
     * authModules comes from the login response, with a missing list passed as an empty one.
     */
    private void getAuthModulesInfo(List<String> authModules) {
        LogUtils.e(TAG, "getAuthModulesInfo: 判断用户开通模块信息" +
                " property=" + authModules.contains(RefleshLoginDataHelper.MODULE_PROPERTY) +
                "  elderlycare=" + authModules.contains(RefleshLoginDataHelper.MODULE_ELDERLY_CARE));
        boolean hasHouse = false;
        // Branch order decides the path: with ["property","elderlycare"] the property check wins
        // and getPropertyInfo(1) runs; with only "elderlycare" it runs getPropertyInfo(2).
        if (authModules.contains(RefleshLoginDataHelper.MODULE_PROPERTY)) {
            //开通了生活缴费、投诉、报修、访客模块
            getPropertyInfo(1);
        } else if (authModules.contains(RefleshLoginDataHelper.MODULE_ELDERLY_CARE)) {
            //开通了智慧养老
            getPropertyInfo(2);
        } else if ("yyb".equals("gswl")) {
            gswlLoadPropertyInfo();
        } else {
            // Despite its name, hasHouse is set only when no module matched; this path opens the
            // home screen directly, without a house lookup.
            hasHouse = true;
        }

        if (hasHouse) {
            //其余情况走智能首页
            LoginUserExtVo userInfo1 = PreferencesProvider.getUserInfo();
            // An empty list rather than null is stored, and the selected house and the project,
            // house and household fields are blanked, so a stale house from an earlier session is
            // not kept.
            List<UserHouseVo> userHouseVos = new ArrayList<>();
            userInfo1.setUserHouseList(userHouseVos);
            userInfo1.setUserHouseVo(null);
            userInfo1.setProjectId("");
            userInfo1.setHouseId("");
            userInfo1.setHouseholdType("");
            PreferencesProvider.setUserInfo(userInfo1);
            // The same object is saved in both preference stores so readers of either "USER_INFO"
            // source see the cleared state.
            PreferencesLoader.setObject("USER_INFO", userInfo1);
            startMainActivity();
        }
    }

    /**
     * type 1 uses the property endpoints and type 2 the elderly-care endpoints; only a successful,
     * non-null login user leads to startMainActivity.
     */
    private void getPropertyInfo(int type) {

        Observable<DataValue<LoginUserVo>> observable = getLoginInfo(custLoginVo.getGlobalId(), type);

        observable.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                LoginUserVo data = dataValue.getData();
                if (data == null) {
                    loginFail();
                } else {
                    // A null user id is stored as an empty string.
                    data.setUserId(data.getUserId() == null ? "" : data.getUserId());
                    LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                    // Beans.createBean copies the server fields into a new LoginUserExtVo; the
                    // login data, house list, selected house and password are then carried over
                    // from the stored info. The house list was written there by getLoginInfo's
                    // flatMap, which runs before this callback.
                    LoginUserExtVo loginUserExtVo = Beans.createBean(data, LoginUserExtVo.class);
                    loginUserExtVo.setCustLoginVo(userInfo.getCustLoginVo());
                    loginUserExtVo.setUserHouseList(userInfo.getUserHouseList());
                    loginUserExtVo.setUserHouseVo(userInfo.getUserHouseVo());
                    loginUserExtVo.setPasswd(userInfo.getPasswd());
                    PreferencesProvider.setUserInfo(loginUserExtVo);
                    PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExtVo.getOpenId());
                    PreferencesLoader.setObject("USER_INFO", loginUserExtVo);


                    startMainActivity();
                }
            } else {
                // A non-success reply only logs its description: no toast and no navigation.
                Log.e(TAG, dataValue.getDesc());
            }
        }
                , throwable -> loginFail());

    }

    /**
     * Chains two requests: the house list for the global id, then the login user for the first
     * house. If either step fails, the returned Observable emits an error.
     */
    private Observable<DataValue<LoginUserVo>> getLoginInfo(String globalId, int type) {

        GetUserHousesRo parms = new GetUserHousesRo(globalId);
        Observable<DataListValue<UserHouseVo>> observable;
        if (type == 1) {
            observable = provider.getUserHouses(parms);
        } else {
            observable = provider.getOldUserHouses(parms);
        }
        Observable<DataValue<LoginUserVo>> observable1 = observable.flatMap(new Func1<DataListValue<UserHouseVo>, Observable<? extends DataValue<LoginUserVo>>>() {
            @Override
            public Observable<? extends DataValue<LoginUserVo>> call(DataListValue<UserHouseVo> userHouseVoDataListValue) {
                if (userHouseVoDataListValue.isSuccess()) {
                    List<UserHouseVo> houses = userHouseVoDataListValue.getDataList();
                    if (houses != null && houses.size() > 0) {

                        // The full list is stored and the first house becomes the selected one;
                        // its id, type, house id and OEM code key the second request.
                        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                        userInfo.setUserHouseList(houses);
                        userInfo.setUserHouseVo(houses.get(0));
                        PreferencesProvider.setUserInfo(userInfo);

                        GetLoginUserInfoRo loginUserInfoParms = new GetLoginUserInfoRo(houses.get(0).getId()
                                , houses.get(0).getType()
                                , houses.get(0).getHouseId()
                                , houses.get(0).getOemCode());

                        // Mirrors the type choice above: 1 goes to getLoginUser, anything else to
                        // getLoginOleUser.
                        return type == 1 ? provider.getLoginUser(loginUserInfoParms) : provider.getLoginOleUser(loginUserInfoParms);
                    } else {

                        // An empty or null house list and an unsuccessful reply both become
                        // errors, which reach getPropertyInfo's error handler and show the failure
                        // toast.
                        return Observable.error(new NullPointerException(userHouseVoDataListValue.getDesc()));
                    }
                } else {
                    return Observable.error(new Throwable(userHouseVoDataListValue.getDesc()));
                }
            }
        });

        return observable1;

    }

    /**
     * Loads the families for the stored global id on the io scheduler and handles the result on
     * the main thread, turning each family into a UserHouseVo before opening the home screen.
     */
    private void gswlLoadPropertyInfo() {
        SelrorelFactory.getGsBasicApiSingleton().listFamilyByCustGlobalId(PreferencesProvider.getUserInfo().getCustLoginVo().getGlobalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataPageValue<GsFamilyIdVo>>() {
                    @Override
                    public void call(DataPageValue<GsFamilyIdVo> gsFamilyIdVoDataPageValue) {
                        List<GsFamilyIdVo> gsFamilyIdVos = gsFamilyIdVoDataPageValue.getDataList();
                        // No families means no house to select, so the refresh ends with the
                        // toast.
                        if (gsFamilyIdVos == null || gsFamilyIdVos.isEmpty()) {
                            Log.i(TAG, "getAuthModulesInfo is null");
                            loginFail();
                        } else {
                            List<UserHouseVo> userHouseVos = new ArrayList<>();
                            for (GsFamilyIdVo gsFamilyIdVo : gsFamilyIdVos) {
                                UserHouseVo homeInfo = new UserHouseVo();
                                homeInfo.setProjectId(gsFamilyIdVo.getProjectId());
                                homeInfo.setHouseNum(gsFamilyIdVo.getHouseNum());
                                // The householder's id, not the family id, becomes the house id;
                                // the family id goes into id.
                                homeInfo.setHouseId(gsFamilyIdVo.getHouseholder().getId());
                                homeInfo.setId(gsFamilyIdVo.getId());
                                homeInfo.setType(gsFamilyIdVo.getHouseType());
                                homeInfo.setOemCode(gsFamilyIdVo.getOemCode());
                                homeInfo.setProjectCode(gsFamilyIdVo.getProjectCode());
                                userHouseVos.add(homeInfo);
                            }

                            LoginUserExtVo loginUserVo = PreferencesProvider.getUserInfo();
                            loginUserVo.setUserHouseList(userHouseVos);

                            if (userHouseVos.size() > 0) {
                                loginUserVo.setUserHouseVo(userHouseVos.get(0));
                            } else {
                                loginUserVo.setUserHouseVo(null);
                                loginUserVo.setProjectId("");
                                loginUserVo.setHouseId("");
                                loginUserVo.setHouseholdType("");
                            }

                            PreferencesProvider.setUserInfo(loginUserVo);
                            PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserVo.getOpenId());
                            PreferencesLoader.setObject("USER_INFO", loginUserVo);

                            startMainActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        loginFail();
                    }
                });
    }

    /**
     * CLEAR_TOP plus NEW_TASK lets this start from any context and drop activities above an
     * existing home screen; the "from" extra marks the launch as a refresh.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("from", "refresh");
        intent.putExtra("data", dataRo);

        // The target activity is chosen by comparing the app's OEM code string; any unmatched code
        // falls back to MainTabActivity.
        if ("shunkangda".equals(ApplicationUtils.getString(R.string.app_oemcode))) {

            intent.setClass(mContext, ShunKangDaMainTabActivity.class);
            mContext.startActivity(intent);

        } else if ("lianya".equals(ApplicationUtils.getString(R.string.app_oemcode))) {

            intent.setClass(mContext, LianYaMainTabActivity.class);
            mContext.startActivity(intent);
        } else if ("gswl".equals(ApplicationUtils.getString(R.string.app_oemcode))) {

            // The event carries a small JSON string; with family id "f1" it is
            // {"removeFamilyId":"f1"}. dataRo must be non-null on this path, since its family id
            // is read here.
            String refreshData = "{\"removeFamilyId\":\"" + dataRo.getFamilyId() + "\"}";
            EventBus.getDefault().post(new RefreshLoginDataEvent(true, refreshData));

            intent.setClass(mContext, GSWLMainActivity.class);
        } else if ("mingshi".equals(ApplicationUtils.getString(R.string.app_oemcode))) {

            intent.setClass(mContext, MsMainTabActivity.class);
            mContext.startActivity(intent);

        } else {
            intent.setClass(mContext, MainTabActivity.class);
            mContext.startActivity(intent);
        }

    }

    /**
     * Every failure path ends here: it only shows a toast and leaves the stored user info as it
     * was at the point of failure.
     */
    private void loginFail() {
        ToastUtil.show("刷新用户数据失败！");
    }
}
