/*
 * Drives an authorization handshake with a third-party cloud SDK for the logged-in customer and
 * stores the resulting openId on the app's own backend. CLifeInit starts the flow only when the
 * SDK reports no auth login. It looks up the stored certificate of type "4", and then
 * getAuthorizationCode gets an authorization code and trades it for a random code through the
 * provider. Without a stored openId, the random code is kept in RandomCode and the view shows a
 * verification popup, so intputVerificationCode must come after that. With an openId, the code is
 * checked at once, and a successful check of a user-entered code saves the returned openId.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.text.TextUtils;
import android.util.Log;

import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.api.HetThirdCloudAuthApi;
import com.calsalio.open.lib.callback.IHetCallback;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ICLifeHomeProvider;
import com.midelia.zhwy.modules.clife.bean.AuthorizationCode;
import com.midelia.zhwy.modules.clife.contract.ICLifeHomeContract;
import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.util.PreferencesProvider;

import rx.functions.Action1;

public class CLifeHomePresenterImpl extends BasePresenterImpl implements ICLifeHomePresenter {

    private static final String TAG = "CLifeHomePresenterImpl";

    private ICLifeHomeProvider mProvider;
    private ICLifeHomeContract mContract;

    /**
     * Holds the random code from the last successful getRandomCode response. It starts empty, so
     * calling intputVerificationCode before any code arrives passes an empty string to the check.
     */
    private String RandomCode = "";

    /**
     * Holds the authorization code parsed from the SDK's JSON reply; it is read only right after
     * it is assigned.
     */
    private AuthorizationCode authorizationCode;

    public CLifeHomePresenterImpl(ICLifeHomeProvider provider, ICLifeHomeContract contract) {
        mContract = contract;
        mProvider = provider;
    }

    /**
     * When the SDK is already auth-logged-in, this only logs. Certificate type "4" is used here
     * for the lookup and in checkRandomCode for saving, so the two values must stay matched.
     */
    @Override
    public void CLifeInit() {
        //判断是否登陆
        if (!HetSdk.getInstance().isAuthLogin()) {
            Log.d(TAG, "CLifeInit: HetSdk未登录");
            //未登录
            mProvider.findCustCertificate(mProvider.getCustGlobalId(), "4").subscribe(custCertificateVoReturnValue -> {

                if (DataValue.SUCCESS.equals(custCertificateVoReturnValue.getCode())) {
                    //调取cloud接口
                    String moblie = getMoblie();

                    // A present, non-empty openId takes the automatic path. A missing certificate
                    // body or an empty openId passes "", which leads to the path that needs a
                    // verification code typed by the user.
                    if (custCertificateVoReturnValue.getData() != null && !TextUtils.isEmpty(custCertificateVoReturnValue.getData().getOpenId())) {
                        getAuthorizationCode(moblie, custCertificateVoReturnValue.getData().getOpenId());
                    } else {
                        Log.d(TAG, "CLifeInit: 获取不到openid 去和而泰接口拿");
                        getAuthorizationCode(moblie, "");
                    }
                } else {
                    // A non-success code shows the server description. Concatenating with "" turns
                    // a null description into the text "null" instead of throwing.
                    mContract.showToast("" + custCertificateVoReturnValue.getDesc());
                }

            }, new Action1<Throwable>() {
                // Stream errors are only logged; the view gets no message.
                @Override
                public void call(Throwable throwable) {
                    Log.d(TAG, "CLifeInit: 未拿到openid");
                    throwable.printStackTrace();
                }
            });
        } else {
            Log.d(TAG, "CLifeInit: HetSdk已登录");
        }
    }

    /**
     * Returns the cached mobile number, or "" when the user info, its login part or the mobile is
     * missing, so callers never get null. Each check reads PreferencesProvider.getUserInfo()
     * again.
     */
    private String getMoblie() {
        if (PreferencesProvider.getUserInfo() != null && PreferencesProvider.getUserInfo().getCustLoginVo() != null) {
            if (TextUtils.isEmpty(PreferencesProvider.getUserInfo().getCustLoginVo().getMobile())) {
                return "";
            } else {
                return PreferencesProvider.getUserInfo().getCustLoginVo().getMobile();
            }
        } else {
            return "";
        }
    }

    /**
     * Checks the user's entry against the RandomCode stored by the empty-openId branch of
     * getAuthorizationCode. A non-empty RandCode is what makes checkRandomCode save the returned
     * openId.
     */
    @Override
    public void intputVerificationCode(String RandCode) {
        checkRandomCode(RandCode, RandomCode);
    }

    /**
     * 获取授权码
     */
    private void getAuthorizationCode(String loginName,final String openid) {
        HetThirdCloudAuthApi.getInstance().getAuthorizationCode(new IHetCallback() {
            @Override
            public void onSuccess(int code, String s) {
                // Only code 0 counts as success. Any other code shows the SDK text s, as onFailed
                // does.
                if (code == 0) {
                    if (TextUtils.isEmpty(openid)){
                        // Both branches parse s the same way and request a random code with the
                        // same app credentials. They differ only in what they do with a non-empty
                        // random code.
                        authorizationCode = GsonUtil.getInstance().toObject(s, AuthorizationCode.class);
                        mProvider.getRandomCode(authorizationCode.getAuthorizationCode(), "YOUR_APP_ID", "YOUR_APP_SECRET")
                                .subscribe(new Action1<DataValue<String>>() {
                                    @Override
                                    public void call(DataValue<String> stringReturnValue) {
                                        // A random code is kept only when the response succeeds,
                                        // its code equals DataValue.SUCCESS and its data is
                                        // non-empty. Empty data shows a failure toast and hides
                                        // the popup, while a failed success or code check does
                                        // nothing.
                                        if (stringReturnValue.isSuccess()) {
                                            if (DataValue.SUCCESS.equals(stringReturnValue.getCode())) {
                                                if (!TextUtils.isEmpty(stringReturnValue.getData())) {
                                                    RandomCode = stringReturnValue.getData();
                                                    mContract.showToast("请接收验证码！");
                                                    mContract.showVerificationCodePop();
                                                } else {
                                                    mContract.showToast("获取验证码失败！");
                                                    mContract.hideVerificationCodePop();
                                                }
                                            }
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }else{
                        // The openId is already known, so no user input is needed. The random code
                        // is checked right away with an empty user code, which checkRandomCode
                        // treats as the repeat login.
                        authorizationCode = GsonUtil.getInstance().toObject(s, AuthorizationCode.class);
                        mProvider.getRandomCode(authorizationCode.getAuthorizationCode(), "YOUR_APP_ID", "YOUR_APP_SECRET")
                                .subscribe(new Action1<DataValue<String>>() {
                                    @Override
                                    public void call(DataValue<String> stringReturnValue) {
                                        if (stringReturnValue.isSuccess()) {
                                            if (DataValue.SUCCESS.equals(stringReturnValue.getCode())) {
                                                if (!TextUtils.isEmpty(stringReturnValue.getData())) {
                                                    RandomCode = stringReturnValue.getData();
                                                    Log.d(TAG, "onSuccess: 第二次获取随机码");
                                                    checkRandomCode("",RandomCode);
                                                } else {
                                                    Log.d(TAG, "onSuccess: 第二次获取随机码失败");
                                                }
                                            }
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                });
                    }

                    Log.d(TAG, "onSuccess: 获取授权码" + s);
                } else {
                    mContract.showToast(s);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                mContract.showToast(s);
            }
        },loginName,openid);
    }

    /**
     * 校验随机码
     */
    private void checkRandomCode(final String RandCode, String RandomCode) {
        // RandomCode here is the parameter, which hides the field of the same name. RandCode is
        // the user's entry, or "" on the automatic path, and it decides whether the openId
        // returned in s is saved.
        HetThirdCloudAuthApi.getInstance().checkRandomCode(new IHetCallback() {
            @Override
            public void onSuccess(int i, String s) {
                if (i == 0) {
                    mContract.showToast("授权成功！");
                    mContract.hideVerificationCodePop();
                    // An empty RandCode means the openId was already stored, so nothing is saved
                    // again.
                    if (TextUtils.isEmpty(RandCode)){
                        Log.d(TAG, "onSuccess: 第二次登陆");
                    }else{
                        if(!TextUtils.isEmpty(s)) {
                            Log.d(TAG, "onSuccess: 通过和而泰接口获取openId");
                            // Stores s as the customer's openId under certificate type "4" with
                            // the current mobile, so the next CLifeInit finds it and skips the
                            // popup. A failed save is only logged, while a stream error also shows
                            // a toast.
                            mProvider.createCustCertificate(mProvider.getCustGlobalId(),s,getMoblie(),"4").subscribe(custCertificateVoReturnValue -> {
                                if (custCertificateVoReturnValue.isSuccess() && DataValue.SUCCESS.equals(custCertificateVoReturnValue.getCode())) {
                                    Log.d(TAG, "onSuccess: 保存openId成功");
                                } else {
                                    Log.d(TAG, "onSuccess: 保存openId失败");
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mContract.showToast("保存openId失败！");
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // Any SDK failure shows the same toast and leaves the popup as it is.
                mContract.showToast("授权失败!");
            }
        }, RandCode, RandomCode);
    }

}
