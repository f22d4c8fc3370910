/*
 * Drives a two-screen phone registration: the first screen checks that the number is not yet
 * registered, fetches a code and has it texted, and the second screen sets a password, registers,
 * logs in and opens a main screen. The same presenter instance type serves both screens, and the
 * contract it receives decides which casts succeed. The fields mobile, pwd, pw, verityCode and
 * custLoginData carry values from one asynchronous callback to the next. After login, the granted
 * modules decide whether a house lookup and a second profile merge run before the main screen
 * opens.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.calsalio.basic.utils.ToastUtil;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustomerVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.App;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.IRegisterProvider;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.data.ro.RegisterRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.RegisterSetPwActivity;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PatternUtils;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.WxLoginUtil;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.SmsBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves either an IGetVerityCodeContract or an ISetPasswordContract, so methods for one screen
 * must only be called when that screen owns the presenter, or their casts throw
 * ClassCastException.
 */
public class RegisterPresenterImpl extends BasePresenterImpl implements ISetPasswordPresenter,
        IHandleVerityPresenter {

    private static final String TAG = "RegisterPresenterImpl";
    private static final String USER_IS_EXIT = "帐号已存在  请登录";
    /**
     * Screen callbacks; cast to the screen-specific contract wherever extra methods are needed.
     */
    IBaseContract contract;
    IRegisterProvider provider;
    /**
     * Number last accepted by callGetVerity and later overwritten by register; next compares
     * against it, and getLoginInfo sends it as the mobile of the profile request.
     */
    private String mobile = "";
    private String pwd = "";
    /**
     * Starts empty, so next rejects any non-empty code until getVerifyCode has stored one.
     */
    private String verityCode = "";
    /**
     * Login result kept by toMainActivity so that getPropertyInfo can read its global id later.
     */
    private CustLoginVo custLoginData;
    /**
     * Password copied in toMainActivity and saved as the profile password once the profile merge
     * succeeds.
     */
    private String pw;


    public RegisterPresenterImpl(IBaseContract contract, IRegisterProvider provider) {

        this.contract = contract;
        this.provider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any contract that is not the code screen is treated as the password screen.
        if (contract instanceof IGetVerityCodeContract) {
            ((IGetVerityCodeContract) contract).setTitle("注册账号");
        } else {
            ((ISetPasswordContract) contract).setTitle("输入密码");
        }
    }

    @Override
    public boolean isNeedLogin() {
        // Registration screens are reachable without a logged-in user.
        return false;
    }

    @Override
    public void callGetVerity(String mobileNum) {

        // Only emptiness and length are checked here, so a 10-character entry is rejected while
        // any 11 characters pass on to the server check.
        if (TextUtils.isEmpty(mobileNum)) {

            contract.showToast("电话不能为空");
        } else if (mobileNum.length() != 11) {
            contract.showToast("手机号码不正确");
        } else {

            // Stored before the request so that the callback and next see the number that was
            // actually checked.
            mobile = mobileNum;
            IsUserExitRo params = new IsUserExitRo();
            params.setMobile(mobileNum);
            params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
            // Registration code is requested only when the server reports success and that the
            // number does not exist; a failed reply is only logged, and a thrown error is only
            // printed.
            provider.isUserExist(params)
                    .subscribe(dataValue -> {


                        if (dataValue.isSuccess()) {
                            boolean isExit = dataValue.getData();
                            if (isExit) {
                                contract.showToast(USER_IS_EXIT);
                            } else {
                                getVerifyCode(mobile);
                            }
                        } else {
                            Log.e(TAG, dataValue.getDesc());
                        }
                    }, throwable -> ThrowableExtension.printStackTrace(throwable));


        }

    }

    @Override
    public void next(String mobile, String code) {

        IGetVerityCodeContract myContract = (IGetVerityCodeContract) contract;

        // Checks run in order, so an empty number is reported before an empty or wrong code.
        if (TextUtils.isEmpty(mobile)) {
            myContract.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {

            myContract.showToast("请输入验证码");
        } else if (!verityCode.equals(code)) {

            myContract.showToast("验证码不正确");
        } else {
            // Rejects a number edited after the code was requested, since the code belongs to
            // this.mobile.
            if (!this.mobile.equals(mobile)) {

                myContract.showToast("验证码与手机号不一致");
            } else {
                if("gswl".equals("yyb")) {
                    Intent intent = new Intent(myContract.getActivityContext(), GsRegisterSetPwActivity.class);
                    intent.putExtra("phone", mobile);
                    intent.putExtra("code", code);
                    myContract.startNextActivity(intent);
                }
                else{
                    // The password screen receives the number and code as the extras "phone" and
                    // "code", which it presumably passes back to setPassword.
                    Intent intent = new Intent(myContract.getActivityContext(), RegisterSetPwActivity.class);
                    intent.putExtra("phone", mobile);
                    intent.putExtra("code", code);
                    myContract.startNextActivity(intent);
                }


            }

        }
    }

    @Override
    public void wxLogin() {
        // Hands the activity context to WxLoginUtil, which starts the WeChat sign-in.
        WxLoginUtil.wechatLogin(contract.getActivityContext());

    }

    @Override
    public void setPassword(String mobile, String pw,String code) {
        ISetPasswordContract myContract = (ISetPasswordContract) contract;
        // Validation order is empty, then digits and letters only, then length; for example
        // "abc12" passes the pattern but has 5 characters and gets the length toast, while 6 to 16
        // characters inclusive go on to register.
        if (!"".equals(pw)) {
            if (PatternUtils.matcherNumberAndAlphabet(pw)) {
                if (pw.length() >= 6 && pw.length() <= 16) {

                    register(mobile,pw,code);
                } else {

                    myContract.showToast("请输入6-16位数字或字母");
                }

            } else {

                myContract.showToast("只能输入数字与字母");
            }

        } else {

            myContract.showToast("密码不能为空");
        }
    }


    private void register(String mobile, String pw,String code) {

        // Kept in fields because the success callback logs in with them.
        this.mobile = mobile;
        this.pwd=pw;

        ISetPasswordContract myContract = (ISetPasswordContract) contract;


        RegisterRo params = new RegisterRo();
        params.setMobile(mobile);
        params.setPw(pw);
        params.setCode(code);
        // The oem code here comes from the app_channel_key resource, unlike the other requests,
        // which use app_oemcode.
        params.setOemCode(contract.getActivityContext()
                .getResources().getString(R.string.app_channel_key));

        // Device id and model from the provider are sent with the registration and reused for the
        // login that follows.
        MobileInfoBean mobileInfoBean = provider.getMobileInfo(contract.getActivityContext());

        params.setMobileId(mobileInfoBean.getMobileId());
        params.setMobileModel(mobileInfoBean.getMobileModel());
        params.setAppVersion("4.0.9");
        provider.register(params)
                .subscribe(dataValue -> {

                    if (dataValue.isSuccess()) {

                        myContract.showToast("注册成功");
                        // Registration success immediately triggers a login with the same
                        // credentials and device info.
                        toMainActivity(this.mobile, this.pwd, mobileInfoBean);
                    } else {

                        myContract.showToast(dataValue.getDesc());
                    }
                }, throwable -> {
                    ThrowableExtension.printStackTrace(throwable);
                    // Only thrown errors show the network toast; a server refusal shows the
                    // server's description instead.
                    myContract.showToast("网络异常,请重试");
                });
    }

    private void toMainActivity(String mobile, String pwd,MobileInfoBean mobileInfoBean) {

        ISetPasswordContract myContract = (ISetPasswordContract) contract;


        // Kept for getPropertyInfo, which saves it into the merged profile.
        this.pw=pwd;
        //调用登录接口
        LoginRo params = new LoginRo();
        params.setMobile(mobile);
        params.setPassword(pwd);
        params.setAppVersion("4.0.9");
        params.setMobileId(mobileInfoBean.getMobileId());
        params.setMobileModel(mobileInfoBean.getMobileModel());
        params.setAppCode(myContract.getActivityContext().getResources().getString(R.string.app_appcode));
        params.setOemCode(myContract.getActivityContext().getResources().getString(R.string.app_oemcode));

        provider.login(params).subscribe(custLoginVoDataValue -> {


            if (custLoginVoDataValue.isSuccess()) {

                CustLoginVo custLoginVo = custLoginVoDataValue.getData();

                LoginUserExtVo loginUserExtVo = new LoginUserExtVo();
                loginUserExtVo.setCustLoginVo(custLoginVo);
                // Saves a profile that holds only the login result, which getLoginInfo and
                // getPropertyInfo later read back and extend.
                PreferencesProvider.setUserInfo(loginUserExtVo);

                // Stores the open id under the preference key "OPEN_ID"; getPropertyInfo
                // overwrites it with the merged profile's open id.
                PreferencesLoader.getAppPreferences().put("OPEN_ID", custLoginVo.getOpenId());
                PreferencesProvider.getUserInfo();

                custLoginData = custLoginVo;

                // A null module list becomes empty, which sends the user straight to the default
                // main screen flow.
                List<String> modules = custLoginVo.getAuthModules() != null ? custLoginVo.getAuthModules() : new ArrayList<>();
                getAuthModulesInfo(modules, myContract);

            }else {

                Log.e(TAG, custLoginVoDataValue.getDesc());
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));

    }

    /**
     * Chooses the main activity by comparing the app_oemcode resource with four fixed codes; any
     * other value opens MainTabActivity.
     */
    private void startMainActivity(ISetPasswordContract myContract) {
        if ("shunkangda".equals(myContract.getActivityContext()
                .getResources().getString(R.string.app_oemcode))) {

            Intent intent1 = new Intent(myContract.getActivityContext(), ShunKangDaMainTabActivity.class);
            myContract.startNextActivity(intent1);

        } else if ("lianya".equals(myContract.getActivityContext()
                .getResources().getString(R.string.app_oemcode))) {

            Intent intent1 = new Intent(myContract.getActivityContext(), LianYaMainTabActivity.class);
            myContract.startNextActivity(intent1);

        } else if("gswl".equals(myContract.getActivityContext()
                .getResources().getString(R.string.app_oemcode))){

            Intent intent1 = new Intent(myContract.getActivityContext(), GSWLMainActivity.class);
            myContract.startNextActivity(intent1);

        } else if ("mingshi".equals(myContract.getActivityContext()
                .getResources().getString(R.string.app_oemcode))) {

            Intent intent1 = new Intent(myContract.getActivityContext(), MsMainTabActivity.class);
            myContract.startNextActivity(intent1);

        }  else {

            Intent intent1 = new Intent(myContract.getActivityContext(), MainTabActivity.class);
            myContract.startNextActivity(intent1);
        }
    }

    /**
     * Only one lookup runs: "property" wins over "elderlycare" when both are present, with type 1
     * and type 2 respectively.
     */
    private void getAuthModulesInfo(List<String> modules, ISetPasswordContract myContract) {
        BLog.e("判断用户开通模块信息");

        boolean isGetInfo = false;
        // Cleared when a lookup starts, because the asynchronous lookup opens the main screen
        // itself; otherwise it opens here.
        boolean isStartNow = true;


        if (modules.contains("property")) {
            if (!isGetInfo) {
                getPropertyInfo(1, myContract);
                isStartNow = false;
            }
        } else if (modules.contains("elderlycare")) {
            if (!isGetInfo) {
                getPropertyInfo(2, myContract);
                isStartNow = false;
            }

        }


        if (isStartNow) startMainActivity(myContract);
    }

    private void getPropertyInfo(int type, ISetPasswordContract myContract) {

        // Needs custLoginData set by toMainActivity before this runs.
        getLoginInfo(custLoginData.getGlobalId(), type)
                .subscribe(loginUserVoDataValue -> {
                    if (loginUserVoDataValue.isSuccess()) {
                        LoginUserVo loginUserVo = loginUserVoDataValue.getData();
                        // A null user id is replaced with an empty string before the profile is
                        // built.
                        if (loginUserVo.getUserId() == null) {
                            loginUserVo.setUserId("");
                        }
                        // Reads the profile saved by getLoginInfo, which already holds the house
                        // list and first house, and copies those plus the login result onto the
                        // new profile built from the server reply.
                        LoginUserExtVo loginUserExtVo = PreferencesProvider.getUserInfo();
                        LoginUserExtVo loginUserExtVo1 = Beans.createBean(loginUserVo, LoginUserExtVo.class);
                        loginUserExtVo1.setCustLoginVo(loginUserExtVo.getCustLoginVo());
                        loginUserExtVo1.setUserHouseList(loginUserExtVo.getUserHouseList());
                        // Relies on getLoginInfo having stored a first house, because an empty
                        // list never reaches this callback.
                        BLog.e("  getHouseId="+loginUserExtVo.getUserHouseVo().getHouseId()+
                                "  getProjectId= "+loginUserExtVo.getProjectId());
                        loginUserExtVo1.setUserHouseVo(loginUserExtVo.getUserHouseVo());
                        loginUserExtVo1.setPasswd(pw);
                        PreferencesProvider.setUserInfo(loginUserExtVo1);
                        PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExtVo1.getOpenId());


                        // The main screen opens only after the merged profile is saved.
                        startMainActivity(myContract);
                    } else {
                        Log.e(TAG, loginUserVoDataValue.getDesc());
                        // Server failure and thrown errors show the same retry toast through the
                        // application context.
                        ToastUtil.showToast(App.sContext, "登录出错，请重试");
                    }
                }, throwable -> {
                    ThrowableExtension.printStackTrace(throwable);
                    ToastUtil.showToast(App.sContext, "登录出错，请重试");
                });

    }

    /**
     * Chains two requests: the house list, then the user profile for the first house. Type 1 uses
     * the property service and any other value uses the old-people service.
     */
    private Observable<DataValue<LoginUserVo>> getLoginInfo(String globalId, int type) {
        GetUserHousesRo parms = new GetUserHousesRo(globalId);

        Observable<DataListValue<UserHouseVo>> resultRetrofitObservable;
        if (type == 1) resultRetrofitObservable = getUserHouses(parms);
        else resultRetrofitObservable = getOldUserHouses(parms);
        return resultRetrofitObservable.flatMap(new Func1<DataListValue<UserHouseVo>, Observable<DataValue<LoginUserVo>>>() {
            @Override
            public Observable<DataValue<LoginUserVo>> call(DataListValue<UserHouseVo> userHouseVoDataListValue) {
                if (userHouseVoDataListValue.isSuccess()) {

                    List<UserHouseVo> beans = userHouseVoDataListValue.getDataList();
                    // With no houses, the main screen opens here and an empty stream completes
                    // without an item, so the subscriber in getPropertyInfo never runs its success
                    // branch.
                    if (beans == null || beans.isEmpty()) {
                        startMainActivity((ISetPasswordContract) contract);
                        return Observable.empty();
                    }

                    // The first house becomes the current house, and both the list and that house
                    // are saved before the profile request.
                    LoginUserExtVo loginUserExtVo = PreferencesProvider.getUserInfo();
                    loginUserExtVo.setUserHouseList(beans);
                    loginUserExtVo.setUserHouseVo(beans.get(0));
                    PreferencesProvider.setUserInfo(loginUserExtVo);
                    GetLoginUserInfoRo loginUserInfo = new GetLoginUserInfoRo(
                            beans.get(0).getId(), beans.get(0).getType(), beans.get(0).getHouseId(),
                            beans.get(0).getOemCode());
                    loginUserInfo.setMoblie(mobile);
                    // Same type split as the house request, so both calls go to one service.
                    return (type == 1) ? getLoginUser(loginUserInfo) : getLoginOleUser(loginUserInfo);

                } else {
                    // A failed house reply becomes an error carrying the server description, which
                    // lands in getPropertyInfo's error toast.
                    return Observable.error(new Throwable(userHouseVoDataListValue.getDesc()));
                }
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the Android main thread, as
     * do the three methods below; the last argument is sent as an empty string.
     */
    public Observable<DataValue<LoginUserVo>> getLoginUser(GetLoginUserInfoRo parms) {
        return SelrorelFactory.getPropertySingleton().getLoginUser(
                parms.getLoginId(),
                parms.getHouseholdType(),
                parms.getHouseId(),
                parms.getOemCode(),
                ""
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Property-service house list for the given global id.
     */
    public Observable<DataListValue<UserHouseVo>> getUserHouses(GetUserHousesRo parms) {
        return SelrorelFactory.getPropertySingleton().getUserHouses(parms.getGlobalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Old-people-service house list; the same request object as getUserHouses.
     */
    public Observable<DataListValue<UserHouseVo>> getOldUserHouses(GetUserHousesRo parms) {
        return SelrorelFactory.getOldpeopleSingleton().getUserHouses(parms.getGlobalId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Old-people-service profile call, which takes four arguments instead of five.
     */
    public Observable<DataValue<LoginUserVo>> getLoginOleUser(GetLoginUserInfoRo parms) {
        return SelrorelFactory.getOldpeopleSingleton().getLoginUser(
                parms.getLoginId(), parms.getHouseholdType(), parms.getHouseId(), parms.getOemCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void getVerifyCode(String phone) {

        IGetVerityCodeContract myContract = (IGetVerityCodeContract) contract;

        GetVerityCodeRo params = new GetVerityCodeRo();
        params.setMobile(phone);
        params.setOemCode(myContract.getActivityContext().getResources().getString(R.string.app_oemcode));
        // On success, starts the resend countdown, stores the returned code for next and sends it
        // by SMS to the number stored in mobile.
        provider.getRegisterCode(params).subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                ((IGetVerityCodeContract) contract).timeCountStart();
                verityCode = dataValue.getData();

                sendSms(mobile, verityCode);
            } else {

                // A failed reply shows the server description; a thrown error is only printed.
                myContract.showToast(dataValue.getDesc());
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));

    }

    /**
     * The SMS parameters are a JSON string of SmsBean holding the code and the app label with a
     * fixed suffix, sent under the "SD_REGISTER_MSG" action.
     */
    public void sendSms(String phone, String verifyCode) {
        SmsBean sb = new SmsBean();
        sb.setCode(verifyCode);
        sb.setProduct(contract.getActivityContext().getResources().getString(R.string.app_label) + "信息");

        SendMsgRo params = new SendMsgRo();
        params.setPhoneNum(phone);
        params.setAction("SD_REGISTER_MSG");
        params.setParamString(new Gson().toJson(sb));
        params.setOemCode(contract.getActivityContext()
                .getResources().getString(R.string.app_oemcode));

        provider.sendMsg(params).subscribe(dataValue -> {

            // Only success gives feedback; a failed reply or a thrown error leaves the user
            // without a message.
            if (dataValue.isSuccess()) {
                contract.showToast("请注意查收");
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));

    }


}
