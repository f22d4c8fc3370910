/*
 * Presenter for the message-reminder settings screen, holding six toggles as both a "1"/"0" string
 * and a matching boolean. onCreate fetches the server settings for the logged-in user's mobile
 * number and caches four of them in the "UPLOAD_STATUS" SharedPreferences under keys prefixed by
 * that number. onResume reloads all six from those preferences, derives the booleans and pushes
 * the values to the view, and changeCheckStatus flips one toggle at a time. onStop writes the
 * values back, starts the location service through the view and uploads the settings to the
 * server.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.selrorel.lib.restapi.vo.basiccommon.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.INewMessageRemindProvider;
import com.midelia.zhwy.data.ro.NewMessageRemindRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.setting.finger.contract.INewMessageRemindContract;
import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;
import com.midelia.zhwy.service.LocationService;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NewMessageRemindPresenterImpl extends BasePresenterImpl implements INewMessageRemindPresenter {
    /**
     * Toggle ids accepted by changeCheckStatus; any other id changes nothing and returns false.
     */
    public static final int SOUND = 0;//可通行消息声音提醒
    public static final int WAVES = 1;//弹窗提醒
    public static final int LOGOUT = 2;//悬浮图标
    public static final int LOCKWINDOWS = 3;//锁屏窗口
    public static final int LOCATION = 4;//位置设定
    public static final int LOCKSREEN = 5;//锁屏开门

    private INewMessageRemindProvider provider;
    private INewMessageRemindContract view;

    public NewMessageRemindPresenterImpl(INewMessageRemindProvider newMessageRemindProvider, INewMessageRemindContract iNewMessageRemindView) {
        super();
        this.provider = newMessageRemindProvider;
        this.view = iNewMessageRemindView;
    }

    private NewMessageRemindRo ro;

    /**
     * String form of each toggle, where "1" means on; these are the values stored locally and sent
     * to the server.
     */
    private String sound;
    private String waves;
    private String logout;
    private String lockwindows;
    private String location;
    private String locksreen;

    /**
     * Boolean mirrors of the strings, derived in changeStatus and kept in step by
     * changeCheckStatus.
     */
    private boolean soundChecked;
    private boolean wavesChecked;
    private boolean logoutChecked;
    private boolean lockwindowsChecked;
    private boolean locationChecked;
    private boolean locksreenChecked;

    /**
     * Set only in initStatusData when a user is logged in, and used as the prefix of every
     * preference key so settings are kept per account.
     */
    private String mobile;
    private final String APP_TYPE = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusData();
        view.setTitle("消息提醒");
    }

    @Override
    public void initStatusData() {

       LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        if (userInfo.getCustLoginVo() !=null) {
            mobile = userInfo.getCustLoginVo().getMobile();
            ro = new NewMessageRemindRo();
            ro.setAppType(APP_TYPE);
            ro.setMoblie(mobile);
            // Only a successful result with data copies the four server values and caches them;
            // location and lock-screen values come only from local preferences. Errors are just
            // printed.
            Observable<DataValue<AppMsgSettingVo>> dataValueObservable = provider.getAppMsgSetting(ro);
            dataValueObservable.subscribe(result -> {
                if (result.isSuccess()&&result.getData()!=null){
                    AppMsgSettingVo data = result.getData();
                    sound = data.getSound();
                    waves = data.getPopFlag();
                    logout = data.getFloatFlag();
                    lockwindows = data.getLockFlag();
                    saveInLocal(sound, waves, logout, lockwindows);
                }
            }, e -> e.printStackTrace());
        }
    }

    private void changeStatus() {
        // Any value other than "1" means unchecked, so "0" gives false.
        if (sound.equals("1")) {
            soundChecked = true;
        } else {
            soundChecked = false;
        }
        if (waves.equals("1")) {
            wavesChecked = true;
        } else {
            wavesChecked = false;
        }
        if (logout.equals("1")) {
            logoutChecked = true;
        } else {
            logoutChecked = false;
        }
        if (lockwindows.equals("1")) {
            lockwindowsChecked = true;
        } else {
            lockwindowsChecked = false;
        }
        if (location.equals("1")) {
            locationChecked = true;
        } else {
            locationChecked = false;
        }
        if (locksreen.equals("1")) {
            locksreenChecked = true;
        } else {
            locksreenChecked = false;
        }
    }

    @Override
    public boolean changeCheckStatus(int checked) {
        boolean result = false;
        switch (checked) {
            case SOUND:
                soundChecked = soundChecked ? false : true;
                if (soundChecked) {
                    sound = "1";
                } else {
                    sound = "0";
                }
                result = soundChecked;
                break;
            case WAVES:
                wavesChecked = wavesChecked ? false : true;
                if (wavesChecked) {
                    waves = "1";
                } else {
                    waves = "0";
                }
                result = wavesChecked;
                break;
            case LOGOUT:
                logoutChecked = logoutChecked ? false : true;
                if (logoutChecked) {
                    logout = "1";
                } else {
                    logout = "0";
                }
                result = logoutChecked;
                break;
            case LOCKWINDOWS:
                lockwindowsChecked = lockwindowsChecked ? false : true;
                if (lockwindowsChecked) {
                    lockwindows = "1";
                } else {
                    lockwindows = "0";
                }
                result = lockwindowsChecked;
                break;
            case LOCATION:
                locationChecked = locationChecked ? false : true;
                if (locationChecked) {
                    location = "1";
                } else {
                    location = "0";
                }
                result = locationChecked;
                break;
            case LOCKSREEN:
                locksreenChecked = locksreenChecked ? false :true;
                if (locksreenChecked) {
                    locksreen = "1";
                } else {
                    locksreen = "0";
                }
                result = locksreenChecked;
                break;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Values are reloaded from preferences on every resume, so toggles reach the view only
        // after onStop has saved them.
        getStatus();
        view.initStatus( sound,  waves,  logout,  lockwindows,  location,  locksreen);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Order on stop: four toggles to preferences, then location (which also starts the
        // service), then the lock-screen flag, then the server upload.
        saveInLocal(sound, waves, logout, lockwindows);
        savaLocationSetting();
        saveLockSreenSetting(locksreen);
        saveAppMsgSetting();
    }

    private void getStatus() {

        SharedPreferences sp = view.getActivityContext().getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);
        // Default is "1" for the first five keys and "0" for the lock-screen key; the waves value
        // is stored under "wave".
        sound = sp.getString(mobile + "sound", "1");
        waves = sp.getString(mobile + "wave", "1");
        logout = sp.getString(mobile + "logout", "1");
        lockwindows = sp.getString(mobile + "lockwindows", "1");
        location = sp.getString(mobile + "location", "1");
        locksreen = sp.getString(mobile + "isLockSreenOpen", "0");
        Log.d("tag", "=======" + locksreen);
        changeStatus();
    }

    /**
     * Writes only these four keys, with commit() so they are on disk before returning; location
     * and lock screen have their own savers.
     */
    private void saveInLocal(String sound, String waves, String logout, String lockwindows) {
        SharedPreferences sp = view.getActivityContext().getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(mobile + "sound", sound);
        et.putString(mobile + "wave", waves);
        et.putString(mobile + "logout", logout);
        et.putString(mobile + "lockwindows", lockwindows);
        et.commit();
    }

    private void savaLocationSetting() {
        SharedPreferences sp = view.getActivityContext().getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(mobile + "location", location);
        et.commit();
        Intent intent =new Intent(view.getActivityContext(), LocationService.class);
        // The TimeInterval extra of 180 is added only when location is on; the flag itself is
        // passed to the view together with the intent.
        if ("1".equals(location)){
            intent.putExtra("TimeInterval", 180);
        }
         view.startLocationService(intent, location);
    }
    private void saveLockSreenSetting(String isLock) {
        SharedPreferences sp = view.getActivityContext().getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(mobile+"isLockSreenOpen", isLock);
        et.commit();
    }

    private void saveAppMsgSetting() {
        // The request carries six values but not the lock-screen flag, which stays local; the
        // reply is ignored and errors are printed.
        NewMessageRemindRo ro = new NewMessageRemindRo(mobile, APP_TYPE, sound, waves, logout, lockwindows, location);
        Observable<ReturnValue> observable = provider.saveAppMsgSetting(ro);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataValue -> {},
                        e -> e.printStackTrace());
    }
}
