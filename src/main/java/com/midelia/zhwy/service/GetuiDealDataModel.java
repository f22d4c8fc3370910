/*
 * Turns a decoded push message into an on-screen reaction. dealMsg switches on the message's
 * action string and does one of these: starts a logout or data-refresh screen, opens a popup
 * through checkDoorGuard, routes a video request, posts the message as JSON on the event bus, or
 * builds a status-bar notification through handlePageAction. setAppSetting must be called before
 * dealMsg, because checkDoorGuard, createNotification and handlePageAction read the stored setting
 * object without a null check. checkDoorGuard finishes any push popup already in front before it
 * opens the next one.
 */
package com.midelia.zhwy.service;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selrorel.lib.core.LoveBus;
import com.midelia.lib.bell.DoorGuardDialog;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.ro.RefreshLoginDataRo;
import com.midelia.zhwy.event.DeviceControlResultEvent;
import com.midelia.zhwy.event.DeviceStateEvent;
import com.midelia.zhwy.event.SendMsgH5;
import com.midelia.zhwy.event.VideoLiveEvent;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.login.LogoutActivity;
import com.midelia.zhwy.modules.pushpopup.AirControlWarnActivity;
import com.midelia.zhwy.modules.pushpopup.AlarmPopActivity;
import com.midelia.zhwy.modules.pushpopup.FamilylockEarlyWarningActivity;
import com.midelia.zhwy.modules.pushpopup.FingerprintLockActivity;
import com.midelia.zhwy.modules.pushpopup.MoriningCallWindowActivity;
import com.midelia.zhwy.modules.pushpopup.MultifunctionGateWayEarlyWarningActivity;
import com.midelia.zhwy.modules.pushpopup.RefreshLoginDataActivity;
import com.midelia.zhwy.modules.pushpopup.RemoteVideoReQuestActivity;
import com.midelia.zhwy.modules.pushpopup.TranslucentParkingLotActivity;
import com.midelia.zhwy.modules.pushpopup.TvRemoteVideoReQuestActivity;
import com.midelia.zhwy.modules.pushpopup.base.BasePushPopupActivity;
import com.midelia.zhwy.modules.pushpopup.doorcontrol.DoorControlActivity;
import com.midelia.zhwy.modules.pushpopup.notification.GSWLNotifcationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.LianYaNotificationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.MingShiNotifcationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.NotificationActivity;
import com.midelia.zhwy.modules.pushpopup.notification.SKDNotificationActivity;
import com.midelia.zhwy.util.ActionHelper;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.DoorMsgBean;
import com.midelia.zhwy.vo.GetuiMsgBean;
import com.midelia.zhwy.vo.LicenseBean;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.RemoteVideoBean;
import com.midelia.zhwy.vo.TvRemoteVideoBean;

/**
 * 处理各个推个消息。
 */
@SuppressWarnings("ALL")
public class GetuiDealDataModel {
    private static final String TAG = "GetuiDealDataModel";
    private NotificationManager mNotificationManager = null;
    /**
     * Sent to the door screen as the NOTIFY_ID extra and cancelled by pressDailogButton; this
     * class never assigns it, so it keeps its initial 0 unless other code changes it.
     */
    static int DOOR_NOTIFY_ID = 0;
    /**
     * 远程开门
     */
    public final static int DOORBELL_OPEN_REQUEST = 0;
    /**
     * 挪车通知
     */
    public final static int CAR_LOCK_NOTICE = 1;
    /**
     * 晨叫窗口
     */
    public final static int MORNING_CALL = 2;

    /**
     * 安防告警
     */
    public final static int LOCK_WARN = 3;

    /**
     * 告警弹窗
     */
    public final static int ALARM = 4;
    /**
     * 响应门禁呼叫管理的
     */
    public final static int DOORBELL_CALL_MANAGEMENT = 5;

    /**
     * 指纹锁预警
     */
    public final static int FINGERPRINT_LOCK_WARN = 6;
    /**
     * 多功能网关预警
     */
    public final static int ABNORMAL_REMIND = 7;

    /**
     * 空调告警
     */
    public final static int AIR_CONTROL_WARN = 8;

    /**
     * Filled by setAppSetting. It supplies the lock-screen, sound, vibration and logout switches
     * read below, so it must be set before any of those paths run.
     */
    private AppSettingInfo setting;
    private long ONE_MIN = 60 * 1000;
    /**
     * Static, so it is shared by every instance; pressDailogButton resets it to null.
     */
    public static DoorGuardDialog openDoorDialog;

    /**
     * Must run before dealMsg. GetuiMsgReceiver calls it right after constructing a fresh instance
     * for each message.
     */
    void setAppSetting(AppSettingInfo setting) {
        this.setting = setting;
    }

    /*
    REMOTE_LOGIN 远程登录
    DEVICE_REGISTER 家具注册
    DEVICE_CONTROL_RESULT 家具控制结果
    ECARE_SOS 子女下达一键求助命令
    ECARE_FALL 子女下达摔倒预警命令
    ECARE_FENCES 子女下达电子围栏命令
    ECARE_POWER 子女下达欠费通知
    LOCK_WARN 安防报警
    DOORBELL_OPEN_REQUEST 访客按门铃
    DOORBELL_OPEN_END 访客挂 机
    PROPRIETOR_RESIDENT_REMOVE 业主踢人
    DEVICE_ABNORMAL 家具异常提醒

     */
    public void dealMsg(Context context, GetuiMsgBean msg) {
        BLog.e(TAG, " 处理不同个推消息 msg.getAction()=" + msg.getAction());
        // Actions that match no case fall to the default and become a tappable notification.
        // DOORBELL_OPEN_END and the ECARE actions are matched only so that they do nothing.
        switch (msg.getAction()) {
            case "REMOTE_LOGIN":
                // The logout screen is given the title from the message attributes, not the
                // message content.
                logout(context, msg.getMsgAttribute()
                        .getTitle());

                break;
            case "PROPRIETOR_RESIDENT_REMOVE": {
                String content = msg.getContent();
                if (!TextUtils.isEmpty(content)) {

                    try {
                        // Malformed content makes Gson throw; the catch below logs it, and no
                        // screen opens.
                        RefreshLoginDataRo refreshLoginDataRo = new Gson().fromJson(content, RefreshLoginDataRo.class);
                        Intent intent = new Intent(context, RefreshLoginDataActivity.class);
                        intent.putExtra("data", refreshLoginDataRo);
                        // NEW_TASK is required because the context passed in may not be an
                        // Activity, for example a broadcast receiver's context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case "MORNING_CALL":

                checkDoorGuard(context, msg.getContent(), MORNING_CALL, msg);
                break;
            case "LOCK_WARN":

                checkDoorGuard(context, msg.getContent(), LOCK_WARN, msg);
                break;
            case "DOORBELL_OPEN_REQUEST":
                checkDoorGuard(context, msg.getContent(), DOORBELL_OPEN_REQUEST, msg);

                break;
            case "CAR_LOCK_NOTICE":
                checkDoorGuard(context, msg.getContent(), CAR_LOCK_NOTICE, msg);
                break;
            case "ONE_KEY_HELP":

                // Unlike the other popup types, the help alarm receives the whole message
                // serialized to JSON rather than just its content field.
                checkDoorGuard(context, Beans.toJson(msg), ALARM, msg);
                break;
            case "DOORBELL_OPEN_END":
                break;
            case "ECARE_FALL"://子女下达摔倒预警命令
                break;
            case "ECARE_FENCES":// 子女下达电子围栏命令
                break;
            case "ECARE_SOS":// 子女下达一键求助命令
                break;
            case "ECARE_POWER":// 子女下达欠费通知
                break;
            case "DEVICE_CONTROL_RESULT":
                Gson gson = new Gson();
                // The control result travels as the full message JSON, so subscribers parse it
                // again themselves.
                LoveBus.getLovelySeat().post(new DeviceControlResultEvent(gson.toJson(msg)));

                break;
            case "DEVICE_ABNORMAL":
                LoveBus.getLovelySeat().post(new DeviceStateEvent(new Gson().toJson(msg)));
                break;
            case "DEVICE_REGISTER":
                LoveBus.getLovelySeat().post(new SendMsgH5(new Gson().toJson(msg)));
                break;
            case "REMOTE_VIDEO":
                goToRemoteVideo(context, msg);
                break;

            case "TV_REMOTE_TV_VIDEO":
                goToTvRemotrVideo(context, msg);
                break;

            case "FINGERPRINT_LOCK_WARN":
                checkDoorGuard(context, msg.getContent(), FINGERPRINT_LOCK_WARN, msg);
                break;

            case "ABNORMAL_REMIND":
                checkDoorGuard(context, msg.getContent(), ABNORMAL_REMIND, msg);
                break;

            case "CAR_SUCCESS_INTO":
                // Shows a notification with no tap target: passing false makes handlePageAction
                // drop its built intent.
                handlePageAction(context, msg, false);
                break;
            case "DOORBELL_CALL_MANAGEMENT":
                checkDoorGuard(context, msg.getContent(), DOORBELL_CALL_MANAGEMENT, msg);
                break;
            case "AIR_CONTROL_WARN":
                checkDoorGuard(context, msg.getContent(), AIR_CONTROL_WARN, msg);
                break;
            default:
                // Any other action becomes a notification that opens the notification screen when
                // tapped.
                handlePageAction(context, msg, true);
                break;
        }
    }

    private void logout(Context context, String msg) {

        LogoutActivity.enter(context, msg);
    }

    /**
     * Starts VoiceService on every popup so the alert is heard as well as shown.
     */
    private void voiceRemind(Context context) {
        BLog.e(" voiceRemind");
        Intent intentService = new Intent(context, VoiceService.class);
        context.startService(intentService);
    }

    /**
     * Status "1" is treated as a new request. If the current screen is TvToTvRemoteVideoActivity,
     * the content goes to it as a VideoLiveEvent; otherwise the request screen is started. With no
     * current activity, nothing happens. Every other status is forwarded as a VideoLiveEvent.
     */
    private void goToTvRemotrVideo(Context context, GetuiMsgBean msg) {

        BLog.e(" goToTvRemotrVideo  msg.toString()=" + msg.toString());
        Gson gson = new Gson();
        String content = msg.getContent();
        TvRemoteVideoBean tvRemoteVideoBean = null;
        // Only text wrapped in braces is handed to Gson. A parse failure leaves the bean null, so
        // the method then does nothing.
        if (pasreJson(content)) {
            try {
                tvRemoteVideoBean = gson.fromJson(content, TvRemoteVideoBean.class);
            } catch (Exception e) {
                Log.e("getui", "goToRemoteVideo: 解析失败", e);
            }
        }

        if (tvRemoteVideoBean != null) {
            if ("1".equals(tvRemoteVideoBean.getStatus())) {
                if (LfActivityManager.getInstance().getCurrentActivity() != null) {
                    if (LfActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName().equals("TvToTvRemoteVideoActivity")) {
                        LoveBus.getLovelySeat().post(new VideoLiveEvent(content));
                    } else {

                        Intent intent = new Intent(context, TvRemoteVideoReQuestActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Content", content);
                        context.startActivity(intent);
                    }
                }
            } else {
                LoveBus.getLovelySeat().post(new VideoLiveEvent(content));
            }
        }
    }

    /**
     * True when the millisecond timestamp in time is under three seconds old. For example, with
     * now at 10000 and time "8000", the gap is 2000, which is less than 3000, so it returns true.
     * Long.valueOf throws on text that is not numeric.
     */
    private boolean isRecice(String time) {
        boolean result = false;
        if ((System.currentTimeMillis() - Long.valueOf(time)) < (3 * 1000)) {
            result = true;
        }
        return result;
    }

    /**
     * Same routing as the TV variant, keyed on VideoIntercomByJkActivity. For status "1" it also
     * posts a "video request" notification first, so the user is alerted even when no activity is
     * in front and no screen opens.
     */
    private void goToRemoteVideo(Context context, GetuiMsgBean msg) {
        RemoteVideoBean remoteVideoBean = null;
        BLog.e("    11 goToRemoteVideo  " + msg.toString());
        Gson gson = new Gson();

        String content = msg.getContent();

        if (pasreJson(content)) {
            try {
                remoteVideoBean = gson.fromJson(content, RemoteVideoBean.class);
            } catch (Exception e) {
                Log.e("getui", "goToRemoteVideo: 解析失败", e);
            }
        }
        BLog.e("  11  " + (remoteVideoBean == null));

        if (remoteVideoBean != null) {
            if (remoteVideoBean.getStatus().equals("1")) {
                // A null intent makes createNotification attach an empty one, so tapping only
                // dismisses the notification.
                createNotification(context, "您有一条视频请求", null);
                BLog.e(" LfActivityManager.getInstance().getCurrentActivity()=" + (LfActivityManager.getInstance().getCurrentActivity() == null));

                if (LfActivityManager.getInstance().getCurrentActivity() != null) {
                    String name = LfActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName();
                    BLog.e("  name=" + name);
                    if (name.equals("VideoIntercomByJkActivity")) {
                        LoveBus.getLovelySeat().post(new VideoLiveEvent(content));
                    } else {
                        Intent intent = new Intent(context, RemoteVideoReQuestActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Content", content);
                        context.startActivity(intent);
                    }
                }
            } else {
                LoveBus.getLovelySeat().post(new VideoLiveEvent(content));
            }
        }
    }


    /**
     * Checks only the first and last characters: "{}" passes and "{x" fails. Gson can still reject
     * text that passes.
     */
    private boolean pasreJson(String content) {
        return content.startsWith("{") && content.endsWith("}");
    }

    /**
     * Finishes the front screen only when it is a push popup, so a new popup replaces the old one
     * instead of stacking over it.
     */
    private void clearOldDialog() {
        IBaseContract iActivity = LfActivityManager.getInstance().getCurrentActivity();
        if (iActivity instanceof BasePushPopupActivity) {
            iActivity.finishActivity();
        }
    }

    /**
     * A popup is shown only when stored user info holds a login object. Content is parsed here
     * without a catch, so a parse error goes up to the caller; GetuiMsgReceiver wraps dealMsg in a
     * try.
     */
    private void checkDoorGuard(final Context context, final String content, final int type, final GetuiMsgBean msg) {
        LoginUserExtVo userExtVo = PreferencesProvider.getUserInfo();
        if (userExtVo.getCustLoginVo() != null) {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // When the lock-window switch is anything but STATUS_ON and the keyguard is showing,
            // the message is dropped with no sound and no popup.
            if (!AppSettingInfo.STATUS_ON.equals(setting.getLockwindows()) && mKeyguardManager.inKeyguardRestrictedInputMode()) {
                return;
            }
            // Runs before any branch, so the old popup is closed even when the branch below shows
            // nothing, as with a management call from another brand.
            clearOldDialog();
            if (type == DOORBELL_OPEN_REQUEST) {

                voiceRemind(context);

                Gson gson = new Gson();
                DoorMsgBean doorMsgBean = gson.fromJson(content, DoorMsgBean.class);

                Intent intent = new Intent(context, DoorControlActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("NOTIFY_ID", DOOR_NOTIFY_ID);
                intent.putExtra("DEV_UID", doorMsgBean.getCamerasn());
                intent.putExtra("DEV_NICK_NAME", "Camara");
                intent.putExtra("DEV_ID", doorMsgBean.getGuardDeviceId());//门禁或者猫眼等的设备id
                intent.putExtra("GUARD_BRAND_CODE", doorMsgBean.getGuardBrandCode());//门禁设备品牌
                intent.putExtra("CAMERA_BRAND_CODE", doorMsgBean.getCameraBrandCode());//监控设备品牌
                // Visitor doorbell requests send calling type 2; management calls below send 1.
                // The door screen receives the same extras otherwise.
                intent.putExtra("CALLING_OBJECT_TYPE", 2);
                intent.putExtra("DEVICESN", doorMsgBean.getDevicesn());
                intent.putExtra("DOORMSGBEAN", doorMsgBean);
                context.startActivity(intent);

            } else if (type == DOORBELL_CALL_MANAGEMENT) {

                voiceRemind(context);

                Gson gson = new Gson();
                DoorMsgBean bean = gson.fromJson(content, DoorMsgBean.class);

                String GUARD_BRAND_CODE = bean.getGuardBrandCode();
                if (!TextUtils.isEmpty(GUARD_BRAND_CODE)) {
                    // Only the LQHGuard brand opens the door screen. Other brands, or an empty
                    // brand code, get only the voice reminder.
                    if (GUARD_BRAND_CODE.equals("LQHGuard")) {
                        Intent intent = new Intent(context, DoorControlActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("NOTIFY_ID", DOOR_NOTIFY_ID);
                        intent.putExtra("DEV_UID", bean.getCamerasn());
                        intent.putExtra("DEV_NICK_NAME", "Camara");
                        intent.putExtra("DEV_ID", bean.getGuardDeviceId());//门禁或者猫眼等的设备id
                        intent.putExtra("GUARD_BRAND_CODE", bean.getGuardBrandCode());//门禁设备品牌
                        intent.putExtra("CAMERA_BRAND_CODE", bean.getCameraBrandCode());//监控设备品牌
                        intent.putExtra("CALLING_OBJECT_TYPE", 1);
                        intent.putExtra("DEVICESN", bean.getDevicesn());
                        intent.putExtra("DOORMSGBEAN", bean);
                        context.startActivity(intent);

                    }
                }
            } else if (type == CAR_LOCK_NOTICE) {
                voiceRemind(context);
                Gson gson = new Gson();
                // Only the licence string from the parsed bean is passed to the parking popup.
                LicenseBean licenseBean = gson.fromJson(content, LicenseBean.class);

                Intent intent = new Intent(context, TranslucentParkingLotActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("NLICENSE", licenseBean.getLicense());
                context.startActivity(intent);

            } else if (type == MORNING_CALL) {

                voiceRemind(context);

                Intent intent = new Intent(context, MoriningCallWindowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CONTENT", content);
                context.startActivity(intent);
            } else if (type == LOCK_WARN) {

                voiceRemind(context);
                Intent intent = new Intent(context, FingerprintLockActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CONTENT", content);
                context.startActivity(intent);

            } else if (type == FINGERPRINT_LOCK_WARN) {
                voiceRemind(context);
                Intent intent = new Intent(context, FamilylockEarlyWarningActivity.class);
                // These branches read fields from msg rather than the content parameter. The
                // callers pass msg.getContent() as content, so both hold the same text.
                intent.putExtra("content", msg.getContent());
                intent.putExtra("pageUrl", msg.getPageUrl());
                intent.putExtra("pageType", msg.getPageType());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (type == ABNORMAL_REMIND) {
                voiceRemind(context);
                Intent intent = new Intent(context, MultifunctionGateWayEarlyWarningActivity.class);

                intent.putExtra("content", msg.getContent());
                intent.putExtra("pageUrl", msg.getPageUrl());
                intent.putExtra("pageType", msg.getPageType());
                // The gateway warning also receives the whole message object, in addition to the
                // three separate fields.
                intent.putExtra("msg", msg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (type == AIR_CONTROL_WARN) {
                voiceRemind(context);
                Intent intent = new Intent(context, AirControlWarnActivity.class);

                intent.putExtra("content", msg.getContent());
                intent.putExtra("pageUrl", msg.getPageUrl());
                intent.putExtra("pageType", msg.getPageType());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (type == ALARM) {
                voiceRemind(context);
                Intent intent = new Intent(context, AlarmPopActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // For ALARM, content is the full message JSON built in the ONE_KEY_HELP case.
                intent.putExtra("content", content);
                context.startActivity(intent);

            }

        }
    }

    /**
     * Clears the shared dialog reference, finishes whatever screen the activity manager reports as
     * current, and cancels the door notification by its id.
     */
    private void pressDailogButton() {
        openDoorDialog = null;
        LfActivityManager.getInstance().getCurrentActivity().finishActivity();

        mNotificationManager.cancel(DOOR_NOTIFY_ID);
    }

    /**
     * Reads a per-user flag stored under the key userId + markString in the UPLOAD_STATUS
     * preferences. For example, user "42" with mark "_msg" reads "42_msg". It returns "1" when
     * there is no user info or the key is absent.
     */
    public static String getNewMessageMarkString(Context context, String markString) {
        SharedPreferences sp = context.getSharedPreferences("UPLOAD_STATUS", Context.MODE_PRIVATE);
        LoginUserExtVo userExtVo = PreferencesProvider.getUserInfo();
        String ifNewMessage = "1";
        if (userExtVo != null) {
            String userId = userExtVo.getUserId();
            ifNewMessage = sp.getString(userId + markString, "1");
        }

        return ifNewMessage;
    }


    @SuppressLint("WrongConstant")
    public void createNotification(Context context, String tickerText, @Nullable PendingIntent pendingIntent) {
        BLog.e("--handlePageAction>");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_launch_small)
                .setContentTitle(tickerText)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker(tickerText);
        // Builds the defaults as a bitmask. Sound on and vibration on gives DEFAULT_SOUND |
        // DEFAULT_VIBRATE; with both off it stays 0, and setDefaults is skipped.
        int defaults = 0;
        if (AppSettingInfo.STATUS_ON.equals(setting.getSound())) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (AppSettingInfo.STATUS_ON.equals(setting.getWaves())) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        if (defaults != 0) {
            builder.setDefaults(defaults);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        } else {
            // With no tap target, an empty Intent is wrapped so the notification still has a
            // content intent; auto-cancel removes the notification on tap.
            builder.setContentIntent(PendingIntent.getActivity(context, 1, new Intent(), Notification.FLAG_AUTO_CANCEL));
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from the current time cast to int, so each call normally gets a new id and
        // earlier notifications stay instead of being replaced.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());

    }


    /**
     * Does nothing unless the setting's logout switch is STATUS_ON. The target screen is picked
     * from the app_oemcode string resource, with NotificationActivity as the fallback; the same
     * choice is repeated below for the parent stack.
     */
    public void handlePageAction(Context context, GetuiMsgBean msg, boolean isSetIntent) {
        BLog.e("-----生成下拉栏 消息提醒---->");
        if (AppSettingInfo.STATUS_ON.equals(setting.getLogout())) {
            Intent intent;
            if ("shunkangda".equals(context.getResources().getString(R.string.app_oemcode))) {
                intent = new Intent(context, SKDNotificationActivity.class);
            } else if ("lianya".equals(context.getResources().getString(R.string.app_oemcode))) {
                intent = new Intent(context, LianYaNotificationActivity.class);
            } else if ("gswl".equals(context.getResources().getString(R.string.app_oemcode))) {
                intent = new Intent(context, GSWLNotifcationActivity.class);
            } else if ("mingshi".equals(context.getResources().getString(R.string.app_oemcode))) {
                intent = new Intent(context, MingShiNotifcationActivity.class);
            } else {
                intent = new Intent(context, NotificationActivity.class);
            }
            String action = msg.getAction();
            String title = msg.getTitle();
            String url = msg.getPageUrl() == null ? "" : msg.getPageUrl();
            // A relative page URL gets a fixed hybrid host prepended. URLs already starting with
            // "http" are kept as they are, and an empty URL stays empty.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                if ("gswl".equals("yyb")) {
                    url = "https://h5.app.example/hybrid/" + msg.getPageUrl();
                } else {
                    url = "https://h5.app.example/hybrid" + msg.getPageUrl();
                }
            }

            intent.putExtra("action", action);
            // The starting type "noTitle" holds only when title is empty.
            String type = "noTitle";
            String urlTitle = ActionHelper.getTitleByUrl(url);
            if (title == null) {
                title = "";
            }
            if (!TextUtils.isEmpty(title)) {
                type = "";
            }

            // A title known for the URL wins over the message title. For example, title "Notice"
            // with a recognised URL gives title "" and type "noTitle"; title "Notice" with an
            // unrecognised URL gives type "" and keeps the title.
            if (!TextUtils.isEmpty(urlTitle)) {
                title = "";
                type = "noTitle";
            }
            intent.putExtra("type", type);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            // Uptime gives each PendingIntent its own request code, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of an earlier notification that is still showing.
            int requestCode = (int) SystemClock.uptimeMillis();
            // Adds the screen's declared parent activities, so pressing Back from the notification
            // screen goes through them instead of leaving the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            if ("shunkangda".equals(context.getResources().getString(R.string.app_oemcode))) {
                stackBuilder.addParentStack(SKDNotificationActivity.class);
            } else if ("lianya".equals(context.getResources().getString(R.string.app_oemcode))) {
                stackBuilder.addParentStack(LianYaNotificationActivity.class);
            } else if ("gswl".equals(context.getResources().getString(R.string.app_oemcode))) {
                stackBuilder.addParentStack(GSWLNotifcationActivity.class);
            } else if ("mingshi".equals(context.getResources().getString(R.string.app_oemcode))) {
                stackBuilder.addParentStack(MingShiNotifcationActivity.class);
            } else {
                stackBuilder.addParentStack(NotificationActivity.class);
            }
            stackBuilder.addNextIntent(intent);
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);


            // The message content becomes the notification title and ticker. When isSetIntent is
            // false, the built PendingIntent is discarded.
            createNotification(context, msg.getContent(), isSetIntent ? resultPendingIntent : null);
        }

    }

}
