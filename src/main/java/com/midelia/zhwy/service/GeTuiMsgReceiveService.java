/*
 * Handles callbacks from the push SDK. A new client id is sent to the server together with the
 * logged-in user's mobile number. A transmitted payload is parsed as JSON into GetuiMsgBean, but
 * only when the saved logout setting is on (or unset) or an activity is in front. "H5_FUN"
 * messages are posted on LoveBus as PublicFnEvent. Any other message is handed to
 * GetuiDealDataModel on the main thread, together with the setting read for that message. The
 * remaining callbacks only log or do nothing.
 */
package com.midelia.zhwy.service;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.data.impl.MainTabProvider;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;
import com.midelia.zhwy.event.PublicFnEvent;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.AppSettingInfo;
import com.midelia.zhwy.vo.GetuiMsgBean;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GeTuiMsgReceiveService extends GTIntentService {

  private static final String TAG = "GeTuiMsgReceiveService";
  /**
   * Written for each incoming message and read later by the deferred handler on the main thread.
   */
  private AppSettingInfo setting;

  @Override
  public void onReceiveServicePid(Context context, int pid) {
    Log.d(TAG, "onReceiveServicePid: pid:" + pid);
  }

  @Override
  public void onReceiveClientId(Context context, String clientid) {
    Log.d(TAG, "onReceiveClientId: clientId:" + clientid);
    updateClientId(clientid);
  }

  @Override
  public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
    Log.e(TAG, "onReceiveMessageData: " + gtTransmitMessage.getMessageId());
    byte[] payload = gtTransmitMessage.getPayload();
    if (payload != null) {
      // The bytes are decoded with the platform default charset.
      String data = new String(payload);
      Log.d("", "recv data:" + data);
      setting = PreferencesProvider.getSetting(context);
      String logout;
      // A missing setting and a missing logout value are both treated as STATUS_ON.
      if (setting == null) {
        logout = AppSettingInfo.STATUS_ON;
      } else {
        if (setting.getLogout() == null) {
          logout = AppSettingInfo.STATUS_ON;
        } else {
          logout = setting.getLogout();
        }
      }
      // When logout is not on and no activity is current, the message is dropped without being
      // parsed.
      if (AppSettingInfo.STATUS_ON.equals(logout) || LfActivityManager.getInstance().getCurrentActivity() != null) {
        try {
          // Malformed JSON throws here and is caught below, which only logs it.
          GetuiMsgBean msg = new Gson().fromJson(data, GetuiMsgBean.class);
          if ("H5_FUN".equals(msg.getPageType())) {

            // The event carries the bean serialized again, so it holds only the fields
            // GetuiMsgBean maps, not the raw payload.
            Gson gson = new Gson();
            LoveBus.getLovelySeat()
              .post(new PublicFnEvent(gson.toJson(msg)));
          } else {
            // Observable.empty emits no items and completes at once, so only the completion lambda
            // does work; this moves the handling onto the main thread.
            Observable.empty()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(empty -> {
                    Log.d(TAG, "onReceiveMessageData: ");
                  }, throwable -> {
                    Log.e(TAG, "onReceiveMessageData: ", throwable);
                  },
                () -> {
                  GetuiDealDataModel getuiDealDataModel = new GetuiDealDataModel();
                  // The field is read when the completion runs, not when the message arrived.
                  getuiDealDataModel.setAppSetting(setting);
                  getuiDealDataModel.dealMsg(context, msg);
                });
          }
        } catch (Exception e) {
          Log.e(TAG, "onReceive: json解析错误", e);
        }
      }
    }
  }

  @Override
  public void onReceiveOnlineState(Context context, boolean b) {
    Log.d(TAG, "onReceiveOnlineState: online:" + b);
  }

  @Override
  public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    Log.d(TAG, "onReceiveCommandResult: " + gtCmdMessage.getAction());
  }

  @Override
  public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
  }

  @Override
  public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
  }

  /**
   * 将当前用户手机号与推送 clientId 上报服务器
   */
  private void updateClientId(String clientId) {
    // getUserInfo must return non-null; without a customer login, nothing is reported.
    LoginUserExtVo info = PreferencesProvider.getUserInfo();
    if (info.getCustLoginVo() != null) {
      String userid = info.getCustLoginVo().getMobile();
      if (userid != null && clientId != null) {
        UpdateClientIdRo params = new UpdateClientIdRo();
        params.setMobile(userid);
        params.setClientId(clientId);
        // The channel is fixed, while appCode and oemCode come from string resources.
        params.setChannel("1");
        params.setAppCode(ApplicationUtils.getString(R.string.app_appcode));
        params.setOemCode(ApplicationUtils.getString(R.string.app_oemcode));
        // Success and failure are only logged; a failed report is not retried until the SDK
        // delivers a client id again.
        new MainTabProvider().updateClientId(params).subscribe(dataValue -> {
              if (dataValue.isSuccess()) {
                LogUtils.d(TAG, "updateClientId success :" + clientId);
              } else {
                LogUtils.e(TAG, "updateClientId success :" + clientId + ";" + dataValue.getDesc());
              }
            }
            , throwable -> {
              LogUtils.e(TAG, "updateClientId error");
            });
      } else {
        // Reached when the user has no mobile number or the SDK passed a null client id.
        LogUtils.e("", "userid == null or clientId == null");
      }
    }
  }
}
