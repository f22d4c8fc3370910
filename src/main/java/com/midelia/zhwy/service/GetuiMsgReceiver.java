/*
 * Receives push broadcasts and acts only when the integer "action" extra is 10001, decoding the
 * "payload" byte array as JSON text. Messages are dropped when the logout switch is off and no
 * activity is in front. Otherwise, a message whose page type is H5_FUN is posted on the event bus,
 * and every other message goes to a new GetuiDealDataModel loaded with the current settings.
 */
package com.midelia.zhwy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.event.PublicFnEvent;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.GetuiMsgBean;

public class GetuiMsgReceiver extends BroadcastReceiver {
    private static final String TAG = GetuiMsgReceiver.class.getSimpleName();
    /**
     * Reloaded from preferences on every payload broadcast, and then handed to the model.
     */
    private AppSettingInfo setting;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        BLog.e(TAG, "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Uses the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    Log.d("", "recv data:" + data);
                    setting = PreferencesProvider.getSetting(context);
                    // Defaults to STATUS_ON, so when settings or the logout value are missing,
                    // messages are not dropped.
                    String isLogout = AppSettingInfo.STATUS_ON;
                    if (setting != null && setting.getLogout() != null) {
                        isLogout = setting.getLogout();
                    }
                    if (!AppSettingInfo.STATUS_ON.equals(isLogout) && LfActivityManager.getInstance().getCurrentActivity() == null) {
                        return;
                    }
                    try {
                        GetuiMsgBean msg = new Gson().fromJson(data, GetuiMsgBean.class);
                        if ("H5_FUN".equals(msg.getPageType())) {
                            Gson gson = new Gson();
                            LoveBus.getLovelySeat().post(new PublicFnEvent(gson.toJson(msg)));
                        } else {
                            GetuiDealDataModel model = new GetuiDealDataModel();
                            // Settings must be set before dealMsg, because the model reads them
                            // without a null check.
                            model.setAppSetting(setting);
                            model.dealMsg(context, msg);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onReceive: json解析错误", e);
                    }

                }
                break;
            default:
                break;
        }
    }
}
