/*
 * Routes device control commands from a JS bridge to a home box. If a box answering for the
 * current family was found on the LAN and the phone is on Wi-Fi, commands go as UDP strings
 * through UdpHelper; otherwise sendData probes the internet and sends them over HTTP through the
 * tvbox API. searIntranetDevice must run first: it clears isHaveDeice and sends a query, and the
 * box listener sets the flag and the control IP when a matching "rip" reply arrives. Results
 * return as plain strings or JSON through the CallBackFunction, which must be set before searching
 * or sending because the result paths call it directly.
 */
package com.midelia.zhwy.modules.control.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.tcms.utils.NetworkUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.event.IntranetControlEvent;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.vo.BoxIpBean;
import com.midelia.zhwy.vo.BoxUsbBean;
import com.midelia.zhwy.vo.CmdJson;
import com.midelia.zhwy.vo.DeviceCotrolData;
import com.midelia.zhwy.vo.DeviceCotrolResponseData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IntranetControlHelper {
    public static final String TAG = IntranetControlHelper.class.getSimpleName();

    /**
     * CONTROL_CMD also serves as the prefix of outgoing command strings in sendData, besides being
     * a tag.
     */
    public static final String CONTROL_CMD = "cmd";//控制命令标识
    public static final String RESPONSE_IP = "rip";//主机IP和familyId标识
    public static final String DEVICE_STATUS = "devs";//设备状态标识
    public static final String ERROR_CMD = "ecmd";//错误命令标识，主机返回时处理
    public static final String RESPONSE_CMD = "rcmd";//WIFI控制返回标识
    public static final String QUERY_IP = "qip";//获取主机IP标识
    public static final String USB_STATUS = "usbs";//USB状态返回标识
    /**
     * Process-wide single instance. Only the Context from the first getInstance call is kept;
     * later contexts are ignored.
     */
    private static IntranetControlHelper instance = null;
    private Context mContext;
    private UdpHelper mUdpHelper;
    /**
     * Becomes true only after a "rip" reply whose familyId matches the searched family. Each
     * search resets it, and it gates both UDP send paths.
     */
    private boolean isHaveDeice = false;
    /**
     * The family of the latest search; replies are compared against this value.
     */
    private String familyId = "";

    private IntranetControlHelper(Context context) {
        mContext = context;
        mUdpHelper = UdpHelper.getInstance();
        mUdpHelper.setBoxIdRequirtListener(new MyBoxIdRequirtListener());
    }

    public static IntranetControlHelper getInstance(Context context) {
        synchronized (IntranetControlHelper.class) {
            if (instance == null) {
                instance = new IntranetControlHelper(context);
            }
        }
        return instance;
    }

    public boolean hasIntranetDevices() {
        return isHaveDeice;
    }

    /**
     * Listener results and bus events are posted through this handler so callbacks run on the main
     * looper. As a field initializer it is ready before the constructor registers the listener.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void searIntranetDevice(String familyId) {
        // A null id is stored as the literal "NULL", so the field is never null, and a reply must
        // carry that exact text to match.
        this.familyId = familyId == null ? "NULL" : familyId;
        LogUtils.e(TAG, "NetworkUtil.isWifi(mContext)=" + NetworkUtil.isWifi(mContext));
        // Until a new matching reply arrives, sendData uses the HTTP path and sendDataByIntranet
        // sends nothing.
        isHaveDeice = false;
        if (NetworkUtil.isWifi(mContext)) {
            // The old box IP is cleared before querying; the listener sets the new one only on a
            // matching reply.
            mUdpHelper.setControlIp("");
            mUdpHelper.sendThread(this.familyId, QUERY_IP);
        } else {
            // Without Wi-Fi no query is sent, and the result is reported exactly like a timeout:
            // "false" to the callback and event code 2 on the bus.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getCallBackFunction().onCallBack("false");
                    LoveBus.getLovelySeat().post(new IntranetControlEvent(2));
                }
            });
        }
    }
    /**
     * Sends a scene command over UDP only when a box was found and Wi-Fi is on; otherwise it
     * returns without any callback. The string is "scene:" + completeCmd + "_" + custGlobalId,
     * e.g. completeCmd "X" and id "42" give "scene:X_42".
     */
    public void sendDataByIntranet(String data) {
        LogUtils.e(TAG, " sendDataByIntranet  isHaveDeice=" + isHaveDeice + "  NetworkUtils.isWifi(mContext)= " +  NetworkUtils.isWifi(mContext));
        if (isHaveDeice && NetworkUtils.isWifi(mContext)) {
            Gson gson = new Gson();
            DeviceCotrolData cotrolData = gson.fromJson(data, DeviceCotrolData.class);
            if (cotrolData == null) {
                ToastUtil.show(R.string.intranet_control_control_error);
                return;
            } else if (cotrolData.getCmdJson().length() == 0) {
                ToastUtil.show(R.string.intranet_control_control_error);
                return;
            } else {
                try {
                    String oldcmd = cotrolData.getCmdJson();
                    Gson gson1 = new Gson();
                    CmdJson mjson = gson1.fromJson(oldcmd, CmdJson.class);

                    String cmd = "scene:" + mjson.getCompleteCmd();
                    mUdpHelper.sendThread(cmd + "_" + cotrolData.getCustGlobalId());
                    LogUtils.e(TAG, "---------->cmd=" + cmd);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "      e.getLocalizedMessage()=  " + e.getLocalizedMessage());
                    // If the inner JSON can't be read as CmdJson, a bare "scene_" + custGlobalId
                    // is sent instead.
                    mUdpHelper.sendThread("scene_" + cotrolData.getCustGlobalId());
                }
            }
        }
    }
    /**
     * Sends a device command: over UDP when a box was found and Wi-Fi is on, otherwise over HTTP
     * after checking connectivity. Failures before the HTTP call report the plain string "fail",
     * not JSON.
     */
    public void sendData(String data) {

        LogUtils.e(TAG, "isHaveDeice=" + isHaveDeice + "  NetworkUtils.isWifi(mContext)= " +  NetworkUtils.isWifi(mContext));
        boolean isHaveDeviceAndIsWifi = false;
        if (isHaveDeice && NetworkUtils.isWifi(mContext)) {
            isHaveDeviceAndIsWifi = true;
        }
        if (isHaveDeviceAndIsWifi) {
            LogUtils.e(TAG, "sendData(IntranetControlHelper.java:213)");
            Gson gson = new Gson();
            DeviceCotrolData cotrolData = gson.fromJson(data, DeviceCotrolData.class);
            if (cotrolData == null) {
                ToastUtil.show(R.string.intranet_control_control_error);
                return;
            } else if (cotrolData.getCmdJson().length() == 0) {
                ToastUtil.show(R.string.intranet_control_control_error);
                return;
            } else {
                try {
                    String oldcmd = cotrolData.getCmdJson();
                    // Temperature commands are parsed as CmdJson and sent as "cmd" + completeCmd +
                    // "_" + custGlobalId + "_" + temperature.
                    if (oldcmd.contains("temperature")) {
                        Gson gson1 = new Gson();
                        CmdJson mjson = gson1.fromJson(oldcmd, CmdJson.class);
                        mUdpHelper.sendThread(CONTROL_CMD + mjson.getCompleteCmd() + "_" + cotrolData.getCustGlobalId() + "_" + mjson.getTemperature());
                    } else {
                        // Cuts from the first "=" through the first "#". For oldcmd "a=on#b",
                        // substring(1, 5) is "=on#", so "cmd=on#_42" is sent for id "42". A
                        // missing "=" or a "#" before "=" throws, which leads to the catch below.
                        String cmd = CONTROL_CMD + oldcmd.substring(oldcmd.indexOf("="), oldcmd.indexOf("#") + 1);
                        mUdpHelper.sendThread(cmd + "_" + cotrolData.getCustGlobalId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or substring failure falls back to a bare "cmd_" + custGlobalId.
                    mUdpHelper.sendThread(CONTROL_CMD + "_" + cotrolData.getCustGlobalId());
                }
            }
        } else {
            // The HTTP fallback runs only after the device reports a connection and the probe URL
            // completes. onNext is ignored, so only onCompleted triggers the send, on the main
            // thread.
            if (NetworkUtils.isConnectInternet(mContext)) {
                NetworkUtils.checkNetState("https://www.baidu.com", null).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                                sendCommandByHttp(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtils.e(TAG, "checkNetState,onError");
                                ToastUtil.show(R.string.intranet_control_network_error);
                                getCallBackFunction().onCallBack("fail");
                            }

                            @Override
                            public void onNext(String s) {

                            }
                        });
            } else {
                LogUtils.e(TAG, "isConnectInternet,onError");
                ToastUtil.show(R.string.intranet_control_network_error);
                getCallBackFunction().onCallBack("fail");
            }
        }

    }

    /**
     * Re-parses the request and calls sendCommandToBox, passing empty strings for two of its
     * arguments, then maps the response to a JSON result for the callback.
     */
    private void sendCommandByHttp(String data) {
        try {
            Gson gson = new Gson();
            DeviceCotrolData cotrolData = gson.fromJson(data, DeviceCotrolData.class);
            if(cotrolData==null){
                ToastUtil.show(R.string.intranet_control_control_error );
                return;
            }else {
                SelrorelFactory.getsTvboxApiSingleton().sendCommandToBox(cotrolData.getProjectId(),
                        cotrolData.getHouseNum(), cotrolData.getFamilyId(), "", "", cotrolData.getCmdJson(),
                        cotrolData.getAction(), cotrolData.getUserId(), cotrolData.getCustGlobalId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dataValue -> {
                                           LogUtils.e(TAG, "dataValue.isSuccess()=" + dataValue.isSuccess() + "; " + dataValue.getCode());
                                           // Mapping: not successful or a code other than "200"
                                           // gives "fail". Status "300" gives code "300" with the
                                           // overtime text, "CMD_NULL" is passed through with the
                                           // fail text, and any other status gives "suc" with an
                                           // empty description.
                                           if (dataValue.isSuccess()) {
                                               if (dataValue.getCode().equals("200")) {
                                                   if(dataValue.getData().getStatus().equals("300")){
                                                       handleSendCommandResult("300", ApplicationUtils.getString( R.string.intranet_control_control_overtime));
                                                   } else if(dataValue.getData().getStatus().equals("CMD_NULL")){
                                                       handleSendCommandResult(dataValue.getData().getStatus(), ApplicationUtils.getString(R.string.intranet_control_control_fail));
                                                   } else{
                                                       handleSendCommandResult("suc", "");
                                                   }

                                               } else {
                                                   // A code other than 200 is reported as a
                                                   // failure.
                                                   handleSendCommandResult("fail", ApplicationUtils.getString(R.string.intranet_control_control_fail));
                                               }
                                           } else {
                                               handleSendCommandResult("fail", ApplicationUtils.getString(R.string.intranet_control_control_fail));
                                           }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Transport or stream errors are reported with the same
                                        // fail result as a rejected response.
                                        handleSendCommandResult("fail", ApplicationUtils.getString(R.string.intranet_control_control_fail));
                                    }
                                });
            }

        } catch (Exception e) {
            // Reached when building the request throws, for example malformed JSON from Gson. It
            // shows a network toast and still reports fail to the callback.
            e.printStackTrace();
            ToastUtil.show(R.string.intranet_control_network_error);
            handleSendCommandResult("fail", ApplicationUtils.getString(R.string.intranet_control_control_fail));
        }
    }

    /**
     * Wraps a code and description as DeviceCotrolResponseData JSON and passes it to the callback.
     * This is the shape the HTTP path and the USB and error replies use, unlike the bare "true",
     * "false" and "fail" strings sent elsewhere.
     */
    private void handleSendCommandResult(String code, String desc) {
        DeviceCotrolResponseData ResponseData = new DeviceCotrolResponseData();
        ResponseData.setCode(code);
        ResponseData.setDesc(desc);
        Gson g = new Gson();
        String responseJson = g.toJson(ResponseData);
        getCallBackFunction().onCallBack(responseJson);
    }

    private CallBackFunction mCallBackFunction;

    public void setCallBackFunction(CallBackFunction callBackFunction) {
        mCallBackFunction = callBackFunction;
    }

    public CallBackFunction getCallBackFunction() {
        return mCallBackFunction;
    }

    /**
     * Handles replies from UdpHelper. When codeString and boxIp are both "1" it reports no box
     * found. Otherwise codeString is read once as BoxUsbBean to get udpType, then re-read as the
     * type that fits the reply. A missing udpType makes the switch throw, which the last catch
     * absorbs.
     */
    private class MyBoxIdRequirtListener implements UdpHelper.BoxIdRequirtListener {

        @Override
        public void requirt(String codeString, String boxIp) {
            try {
                if (codeString.equals("1") && boxIp.equals("1")) {//超时，或两个标志位有一个没拿到
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getCallBackFunction().onCallBack("false");
                            LoveBus.getLovelySeat().post(new IntranetControlEvent(2));
                        }
                    });

                } else {
                    Gson gson = new Gson();
                    BoxUsbBean b = gson.fromJson(codeString, BoxUsbBean.class);
                    switch (b.getUdpType()) {
                        case RESPONSE_IP:
                            Gson gsons = new Gson();
                            BoxIpBean boxUsbBean = gsons.fromJson(codeString, BoxIpBean.class);
                            // Replies for other families are ignored with no callback, so the
                            // searching page hears nothing until its own box answers or the query
                            // times out.
                            if (boxUsbBean.getData().getFamilyId().equals(familyId)) {
                                LogUtils.e(TAG, "rip setControlIp:" + boxIp);
                                isHaveDeice = true;
                                mUdpHelper.setControlIp(boxIp);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getCallBackFunction().onCallBack("true");
                                        LoveBus.getLovelySeat().post(new IntranetControlEvent(1));
                                    }
                                });

                            }
                            break;

                        case USB_STATUS:
	                        // Only usbStatus "0" counts as success; any other value reports fail
	                        // with a fixed message.
	                        if (b.getUsbStatus().equals("0")) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DeviceCotrolResponseData ResponseData = new DeviceCotrolResponseData();
                                        ResponseData.setCode("suc");
                                        ResponseData.setDesc("");
                                        Gson g = new Gson();
                                        String responseJson = g.toJson(ResponseData);
                                        getCallBackFunction().onCallBack(responseJson);
                                    }
                                });
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DeviceCotrolResponseData ResponseData = new DeviceCotrolResponseData();
                                        ResponseData.setCode("fail");
                                        ResponseData.setDesc("操作失败，请重试");
                                        Gson g = new Gson();
                                        String responseJson = g.toJson(ResponseData);
                                        getCallBackFunction().onCallBack(responseJson);
                                    }
                                });
                            }
                            break;
                        // An error-command reply from the box always reports fail.
                        case ERROR_CMD:
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DeviceCotrolResponseData ResponseData = new DeviceCotrolResponseData();
                                    ResponseData.setCode("fail");
                                    ResponseData.setDesc("请稍后重试");
                                    Gson g = new Gson();
                                    String responseJson = g.toJson(ResponseData);
                                    getCallBackFunction().onCallBack(responseJson);
                                }
                            });
                            break;
                        // Reply types without a case, such as DEVICE_STATUS or RESPONSE_CMD, are
                        // dropped.
                        default:
                            break;
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (IllegalStateException es) {
                es.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
