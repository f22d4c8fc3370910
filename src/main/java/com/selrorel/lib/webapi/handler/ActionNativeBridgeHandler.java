/*
 * Handles the page's "openNativeView" call by parsing the payload as JSON and posting an
 * ActionNativeBridgeHandlerEvent on the LoveBus seat. The event carries the viewCode field, the
 * raw payload and the bridge's web view, and the page is answered with "ok" whether or not the
 * payload parsed.
 */
package com.selrorel.lib.webapi.handler;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ActionNativeBridgeHandlerEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行动作
 */
public class ActionNativeBridgeHandler extends BaseBridgeHandler {

    public static final String VIEW_CODE = "viewCode";

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Log.i("json", data);
            // optString does not throw when viewCode is missing, so such a payload still posts an
            // event.
            String viewCode = jsonObject.optString("viewCode");
            ActionNativeBridgeHandlerEvent event = new ActionNativeBridgeHandlerEvent(viewCode, getBridgeWebView());
            // The raw text is attached so subscribers can read fields other than viewCode.
            event.setData(data);
            LoveBus.getLovelySeat().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch too, so malformed JSON gets "ok" but posts no event.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "openNativeView";
    }
}
