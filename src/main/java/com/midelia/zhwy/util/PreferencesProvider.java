/*
 * Static helpers persist app state through PreferencesLoader's object store. Entries are keyed
 * either by fixed strings such as USER_INFO and OPENDOORPWD or by ids the caller supplies, and the
 * getters fall back to fresh instances when nothing is stored. The cached LoginUserExtVo is the
 * shared hub. getSetting reads the mobile from it to build per-user keys in the separate
 * UPLOAD_STATUS preferences file, while refleshData and refleshPropertyData re-read it, merge
 * network results from LoginProviderImpl into it and write it back. Raw strings such as the
 * current family ids go straight to the app preferences.
 */
package com.midelia.zhwy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.basiccommon.AppReleaseVo;
import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.basiccommon.RoomLabelVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceStatusListVo;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.data.ro.GetUserHousesRo;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.BleOpenDoorRecorListdVo;
import com.midelia.zhwy.vo.DoorPwdMap;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.OpenDoorPwd;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 数据读写工具类
 */

public class PreferencesProvider {

    private static final String TAG = "PreferencesProvider";

    /**
     * 写入某个对象
     *
     * @param key
     * @param object
     */
    public static void setObject(String key, Object object) {
        PreferencesLoader.setObject(key, object);
    }

    /**
     * 保存登录信息
     *
     * @param object
     */
    public static void setUserInfo(LoginUserExtVo object) {
        // USER_INFO is the one key used by every reader and writer of the cached login record, and
        // each write replaces the whole object.
        PreferencesLoader.setObject("USER_INFO", object);
    }

    /**
     * 获取登录信息
     *
     * @return
     */
    public static LoginUserExtVo getUserInfo() {
        // getObject already substitutes a reflectively built instance, so this branch only covers
        // a failed instantiation, and callers never receive null.
        LoginUserExtVo object = getObject("USER_INFO", LoginUserExtVo.class);
        if (object == null) {
            return new LoginUserExtVo();
        }
        return object;
    }

    public static BleOpenDoorRecorListdVo getBleOpenDoorRecorListdVo() {
        // This follows the same never-null pattern as getUserInfo, under the BleOpenDoorRecord key
        // that setBleOpenDoorRecord writes.
        BleOpenDoorRecorListdVo object = getObject("BleOpenDoorRecord", BleOpenDoorRecorListdVo.class);
        if (object == null) {
            return new BleOpenDoorRecorListdVo();
        }
        return object;
    }

    public static void setBleOpenDoorRecord(BleOpenDoorRecorListdVo listdVo) {
        PreferencesLoader.setObject("BleOpenDoorRecord", listdVo);
    }

    /**
     * 蓝牙开门凭证
     *
     * @param vo
     */
    public static void setDoorPwdMap(DoorPwdMap vo) {
        // DOORPWD_MAP and OPENDOORPWD are separate keys, so the door credential map and the
        // open-door password are stored and replaced independently.
        PreferencesLoader.setObject("DOORPWD_MAP", vo);
    }

    /**
     * 开门密码
     *
     * @param vo
     */
    public static void setOpenDoorPwd(OpenDoorPwd vo) {
        PreferencesLoader.setObject("OPENDOORPWD", vo);
    }

    public static OpenDoorPwd getOpenDoorPwd() {
        OpenDoorPwd object = getObject("OPENDOORPWD", OpenDoorPwd.class);
        if (object == null) {
            return new OpenDoorPwd();
        }
        return object;
    }

    public static void setH5OfflinePackageInfo(AppReleaseVo vo) {
        PreferencesLoader.setObject("H5_OfflinePackage", vo);
    }

    public static AppReleaseVo getH5OfflinePackageInfo() {
        AppReleaseVo vo = getObject("H5_OfflinePackage", AppReleaseVo.class);
        // This branch runs only when getObject returns null, and the substitute then reports
        // version code 101 instead of the class's default.
        if (vo == null) {
            vo = new AppReleaseVo();
            vo.setVersionCode(101);
        }
        return vo;
    }

    public static DoorPwdMap getDoorPwdMap() {

        DoorPwdMap object = getObject("DOORPWD_MAP", DoorPwdMap.class);
        if (object == null) {
            return new DoorPwdMap();
        }
        return object;
    }


    /**
     * 获取用户设置的状态
     *
     * @param context
     * @return
     */
    public static AppSettingInfo getSetting(Context context) {
        CustLoginVo custLoginVo = PreferencesProvider.getUserInfo().getCustLoginVo();
        // Without a CustLoginVo there is no mobile to build keys from, so null is returned instead
        // of default settings.
        if (custLoginVo == null) {
            return null;
        } else {
            String mobile = custLoginVo.getMobile();
            // Each key is the mobile with a suffix appended, so with mobile "m" the sound flag
            // lives under "msound", which keeps settings per account inside the UPLOAD_STATUS
            // file.
            SharedPreferences pref = context.getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);

            // Every flag defaults to the string "1" when the account has never stored a value.
            String sound = pref.getString(mobile + "sound", "1");
            String waves = pref.getString(mobile + "wave", "1");
            String logout = pref.getString(mobile + "logout", "1");
            String lockwindows = pref.getString(mobile + "lockwindows", "1");
            String location = pref.getString(mobile + "location", "1");
            String displayAlarmDialog = pref.getString(mobile + "displayAlarmDialog", "1");
            AppSettingInfo info = new AppSettingInfo();
            info.setLocation(location);
            info.setLockwindows(lockwindows);
            info.setLogout(logout);
            info.setSound(sound);
            info.setWaves(waves);
            info.setDisplayAlarmDialog(displayAlarmDialog);
            return info;
        }


    }

    /**
     * 获取某个对象
     *
     * @param key   对象key值
     * @param clazz 获取的class
     */
    private static <T> T getObject(String key, Class<T> clazz) {

        // If nothing is stored, a no-arg instance is built reflectively. If that fails, as it does
        // for an interface such as List, the stack trace is printed and null is returned.
        T object = PreferencesLoader.getObject(key, clazz);
        if (object == null) {
            try {
                object = clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 删除某个对象
     *
     * @param key
     */
    public static void remove(String key) {
        PreferencesLoader.getAppPreferences().remove(key);
    }

    public static void refleshData(final Context context) {
        LoginUserExtVo info = getUserInfo();
        if (info != null) {
            CustLoginVo custLoginVo = info.getCustLoginVo();
            // A re-login is attempted only when the cached record lacks a CustLoginVo, and it uses
            // the mobile and password saved in that same record.
            if (custLoginVo == null) {
                Log.d(TAG, "try to reflesh login info  ");
                final ILoginProvider provider = new LoginProviderImpl();

                LoginRo parms = new LoginRo();
                parms.setMobile(info.getMobile());
                parms.setPassword(info.getPasswd());
                parms.setMobileId(provider.getMobileInfo(context).getMobileId());
                Observable<DataValue<CustLoginVo>> login = provider.login(parms);
                // On success, the CustLoginVo is attached to the info object read above and the
                // whole record is saved again. Errors and unsuccessful responses leave the cache
                // unchanged and are not reported.
                login.subscribe(dataValue -> {
                    if (dataValue.isSuccess()) {
                        info.setCustLoginVo(dataValue.getData());
                        // 刷新缓存
                        PreferencesProvider.setUserInfo(info);
                        Log.d(TAG, "reflesh CustLoginVo  ");
                        List<String> authModules = dataValue.getData().getAuthModules() != null ? dataValue.getData().getAuthModules() : new ArrayList<>();
                        for (String s : authModules) {
                            if (s.equals("property")) {
                            }
                        }
                    }
                }, throwable -> {

                });

            }
        }
    }

    public void refleshPropertyData(String globalId) {
        final ILoginProvider provider = new LoginProviderImpl();
        GetUserHousesRo getUserHousesRo = new GetUserHousesRo(globalId);
        Observable<DataListValue<UserHouseVo>> userHouses = provider.getUserHouses(getUserHousesRo);

        // The house list is saved into USER_INFO first, so the later merge can copy it back out of
        // the cache.
        userHouses.subscribe(houseListValue -> {
            if (houseListValue.isSuccess()) {
                LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
                List<UserHouseVo> houseList = houseListValue.getDataList();
                userInfo.setUserHouseList(houseList);
                PreferencesProvider.setUserInfo(userInfo);
                Log.d(TAG, "reflesh List<UserHouseVo>  ");

                // The first house becomes the current house, and its id, type, house id and OEM
                // code select which property user profile is fetched.
                if (!houseList.isEmpty()) {
                    GetLoginUserInfoRo getUserInfoParms = new GetLoginUserInfoRo(houseList.get(0).getId(), houseList.get(0).getType(), houseList.get(0).getHouseId(), houseList.get(0).getOemCode());
                    Observable<DataValue<LoginUserVo>> loginUser = provider.getLoginUser(getUserInfoParms);
                    loginUser.subscribe(propertyUserInfo -> {
                        if (propertyUserInfo.isSuccess()) {
                            // The saved record is rebuilt from the server's LoginUserVo. Only the
                            // house list, CustLoginVo and password are carried over from the cache
                            // as re-read here, so every other cached field is replaced by whatever
                            // the bean copy produces.
                            LoginUserExtVo loginUserExt = Beans.createBean(propertyUserInfo.getData(), LoginUserExtVo.class);
                            LoginUserExtVo oldInfo = PreferencesProvider.getUserInfo();
                            loginUserExt.setUserHouseList(oldInfo.getUserHouseList());
                            loginUserExt.setUserHouseVo(houseList.get(0));
                            loginUserExt.setCustLoginVo(oldInfo.getCustLoginVo());
                            loginUserExt.setPasswd(oldInfo.getPasswd());
                            PreferencesProvider.setUserInfo(loginUserExt);
                            Log.d(TAG, "reflesh  UserHouseVo  ");

                        }
                    }, throwable -> {
                        Log.e("", "login network error");
                    });
                }
            } else {
                Log.e("", "login network error");
            }


        }, throwable -> {
            Log.e("", "login network error");

        });
    }

    public static void saveListFamilyAndDeviceStatus(String custGlobalId, List<FamilyDeviceStatusListVo> listVo) {
        // The caller's id is used directly as the preferences key, so it shares the key space with
        // the fixed keys above.
        PreferencesLoader.setObject(custGlobalId, listVo);
    }

    public static void saveListFamilyDevicesAndCmd(String familyId, List<RoomLabelVo> vo) {
        PreferencesLoader.setObject(familyId, vo);
    }

    public static List<FamilyDeviceStatusListVo> getListFamilyAndDeviceStatus(String custGlobalId) {
        // List.class is an interface, so when nothing is stored under the id, getObject's
        // reflective fallback fails and null is returned.
        return getObject(custGlobalId, java.util.List.class);
    }

    public static String getCacheStr(String key, String defStr) {
        // This raw string access bypasses the object store, and defStr is returned when the key is
        // absent.
        return PreferencesLoader.getAppPreferences().getString(key, defStr);
    }

    public static void setCacheStr(String key, String value) {
        PreferencesLoader.getAppPreferences().put(key, value);
    }


    public static List<RoomLabelVo> getListFamilyDevicesAndCmd(String familyId) {
        // As with the family status list, a missing entry yields null because List cannot be
        // instantiated.
        return getObject(familyId, List.class);
    }

    public static String getCurrentFamilyIds(String key, String value) {
        // The second argument is the default returned when no family ids are stored under the key.
        return PreferencesLoader.getAppPreferences().getString(key, value);
    }

    public static void setCurrentFamilyIds(String key, String fids) {
        PreferencesLoader.getAppPreferences().put(key,fids);

    }

}
