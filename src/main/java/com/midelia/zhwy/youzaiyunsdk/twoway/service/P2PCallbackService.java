/*
 * Keeps an XLink cloud login alive in an Android background service and turns the library's
 * callback codes into bus events. onCreate starts a private HandlerThread and queues message 1,
 * which tears XLink down, initialises it again and logs in. Later logins use message 0, which only
 * logs out and back in; it is queued by a P2pLoginBus event, by a change of network type seen by
 * MyBroadcastReceiver, and by most login failures after 5 seconds. Results come back through
 * xcloudMsgCallBack and are posted on LoveBus as login, subscription, device-list and
 * online/offline beans. previousNetType is shared state that is read and written only by the
 * receiver.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.DeviceStateBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.LoginResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.NetWorkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.P2pLoginBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeResultBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.busbean.SubscribeXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.common.LogUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.connectdevice.bean.DeviceListBean;
import com.midelia.zhwy.youzaiyunsdk.twoway.eventbus.HelloXLinkBus;
import com.midelia.zhwy.youzaiyunsdk.twoway.gateway.Camera;
import com.midelia.zhwy.youzaiyunsdk.twoway.gateway.Lamp;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.Constant;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.NetworkUtils;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XLinkHelper;
import com.midelia.zhwy.youzaiyunsdk.twoway.util.XlinkCallBack;
import com.squareup.otto.Subscribe;

public class P2PCallbackService extends Service implements XlinkCallBack {
    /**
     * Last network type the receiver acted on: -1 none, 0 mobile, 1 wifi. A new login is queued
     * only when this value changes, so repeated wifi broadcasts while already on wifi do nothing.
     */
    private int previousNetType = -1;
    private static String TAG = "P2PCallbackService>>>";
    private HandlerThread mHandlerThread;
    /**
     * Bound to mHandlerThread's looper, so every p2pLogin call runs one at a time on that thread
     * and never on the main thread.
     */
    private MyHandler mMyHandler;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and so a full re-initialisation.
        return START_STICKY;
    }

    /**
     * 在后台线程上初始化并登录Xlink，并监听网络变化以便重新登录
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // The handler must exist before the bus registration and the network receiver below,
        // because both of them send messages through mMyHandler.
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        mMyHandler = new MyHandler(mHandlerThread.getLooper());
        LoveBus.getLovelySeat().register(this);
        // Message 1 makes p2pLogin(true) run, so the first login after creation also initialises
        // XLink.
        mMyHandler.sendEmptyMessage(1);
        myBroadcastReceiver = new MyBroadcastReceiver();
        //生成广播处理
        IntentFilter filter = new IntentFilter();
        //设置接收广播的类型
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册网络变化广播
        registerReceiver(myBroadcastReceiver, filter);
    }

    /**
     * The default Service.onStartCommand calls this method, so the XLink callback is set each time
     * the service is started with startService, not just when it is created.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        //初始化Xlink的回调接口
        XLinkHelper.getIntance().setCdkOrderCallBack(this);
        super.onStart(intent, startId);
    }

    /**
     * A bus request for a login queues message 0, a logout and login without re-initialising
     * XLink.
     */
    @Subscribe
    public void login(P2pLoginBus p2pLoginBus) {
        mMyHandler.sendEmptyMessage(0);
    }
    /**
     * Logs out before releasing XLink, then stops the broadcast and bus inputs that would
     * otherwise queue more logins.
     */
    @Override
    public void onDestroy() {
        //退出登录
        XLinkHelper.getIntance().xCloudLogout();
        //释放Xlink资源
        XLinkHelper.getIntance().unInitXLink();
        unregisterReceiver(myBroadcastReceiver);
        LoveBus.getLovelySeat().unregister(this);
        super.onDestroy();
    }

    /**
     * When isClose is false it only logs out and logs in; when true it also releases XLink and
     * initialises it again before the login. The return codes are only logged, and the login
     * outcome is handled in the LOGINFAIL and LOGINSUCCESS branches of xcloudMsgCallBack.
     */
    public void p2pLogin(boolean isClose) {
        //退出Xlink账号登录
        int logout = XLinkHelper.getIntance().xCloudLogout();
        Log.i("TAG", "退出登录" + logout);
        if (isClose) {
            //关闭Xlink
            int unInit = XLinkHelper.getIntance().unInitXLink();
            Log.i("TAG", "释放资源" + unInit);
            XLinkHelper.getIntance().initXLink(Constant.array, Constant.port, Constant.poto);
        }
        XLinkHelper.getIntance().loginXLink("XLINK_ACCOUNT_PLACEHOLDER", "XLINK_PASSWORD_PLACEHOLDER");
    }

    /**
     * Entry point for all XLink events: one if/else chain on msgID, in which at most one branch
     * runs and unlisted IDs are ignored. pString holds a device uid or a JSON text, depending on
     * the message.
     */
    @Override
    public void xcloudMsgCallBack(int msgID, int hParam, int lParam, String pString, int nStringLen) {
        Log.e("xcloudMsgCallBack", msgID + ">>>>>>>>>>>>");
        Log.e("xcloudMsgCallBack", "nMsg " + msgID + "---hParam " + hParam + "---lParam " + lParam + "---pString " + pString + "---nStringLen " + nStringLen);
        // These two messages turn XLinkHelper's record flag on and off.
        if (msgID == Constant.XCLOUDMSG_SESSION_WRITE_START) {
            XLinkHelper.getIntance().setCanRecord(true);
        } else if (msgID == Constant.XCLOUDMSG_SESSION_WRITE_STOP) {
            XLinkHelper.getIntance().setCanRecord(false);
        } else if (msgID == Constant.XCLOUDMSG_LOGINFAIL) {
            Log.e("xcloudMsgCallBack", "登录失败--" + hParam);
            if (hParam == Constant.LOGINSTATUS_CONERR) {
                //连接错误
            } else if (hParam == Constant.LOGINSTATUS_DBERR) {
                //数据库错误
            } else if (hParam == Constant.LOGINSTATUS_UNKNOWERR) {
                //未知错误
            } else if (hParam == Constant.LOGINSTATUS_PSSWDERR) {
                Log.e("xcloudMsgCallBack", "P2P登录密码错误");
            }
            // A failed result is posted for every failure code, including the ones the branches
            // above only name.
            LoginResultBus loginResultBus = new LoginResultBus();
            loginResultBus.setSuccess(false);
            LoveBus.getLovelySeat().post(loginResultBus);
            // A wrong password fails again on every try, so only the other failures queue another
            // login, after a pause.
            if (hParam != Constant.LOGINSTATUS_PSSWDERR) {
                mMyHandler.sendEmptyMessageDelayed(0, 5000);
            }
        } else if (msgID == Constant.XCLOUDMSG_LOGINSUCCESS) {
            //登录成功后，进行订阅
            Log.e("xcloudMsgCallBack", "登录成功开始订阅所有设备");
            // The subscription request is posted before the success result, so subscribers start
            // subscribing all devices before they learn that the login succeeded.
            SubscribeXLinkBus subscribe = new SubscribeXLinkBus();
            LoveBus.getLovelySeat().post(subscribe);
            LoginResultBus loginResultBus = new LoginResultBus();
            loginResultBus.setSuccess(true);
            LoveBus.getLovelySeat().post(loginResultBus);
        } else if (msgID == Constant.XCLOUDMSG_SUBSCRIBEFAIL) {
            Log.e("xcloudMsgCallBack", "订阅失败--" + hParam + "--" + lParam + "--" + pString);
            // Errors raised while building or posting the result are caught, so the callback goes
            // on to its end.
            try {
                SubscribeResultBus subscribeResultBus = new SubscribeResultBus();
                subscribeResultBus.setResult(pString);
                subscribeResultBus.setSubScribeState("false");
                LoveBus.getLovelySeat().post(subscribeResultBus);
            } catch (Exception e) {
               ThrowableExtension.printStackTrace(e);
            }
        } else if (msgID == Constant.XCLOUDMSG_SUBSCRIBESUCCESS) {
            Log.e("xcloudMsgCallBack", "订阅成功--" + hParam + "--" + lParam + "--" + pString);
            try {
                SubscribeResultBus subscribeResultBus = new SubscribeResultBus();
                subscribeResultBus.setResult(pString);
                subscribeResultBus.setSubScribeState("true");
                LoveBus.getLovelySeat().post(subscribeResultBus);
            } catch (Exception e) {
                Log.e("xcloudMsgCallBack", "  e="+e.getLocalizedMessage());
                ThrowableExtension.printStackTrace(e);
            }
            //发送hello包
            XLinkHelper.getIntance().helloXLink(pString);
            if (NetworkUtils.isWifi(P2PCallbackService.this)) {
                LogUtils.e("xcloudMsgCallBack", "订阅成功 wifi状态且打开了视频播放页面就会自动播放视频--" + hParam + "--" + lParam + "--" + pString);
                HelloXLinkBus helloXLinkBus = new HelloXLinkBus();
                helloXLinkBus.setProduct_uid(pString);
                LoveBus.getLovelySeat().post(helloXLinkBus);
            }
        } else if (msgID == Constant.XCLOUDMSG_SESSIONFAIL) {
            Log.e("xcloudMsgCallBack", "打开会话失败--" + hParam + "--" + lParam + "--" + pString);
        } else if (msgID == Constant.XCLOUDMSG_SESSIONSUCCESS) {
            Log.e("xcloudMsgCallBack", "打开会话成功--" + hParam + "--" + lParam + "--" + pString);
        } else if (msgID == Constant.XCLOUDMSG_TRANSALT) {
            // An empty payload is dropped before JSON parsing.
            if (pString == null || pString.equals("")) return;
            Log.e(TAG, "pString===" + pString);
            JSONObject transAltObject = (JSONObject) JSONObject.parse(pString);
            // device_type must be a JSON integer. Value 39 goes to Lamp and 12 goes to Camera,
            // each with a new instance per message. Any other type is ignored.
            int deviceType = (int) transAltObject.get("device_type");
            if (deviceType == 39) {
                Lamp lamp = new Lamp();
                lamp.dealAction(pString);//开关灯
            } else if (deviceType == 12) {
                Camera camera = new Camera();
                camera.dealAction(pString);
            }
        } else if (msgID == Constant.XCLOUDMSG_TRANSALT_BIN || msgID == Constant.XCLOUDMSG_TRANSALT_COMB) {
            Log.e("xcloudMsgCallBack", "串口透传二进制数据--" + hParam + "--" + lParam + "--" + pString);
        } else if (msgID == Constant.XCLOUDMSG_ALARM) {
            //告警消息在此不做处理
        } else if (msgID == Constant.XCLOUDMSG_ALLDEVICE) {
            LogUtils.e(TAG, "搜索设备列表成功");
            if (pString == null || pString.equals("")) return;
            try {
                LogUtils.e(TAG, "pString==" + pString);
                // Unknown JSON fields are allowed so that extra fields in the device list do not
                // fail the parse. Any parse error is logged and the list is not posted.
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                DeviceListBean deviceListBean = objectMapper.readValue(pString, DeviceListBean.class);
                LoveBus.getLovelySeat().post(deviceListBean);
            } catch (Exception e) {
                LogUtils.e(TAG, "Exception pString==" + pString);
                return;
            }
        } else if (msgID == Constant.XCLOUDMSG_MANOFFLINE) {
            Log.e("xcloudMsgCallBack", pString + "设备下线");
            // Status 0 marks the uid offline. The online branch below posts status 1 and first
            // sends that device a hello.
            DeviceStateBus csb = new DeviceStateBus();
            csb.setDevice_uid(pString);
            csb.setStatu(0);
            LoveBus.getLovelySeat().post(csb);
        } else if (msgID == Constant.XCLOUDMSG_MANONLINE) {
            Log.e("xcloudMsgCallBack", pString + "设备上线");
            XLinkHelper.getIntance().helloXLink(pString);
            DeviceStateBus csb = new DeviceStateBus();
            csb.setDevice_uid(pString);
            csb.setStatu(1);
            LoveBus.getLovelySeat().post(csb);
        }

    }

    private MyBroadcastReceiver myBroadcastReceiver;

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread. Wifi is checked before mobile, so a phone connected to both
            // counts as wifi. For example, with previousNetType 1, a switch to 4g finds wifi down
            // and mobile up; since 1 != 0 it queues a login and posts "4g", then stores 0.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.e("MyBroadcastReceiver", "网络广播");
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager is treated like no network.
                if (connectMgr == null) {
                    previousNetType = -1;
                    LoveBus.getLovelySeat().post(new NetWorkBus("NoNetWork"));
                    Log.e(TAG, "当前无网络");
                    return;
                }
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    if(previousNetType != 1){
                        //正常连接
                        Log.e(TAG, "wifi");
                        mMyHandler.sendEmptyMessage(0);
                        LoveBus.getLovelySeat().post(new NetWorkBus("wifi"));
                    }
                    previousNetType = 1;
                } else if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    if(previousNetType != 0){
                        //正常连接
                        Log.e(TAG, "4g");
                        mMyHandler.sendEmptyMessage(0);
                        LoveBus.getLovelySeat().post(new NetWorkBus("4g"));
                    }
                    previousNetType = 0;
                } else {
                    // Resetting to -1 makes the next wifi or mobile connection count as a change,
                    // so a login is always queued after an outage. NoNetWork is posted on every
                    // such broadcast, not only on a change.
                    previousNetType = -1;
                    LoveBus.getLovelySeat().post(new NetWorkBus("NoNetWork"));
                    Log.e(TAG, "当前无网络");
                }
            }
        }
    }

    /**
     * what 0 is a plain logout and login, and what 1 is the full release, initialise and login.
     * Other values are ignored. The delayed 5000 ms retry from a failed login uses the same queue,
     * so it never overlaps a login that is already running.
     */
    private class MyHandler extends Handler{
        public MyHandler(Looper looper){
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if( msg.what==0 ){
                p2pLogin(false);
            }else if(msg.what==1){
                p2pLogin(true);
            }
        }
    }
}
