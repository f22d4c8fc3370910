/*
 * Keeps one process-wide IM session for the signed-in customer. A single shared instance builds
 * the IM kit from the stored user info and logs in. It then copies the SDK's login state into a
 * cached field, which getIMKit and isLogin read. Login, logout and connection callbacks each
 * refresh that cache through saveLoginStatus. A countdown timer started on login progress logs out
 * if the core still is not logged in when it finishes, and a kick-off disconnect relaunches
 * whichever of two IM screens was last registered through setCurrentActivity.
 */
package com.midelia.zhwy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.login.YWPwdType;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.im.AddressInfoActivity;
import com.midelia.zhwy.modules.im.MessageActivity;
import com.midelia.zhwy.modules.im.style.UserProfileHelper;

public class IMLoginHelper {


    private static final int LOGIN_TIME_OUT = 30000;
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same kit,
     * state and registered activity.
     */
    private static IMLoginHelper sInstance = new IMLoginHelper();
    private static final String TAG = "IMLoginHelper";

    private AppCompatActivity currentActivity;
    public static final String OFFLINE_TIP = "请稍后重试";

    /**
     * Application和kit
     */
    private Context mApp;
    private YWIMKit mIMKit;


    public static IMLoginHelper getInstance() {
        return sInstance;
    }

    /**
     * Fills mApp lazily from the current activity's application context, which kitOut needs to
     * start activities. It starts a login only while the cached state is idle. The result can be
     * null when login returned early for missing user info, or after resetHelper.
     */
    public YWIMKit getIMKit() {
        if (mApp == null) {
            mApp = LfActivityManager.getInstance().getCurrentActivity().getActivityContext().getApplicationContext();
        }
        if (YWLoginState.idle.equals(mLoginState)) {
            login();
        }
        return mIMKit;
    }

    public void setCurrentActivityNull() {
        this.currentActivity = null;
    }

    /**
     * Starts idle so the first getIMKit call triggers a login; afterwards it changes only through
     * saveLoginStatus or setLoginState, and resetHelper leaves it untouched.
     */
    private YWLoginState mLoginState = YWLoginState.idle;


    public YWLoginState getAutoLoginState() {
        return mLoginState;
    }

    public void setLoginState(YWLoginState loginState) {
        this.mLoginState = loginState;
    }

    /**
     * Activities that are not AppCompatActivity are ignored and the previously registered one is
     * kept.
     */
    public void setCurrentActivity(Activity currentActivity) {
        if (currentActivity instanceof AppCompatActivity) {
            this.currentActivity = (AppCompatActivity) currentActivity;
        }
    }

    public boolean isLogin() {
        return YWLoginState.success.equals(mLoginState);
    }

    /**
     * Returns without touching the kit when no customer login info is stored; otherwise the kit is
     * created synchronously and the result arrives later through the callback.
     */
    public void login() {
       CustLoginVo custLoginVo = PreferencesProvider.getUserInfo().getCustLoginVo();
        if(custLoginVo==null){
            Log.e("IMLoginHelper","propertyStaffAdvanceVo null");
            return;
        }
        String imAppKey = "YOUR_IM_APP_KEY";
        // Id and password are built the same way, so a global id of 42 gives "zhidian_42" for
        // both.
        String imUserId = "zhidian_" + custLoginVo.getGlobalId();
        String mImPassword = "zhidian_" + custLoginVo.getGlobalId();

        mIMKit = (YWIMKit) YWAPI.getIMKitInstance(imUserId, imAppKey);
        //开始登陆
        if (mIMKit != null) {
            YWLoginParam loginParam = YWLoginParam.createLoginParam(imUserId,
                    mImPassword);

            // Server type and password type are overridden only for these app key values; any
            // other key keeps the defaults from createLoginParam.
            if (TextUtils.isEmpty(imAppKey)
                    || imAppKey.equals("cntaobao")
                    || imAppKey.equals("cnhhupan")) {
                loginParam.setServerType(0);
                loginParam.setPwdType(YWPwdType.pwd);
            }
            // Removing before adding keeps the listener registered once on the core even when
            // login runs repeatedly on the same kit.
            mIMKit.getIMCore().removeConnectionListener(mConnectionListener);
            mIMKit.getIMCore().addConnectionListener(mConnectionListener);

            try {
                mIMKit.getLoginService().login(loginParam, new IWxCallback() {

                    @Override
                    public void onError(int code, String info) {
                        Log.e(TAG, "Error:code:" + code + " description" + info);
                        saveLoginStatus();
                        // For error code 1 the timer's finish check runs at once, before the kit
                        // reference is dropped, so a logout can still be issued on it.
                        if (code == 1) {
                            timerOutCountDownTimer.onFinish();
                            resetHelper();
                        }
                    }

                    @Override
                    public void onProgress(int arg0) {

                        Log.e(TAG, "im login ing");
                        saveLoginStatus();
                        // Each progress callback restarts the countdown from its full length.
                        timerOutCountDownTimer.start();
                    }

                    @Override
                    public void onSuccess(Object... arg0) {
                        Log.d(TAG, "successs");
                        // The state is cached before the custom conversations and profile callback
                        // are registered, so isLogin already reports success while they run.
                        saveLoginStatus();
                        CustomConversationHelper.addCustomConversation("sysTribe",null);
                        CustomConversationHelper.addCustomConversation("sysfrdreq",null);
                        UserProfileHelper.initProfileCallback();
                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 被踢下线后 重本页面启动
     */
    private void kitOut() {

        // Only MessageActivity or AddressInfoActivity are relaunched; NEW_TASK is required because
        // the start comes from the application context, not an activity.
        if(currentActivity!=null){
            YWLog.i("LoginSampleHelper", "被踢下线");
            Intent intent = null;

            if (currentActivity instanceof MessageActivity) {
                intent = new Intent(mApp, MessageActivity.class);
            }

            if (currentActivity instanceof AddressInfoActivity) {
                intent = new Intent(mApp, AddressInfoActivity.class);
            }
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mApp.startActivity(intent);
            }

        }

    }

    /**
     * Does nothing when no kit exists.
     */
    public void logout() {
        if (mIMKit != null) {
            final IYWLoginService mLoginService = mIMKit.getLoginService();
            mLoginService.logout(new IWxCallback() {

                @Override
                public void onSuccess(Object... arg0) {
                    Log.d(TAG, "退出成功");
                    saveLoginStatus();
                    // The kit is released only on a successful logout; on error it stays and can
                    // be reused.
                    resetHelper();

                }

                @Override
                public void onProgress(int arg0) {
                    saveLoginStatus();
                }

                @Override
                public void onError(int errCode, String description) {
                    Log.e(TAG, "退出错误;" + description);
                    saveLoginStatus();
                }
            });

        }
    }
    /**
     * 登录的超时计时器.
     *
     */
    private CountDownTimer timerOutCountDownTimer = new CountDownTimer(60 * 1000, 60 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("Test", "onTick");
        }

        @Override
        public void onFinish() {
            Log.d("Test", "onApp finish");
            if (mIMKit == null )return;
            if(mIMKit.getIMCore().getLoginState().getValue()!= YWLoginState.success.getValue()){
                Log.d(TAG, "登录超时,没有登录成功就退出登录.");
                logout();
                timerOutCountDownTimer.cancel();

            }
        }
    };


    private IYWConnectionListener mConnectionListener = new IYWConnectionListener() {
        @Override
        public void onDisconnect(int code, String info) {
            Log.d("IMLoginHelper", "onDisconnect: code:" + code + " info:" + info);
            saveLoginStatus();
            //被踢下线才需要提示
            if (code == -3) {
                IBaseContract context = LfActivityManager.getInstance().getCurrentActivity();
                if (context != null) {
                    context.showToast("被踢下线");
                }
                kitOut();
            }

        }

        @Override
        public void onReConnecting() {
            Log.d("IMLoginHelper", "reConecting");
            saveLoginStatus();


        }

        @Override
        public void onReConnected() {
            Log.d("IMLoginHelper", "onReConnected");
            saveLoginStatus();
        }
    };

    /**
     * With no kit, for example after resetHelper, the previous cached state is kept.
     */
    private void saveLoginStatus() {
        if (mIMKit != null) {
            mLoginState = mIMKit.getIMCore().getLoginState();
        }
    }

    /**
     * 初始化所有的变量,相当于释放资源
     */
    public void resetHelper() {
        this.mIMKit = null;
        this.currentActivity = null;
    }
}
