/*
 * Handles the page's "setTitle" call by reading a title from the JSON data, posting it with the
 * web view on the event bus, and replying "ok".
 */
package com.selrorel.lib.webapi.handler;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SetTitleBridgeHandlerEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class SetTitleBridgeHandler extends BaseBridgeHandler {

    public static final String TITLE_FLAG = "title";

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            Log.i("json", data);
            // optString yields an empty string when the key is absent, so a missing title still
            // posts an event.
            String title = object.optString(TITLE_FLAG);
            LoveBus.getLovelySeat().post(new SetTitleBridgeHandlerEvent(title, getBridgeWebView()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the page gets "ok" whether or not an event was
        // posted.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "setTitle";
    }
}
