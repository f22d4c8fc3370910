/*
 * Handles "checkCamera" calls by parsing the JSON payload into a camera value object with Gson. It
 * copies that object's fields and the web view into a monitor event, posts the event, then replies
 * "ok" at once.
 */
package com.selrorel.lib.webapi.handler;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.MonitorDevEvent;
import com.selrorel.lib.webapi.vo.CheckCameraVo;

/**
 * 监控
 */
public class MonitorDevListBridgeHandler extends BaseBridgeHandler {
    public static final String Dev_Name = "deviceName";
    public static final String Dev_SN = "sn";

    @Override
    public String getHandlerName() {
        return "checkCamera";
    }


    @Override
    public void handler(String data, CallBackFunction function) {
        // Logs the raw payload at error level under the tag "com.devtag".
        Log.e("com.devtag", "   data=" + data);

        Gson gson = new Gson();
        CheckCameraVo vo = gson.fromJson(data, CheckCameraVo.class);
        Log.e("com.devtag"," vo.toString()="+vo.toString());
        // The constructor takes its arguments in this order: sn, device name, global id, brand id,
        // family id, cmd, then the web view.
        MonitorDevEvent event = new MonitorDevEvent(vo.getSn(), vo.getDeviceName(), vo.getDeviceGlobalId()
                                                        , vo.getBrandId(), vo.getFamilyId(), vo.getCmd(), getBridgeWebView());
        LoveBus.getLovelySeat().post(event);

        function.onCallBack("ok");
    }
}
