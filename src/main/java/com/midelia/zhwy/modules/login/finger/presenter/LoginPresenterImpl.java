/*
 * Runs the login screen's logic between the view and the data provider. A password login sends the
 * credentials together with device info, a push client id and the app and OEM codes. A successful
 * result is written into the stored user info, and the user's auth modules then decide whether to
 * load a house list and a login user before the main activity starts. A WeChat path arrives
 * through an event and joins the same afterLogin step. The fields usrName, pw, veriyCodeString and
 * custLoginData are shared between the steps, so afterLogin has to set custLoginData before the
 * property lookups read its global id. A separate partner login over OkHttp writes its results to
 * SpUtils keys.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Intent;
import android.text.TextUtils;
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
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.event.WxLoginEvent;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.ILoginContract;
import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.SpUtils;
import com.midelia.zhwy.util.WxLoginUtil;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.squareup.otto.Subscribe;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhwy.midelia.com.lianyalib.LianYaApi.Shijiancuo;
import zhwy.midelia.com.lianyalib.LianYaApi.UrlUtil;

/**
 * Every view callback goes through loginView, and every backend call except the WeChat,
 * family-list and partner HTTP calls goes through provider. Both are fixed at construction.
 */
public class LoginPresenterImpl extends BasePresenterImpl implements ILoginPresenter {
    private static final String TAG = "LoginPresenterImpl";

    /**
     * Toast text shown by the generic failure paths: a login stream error, loginFailed, a failed
     * login-user response and getLoginInfoObersale's error branch.
     */
    private static final String LOGIN_FAIL = "登录出错，请重试";

    /**
     * Response codes compared with DataValue.getCode(). Either one sends the user to the check
     * activity instead of showing the server's description.
     */
    private static final String USER_UNBIND_MOBILE = "USER_UNBIND_MOBILE";
    private static final String USER_LOGIN_MOBILE_CHANGED = "USER_LOGIN_MOBILE_CHANGED";

    private static final String GET_HOUSE_LIST_FAIL = "获取房产信息失败";
    /**
     * usrName and pw hold the last credentials passed to login, so that onActivityResult can
     * resend them with a verification code. getPropertyInfo and getLoginInfoObersale also write pw
     * into the stored user info.
     */
    private String usrName;
    private String pw;
    /**
     * Starts empty and is filled only from an activity result. It is reset to empty after a
     * success or an ordinary failure, but kept when the unbind or mobile-changed codes arrive, so
     * the retry after the check activity can send it.
     */
    private String veriyCodeString = "";
    /**
     * Refreshed by getMobileInfo at the start of every login call.
     */
    private String mobileId;
    private String mobileModel;
    /**
     * Assigned only in afterLogin. getPropertyInfo and getLoginInfoObersale read its global id, so
     * they must run after afterLogin.
     */
    private CustLoginVo custLoginData;
    private final ILoginContract loginView;
    private final ILoginProvider provider;

    public LoginPresenterImpl(ILoginContract loginView, ILoginProvider provider) {
        this.loginView = loginView;
        this.provider = provider;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 carries a "verity" extra. It is trimmed, stored and sent with the
        // credentials saved by the last login call. If login was never called, usrName and pw are
        // still null at this point.
        if (resultCode == 1) {
            veriyCodeString = data.getStringExtra("verity").trim();
            login(usrName, pw);
        }
    }

    @Override
    public boolean isNeedLogin() {
        // Always false for this presenter.
        return false;
    }

    @Override
    public void login(final String usrName, final String pw) {
        this.usrName = usrName;
        this.pw = pw;
        // Must run before the request is built, because it fills mobileId and mobileModel for the
        // two setters below.
        getMobileInfo();
        LoginRo parms = new LoginRo();
        parms.setMobile(usrName);
        parms.setPassword(pw);
        parms.setMobileId(mobileId);
        parms.setVerifyCode(veriyCodeString);
        parms.setAppVersion("4.0.9");
        parms.setMobileModel(mobileModel);
        // Asks the push SDK for this device's client id so the server can link it to the account.
        String clientid = PushManager.getInstance().getClientid(loginView.getActivityContext());
        LogUtils.d(TAG, "clientid::" + clientid);
        parms.setClientId(clientid);
        // The app code and OEM code come from string resources, so each build variant sends its
        // own values.
        parms.setAppCode(loginView.getActivityContext().getResources().getString(R.string.app_appcode));
        parms.setOemCode(loginView.getActivityContext().getResources().getString(R.string.app_oemcode));
        loginView.showLoading();

        Observable<DataValue<CustLoginVo>> login = provider.login(parms);
        // No schedulers are set here, so the callbacks run on whatever thread the provider's
        // observable emits on.
        login.subscribe(new Action1<DataValue<CustLoginVo>>() {
            @Override
            public void call(DataValue<CustLoginVo> custLoginVoDataValue) {
                if (custLoginVoDataValue.isSuccess()) {
                    // The credentials are passed through so afterLogin can store the password in
                    // the user info.
                    afterLogin(usrName, pw, custLoginVoDataValue);
                }
                else if (USER_UNBIND_MOBILE.equals(custLoginVoDataValue.getCode()) || USER_LOGIN_MOBILE_CHANGED.equals(custLoginVoDataValue.getCode())) {
                    loginView.cancelLoading();
                    loginView.startCheckActivity();
                } else {
                    // Clearing the code here means the next manual attempt does not resend a code
                    // that was already rejected.
                    veriyCodeString = "";
                    loginView.showToast(custLoginVoDataValue.getDesc());
                    loginView.cancelLoading();
                }

            }
        }, throwable -> {
            // Network or mapping errors end with the generic toast. The verification code is left
            // unchanged on this path.
            throwable.printStackTrace();
            loginView.cancelLoading();
            loginView.showToast(LOGIN_FAIL);
        });
    }

    /**
     * Shared by the password and WeChat paths. It replaces the CustLoginVo inside the stored user
     * info while keeping the other fields, mirrors the open id into app preferences, and then
     * hands the auth modules to getAuthModulesInfo.
     */
    private void afterLogin(String usrName, String pw, DataValue<CustLoginVo> custLoginVoDataValue) {

        // A non-empty "lianyaPassword" attribute starts the partner login with the same user name.
        // That request runs on its own, and its result does not hold back the steps below.
        if (custLoginVoDataValue.getData().getUserAttribute() != null && !TextUtils.isEmpty(custLoginVoDataValue.getData().getUserAttribute().get("lianyaPassword"))) {
            String psw = custLoginVoDataValue.getData().getUserAttribute().get("lianyaPassword");
            Login(usrName, psw);
        }

        veriyCodeString = "";
        // This assignment has to happen before getAuthModulesInfo, because getPropertyInfo reads
        // custLoginData's global id.
        custLoginData = custLoginVoDataValue.getData();
        // Read-modify-write: the stored user info is loaded, changed and saved again, so its house
        // list and other fields survive.
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        userInfo.setCustLoginVo(custLoginData);
        userInfo.setPasswd(pw);
        PreferencesProvider.setUserInfo(userInfo);
        PreferencesLoader.getAppPreferences().put("OPEN_ID", custLoginData.getOpenId());
        // A null module list becomes an empty list, so the contains checks below work and the flow
        // ends at the main activity.
        List<String> authModules = custLoginData.getAuthModules() != null ? custLoginData.getAuthModules() : new ArrayList<>();
        BLog.e("LoginPresenterImpl  custLoginData.getAuthModules()=" + (custLoginData.getAuthModules() == null));
        getAuthModulesInfo(authModules);
    }

    @Subscribe
    public void wechatLogin(WxLoginEvent loginEvent) {
        Log.i(TAG, "收到微信回调推送: " + loginEvent.getData());
        String code = loginEvent.getData();
        // The code and the value "1" go to the third-party login API. The request runs on the IO
        // scheduler and its result is delivered on the main thread.
        SelrorelFactory.getBasicCommonApiSingleton().thirdPartyLogin(code, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(custLoginVoDataValue -> {
                    if (custLoginVoDataValue.isSuccess()) {
                        // The WeChat nickname takes the place of the user name and the password is
                        // empty, so afterLogin stores an empty passwd.
                        afterLogin(custLoginVoDataValue.getData().getNickName(), "", custLoginVoDataValue);
                    } else {
                        // A failure is only logged. This path never called showLoading and shows
                        // no toast.
                        Log.i(TAG, "onResp: " + custLoginVoDataValue.getDesc());
                    }
                }, throwable -> Log.i(TAG, "onResp: " + throwable.toString()));
    }

    @Override
    public void wxLogin() {
        // Only starts the SDK flow. The result comes back later as a WxLoginEvent handled by
        // wechatLogin.
        WxLoginUtil.wechatLogin(loginView.getActivityContext());
    }

    private void getAuthModulesInfo(List<String> authModules) {
        // "property" wins over "elderlycare": for example, ["elderlycare", "property"] calls
        // getPropertyInfo(1). The main activity starts here directly only when neither module is
        // present.
        Log.i(TAG, "getAuthModulesInfo: 判断用户开通模块信息 property=" + authModules.contains("property") + "  elderlycare=" + authModules.contains("elderlycare"));
        boolean isStartNow = false;
        if (authModules.contains("property")) {
            getPropertyInfo(1);
        }else if (authModules.contains("elderlycare")) {
            getPropertyInfo(2);
        } else if ("yyb".equals("gswl")) {
            gswlLoadPropertyInfo();
        } else {
            isStartNow = true;
        }
        // The type 1 and type 2 branches start async lookups that cancel loading themselves, so
        // only the flag path cancels it here.
        if (isStartNow) {
            loginView.cancelLoading();
            loginView.startMainActivity();
        }
    }

    /**
     * Fallback house loader, reached from getPropertyInfo when getLoginInfo reports an empty house
     * list. It lists families by the stored global id and maps each one to a UserHouseVo.
     */
    private void gswlLoadPropertyInfo() {
        SelrorelFactory.getGsBasicApiSingleton().listFamilyByCustGlobalId(PreferencesProvider.getUserInfo().getCustLoginVo().getGlobalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DataPageValue<GsFamilyIdVo>>() {
                    @Override
                    public void call(DataPageValue<GsFamilyIdVo> gsFamilyIdVoDataPageValue) {
                        List<GsFamilyIdVo> dataList = gsFamilyIdVoDataPageValue.getDataList();
                        if (dataList != null && !dataList.isEmpty()) {
                            List<UserHouseVo> houseList = new ArrayList<>();
                            // Field mapping: houseId comes from the householder's id, and type
                            // comes from the family's house type.
                            for (GsFamilyIdVo gsFamilyIdVo : dataList) {
                                UserHouseVo userHouseVo = new UserHouseVo();
                                userHouseVo.setProjectId(gsFamilyIdVo.getProjectId());
                                userHouseVo.setHouseNum(gsFamilyIdVo.getHouseNum());
                                userHouseVo.setHouseId(gsFamilyIdVo.getHouseholder().getId());
                                userHouseVo.setId(gsFamilyIdVo.getId());
                                userHouseVo.setType(gsFamilyIdVo.getHouseType());
                                userHouseVo.setOemCode(gsFamilyIdVo.getOemCode());
                                userHouseVo.setProjectCode(gsFamilyIdVo.getProjectCode());
                                houseList.add(userHouseVo);
                            }
                            LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                            userInfo.setUserHouseList(houseList);
                            // The first family becomes the current house, the same rule
                            // getLoginInfo applies to the house list.
                            userInfo.setUserHouseVo(houseList.get(0));
                            PreferencesProvider.setUserInfo(userInfo);
                            loginView.cancelLoading();
                            loginView.startMainActivity();
                        } else {
                            // A null or empty family list counts as a failed login, so loginFailed
                            // clears the stored CustLoginVo.
                            Log.i(TAG, "getAuthModulesInfo is null");
                            loginFailed();
                        }
                    }
                }, throwable -> {
                    Log.i(TAG, "getAuthModulesInfo: " + throwable.toString());
                    loginFailed();
                });
    }

    /**
     * Loads houses and then the login user for the module type (1 for property, 2 for
     * elderlycare). The result replaces the whole stored user info object.
     */
    private void getPropertyInfo(int type) {
        getLoginInfo(custLoginData.getGlobalId(), type)
                .subscribe(new Action1<DataValue<LoginUserVo>>() {
                    @Override
                    public void call(DataValue<LoginUserVo> loginUserVoDataValue) {
                        if (loginUserVoDataValue.isSuccess()) {
                            LoginUserVo data = loginUserVoDataValue.getData();
                            if (data == null) {
                                loginFailed();
                            } else {
                                // A null user id is stored as an empty string before the bean
                                // copy.
                                if (data.getUserId() == null) {
                                    data.setUserId("");
                                }
                                LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                                // Beans.createBean builds a new LoginUserExtVo from the server
                                // data. The login result, houses, current house and password are
                                // copied from the previously stored object, because saving the new
                                // bean replaces all of it.
                                LoginUserExtVo loginUserExt = Beans.createBean(data, LoginUserExtVo.class);
                                loginUserExt.setCustLoginVo(userInfo.getCustLoginVo());
                                loginUserExt.setUserHouseList(userInfo.getUserHouseList());
                                loginUserExt.setUserHouseVo(userInfo.getUserHouseVo());
                                loginUserExt.setPasswd(pw);
                                PreferencesProvider.setUserInfo(loginUserExt);
                                PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExt.getOpenId());

                                // The main activity starts only when the response succeeded and
                                // its data is non-null. cancelLoading below runs in all three
                                // branches.
                                loginView.startMainActivity();
                            }
                        } else {
                            Log.e(TAG, loginUserVoDataValue.getDesc());
                            loginView.showToast(LOGIN_FAIL);
                        }
                        loginView.cancelLoading();
                    }
                }, throwable -> {
                    // getLoginInfo signals an empty house list by emitting a NullPointerException.
                    // That case switches to the family-list fallback, which handles loading and
                    // failure itself. Any other error goes to loginFailed.
                    if (throwable instanceof NullPointerException) {
                        //房间列表为空
                        gswlLoadPropertyInfo();
                    } else {
                        loginFailed();
                        throwable.printStackTrace();
                    }
                });
    }

    private void loginFailed() {
        // Clears only the CustLoginVo inside the stored user info. Any houses stored earlier are
        // kept.
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        userInfo.setCustLoginVo(null);
        PreferencesProvider.setUserInfo(userInfo);
        loginView.showToast(LOGIN_FAIL);
        loginView.cancelLoading();
    }

    /**
     * Chains two requests. Type 1 uses getUserHouses and getLoginUser, and any other type uses
     * getOldUserHouses and getLoginOleUser. The house list is stored before the user request is
     * made, so getPropertyInfo can copy it afterwards.
     */
    private Observable<DataValue<LoginUserVo>> getLoginInfo(String globalId, int type) {
        GetUserHousesRo parms = new GetUserHousesRo(globalId);
        Observable<DataListValue<UserHouseVo>> userHouses;
        //获取房间
        if (type==1){
            userHouses = provider.getUserHouses(parms);
        }else {
            userHouses = provider.getOldUserHouses(parms);
        }
        return userHouses.flatMap(userHouseVoDataListValue -> {
            Observable<DataValue<LoginUserVo>> observable;
            if (userHouseVoDataListValue.isSuccess()) {
                List<UserHouseVo> houseList = userHouseVoDataListValue.getDataList();
                // A successful but empty or null list becomes a NullPointerException carrying the
                // server description, which getPropertyInfo reads as "no rooms". An unsuccessful
                // response becomes a plain Throwable.
                if (houseList != null && houseList.size() > 0) {
                    LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                    userInfo.setUserHouseList(houseList);
                    userInfo.setUserHouseVo(houseList.get(0));
                    PreferencesProvider.setUserInfo(userInfo);
                    //获取用户信息
                    GetLoginUserInfoRo loginUserInfoParms = new GetLoginUserInfoRo(houseList.get(0).getId(), houseList.get(0).getType(), houseList.get(0).getHouseId(), houseList.get(0).getOemCode());
                    if (type==1) {
                        observable = provider.getLoginUser(loginUserInfoParms);
                    }else {
                        observable = provider.getLoginOleUser(loginUserInfoParms);
                    }
                } else {
                    observable = Observable.error(new NullPointerException(userHouseVoDataListValue.getDesc()));
                }
            } else {
                observable = Observable.error(new Throwable(userHouseVoDataListValue.getDesc()));
            }
            return observable;
        });
    }

    /**
     * Wraps the type 1 lookup in an Observable<Boolean> that emits exactly one value and then
     * completes. True means the user info was stored. Both an unsuccessful response and an error
     * emit false and show a toast, so subscribers never get onError from this stream.
     */
    private Observable<Boolean> getLoginInfoObersale(final String globalId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The id read here is custLoginData's global id, so afterLogin must have run
                // first.
                getLoginInfo(custLoginData.getGlobalId(), 1)
                        .subscribe(dataValue -> {
                            if (dataValue.isSuccess()) {
                                LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                                LoginUserExtVo loginUserExt = Beans.createBean(dataValue.getData(), LoginUserExtVo.class);
                                loginUserExt.setCustLoginVo(userInfo.getCustLoginVo());
                                loginUserExt.setUserHouseList(userInfo.getUserHouseList());
                                loginUserExt.setUserHouseVo(userInfo.getUserHouseVo());
                                loginUserExt.setPasswd(pw);
                                PreferencesProvider.setUserInfo(loginUserExt);
                                PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExt.getOpenId());
                                //储存用户信息
                                subscriber.onNext(true);
                            } else {
                                subscriber.onNext(false);
                                loginView.showToast("获取用户信息失败");
                            }
                            subscriber.onCompleted();
                        }, throwable -> {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                            throwable.printStackTrace();
                            loginView.showToast(LOGIN_FAIL);
                        });
            }
        });
    }

    private void getMobileInfo() {
        // The provider reads device details from the activity context. Both fields are overwritten
        // on every call.
        MobileInfoBean tm = provider.getMobileInfo(loginView.getActivityContext());
        mobileId = tm.getMobileId();
        mobileModel = tm.getMobileModel();
    }

    /***
     * 调用第三方登录接口
     */
    private void Login(String usname,String poassw)
    {
        Log.d(TAG, "Login: ");

        // Posts a form with sign, username, password and a timestamp to the partner server. Its
        // outcome is not reported to the view; the useful work happens in validateReponse, which
        // stores the account, plan and device fields with SpUtils.
        OkHttpUtils.post()
                .url(UrlUtil.server("http://test.partner.example:8088/partner_api/index.php?s=/public/login/"))
                .tag(this)
                .addHeader("User-Agent","com.example.partnerapp")
                .addParams("sign", Shijiancuo.getMd50())
                .addParams("username", usname)
                .addParams("password",  poassw)
                .addParams("timestamp", Shijiancuo.Shijiancuozai()+ "")
                .build()
                .execute(new StringCallback() {


                    // A failed request is only logged, and previously stored SpUtils values stay
                    // as they were.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                        Log.d(TAG, "onError: "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String s, int i) {


                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);


                    }


                    @Override
                    public boolean validateReponse(Response response, int id)
                    {
                        Log.d(TAG, "validateReponse: ");
                        try {
                            String body=response.body().string();

                            JSONObject jsonObject=new JSONObject(body);
                            String code_code=jsonObject.getString("code");
                            jsonObject.getString("msg");
                            // Only this exact success code leads to any writes. Any other code
                            // leaves all stored values unchanged.
                            if (code_code.equals("Public-Successful-User-Login-Succeed"))
                            {

                                try {
                                    JSONObject dataJson = jsonObject.getJSONObject("data");
                                    // getBoolean and getString throw when a key is missing. That
                                    // jumps to the inner catch and skips every write after the
                                    // missing key, including the token and user name further down.
                                    boolean is_wifi_plan=dataJson.getBoolean("is_wifi_plan");//是否是wifi计费案
                                    boolean is_root=dataJson.getBoolean("is_superuser");//是否是root账户

                                    String user_user=dataJson.getString("user");//用户名

                                    String token_token=dataJson.getString("token");//token令牌
                                    JSONObject clients_data=dataJson.getJSONObject("clients_data");//用户绑定的套餐
                                    // A non-empty clients_data stores the unit, name, address and
                                    // access state, and starts the SSID lookup for that unit.
                                    if (clients_data.length()!=0){
                                        String taocan_id=clients_data.getString("id");//套餐id
                                        String unit=clients_data.getString("unit");//设备产品id

                                        SpUtils.putString(loginView.getActivityContext(),"unit_login",unit);
                                        wifiinfo_connection(unit);
                                        String desc=clients_data.getString("desc");//设备名称

                                        SpUtils.putString(loginView.getActivityContext(),"desc_login",desc);
                                        String address=clients_data.getString("address");//设备地址
                                        SpUtils.putString(loginView.getActivityContext(),"address_login",address);

                                        int access_state=clients_data.getInt("access_state");//设备存在状态
                                        SpUtils.putInt(loginView.getActivityContext(),"access_state_login",access_state);


                                        // access_type is stored only when access_state is 1, and
                                        // "auth" only when that type is "youwei".
                                        if (access_state==1)
                                        {
                                            String access_type=clients_data.getString("access_type");

                                            SpUtils.putString(loginView.getActivityContext(),"access_type_login",access_type);
                                            if (access_type.equals("youwei"))
                                            {
                                                boolean auth_login=clients_data.getBoolean("auth");
                                                SpUtils.putBoolean(loginView.getActivityContext(),"auth_login",auth_login);


                                            }
                                        }
                                        //储存状态
                                        SpUtils.putString(loginView.getActivityContext(),"taocan_id",taocan_id);

                                    }else if (clients_data.length()==0){
                                        // An empty clients_data resets the plan id, unit, name and
                                        // address to empty strings and the access state to 0.
                                        SpUtils.putString(loginView.getActivityContext(),"taocan_id","");
                                        SpUtils.putString(loginView.getActivityContext(),"unit_login","");//设备产品id

                                        /**清除其他信息*/
                                        SpUtils.putString(loginView.getActivityContext(),"desc_login","");//设备名称
                                        SpUtils.putString(loginView.getActivityContext(),"address_login","");//设备地址
                                        SpUtils.putInt(loginView.getActivityContext(),"access_state_login",0);

                                    }


                                    // These values are read and then dropped. Each read only
                                    // checks that the key exists, because a missing key throws and
                                    // skips the writes that follow.
                                    dataJson.getString("avtive_link");
                                    dataJson.getJSONArray("tv_ad_info").length();

                                    // The user name and password are the arguments this method was
                                    // called with, not values taken from the response.
                                    SpUtils.putString(loginView.getActivityContext(),"usname",usname);

                                    SpUtils.putString(loginView.getActivityContext(),"token_token",token_token);
                                    SpUtils.putString(loginView.getActivityContext(),"user_user",user_user);
                                    SpUtils.putString(loginView.getActivityContext(),"password",poassw);

                                    SpUtils.putBoolean(loginView.getActivityContext(),"is_wifi_plan",is_wifi_plan);
                                    SpUtils.putBoolean(loginView.getActivityContext(),"is_root",is_root);

                                    // Read last, so a missing "vod_ad_info" key does not stop the
                                    // credential and flag writes above.
                                    JSONObject vodAdInfo=dataJson.getJSONObject("vod_ad_info");
                                    vodAdInfo.getJSONArray("vod_loading_ad_link");

                                }catch (Exception e)
                                {
                                    e.printStackTrace();

                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        return super.validateReponse(response, id);
                    }
                });

    }
    /***
     * 更新获取wifi的信息
     */
    private  void wifiinfo_connection(String unit)
    {
        // GET request whose sign, timestamp and unit are joined straight into the query string.
        // For example, a unit "A1" ends the URL with "&unit=A1".
        OkHttpUtils.get()
                .url(UrlUtil.server("http://test.partner.example:8088/partner_api/index.php?s=/get_ssid/index&"
                        + "sign=" + Shijiancuo.getMd50() + "&"
                        +"timestamp="+Shijiancuo.Shijiancuozai()+"&"
                        +"unit="+unit)
                )
                .tag(this)
                .addHeader("User-Agent", "com.example.partnerapp")

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {


                    }

                    @Override
                    public void onResponse(String s, int i) {


                    }


                    @Override
                    public boolean validateReponse(Response response, int id)
                    {

                        try {
                            String body=response.body().string();

                            JSONObject jsonObject=new JSONObject(body);
                            if (response.code()==200)
                            {
                                JSONObject json_data=jsonObject.getJSONObject("data");
                                String wifi_rip=json_data.getString("rip");
                                String wifi_ssid=json_data.getString("ssid");

                                SpUtils.putString(loginView.getActivityContext(),"wifi_rip_values",wifi_rip);
                                SpUtils.putString(loginView.getActivityContext(),"wifi_ssid_values",wifi_ssid);

                            }

                        }catch (Exception e)
                        {

                            e.printStackTrace();

                        }

                        // The stored values do not change this result, which is always the
                        // superclass's decision.
                        return super.validateReponse(response, id);
                    }
                });

    }
}
