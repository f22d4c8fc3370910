/*
 * Shows a short toast with the "msg" field of the page's JSON data, then replies "ok".
 */
package com.selrorel.lib.webapi.handler;

import android.widget.Toast;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastBridgeHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        String content = null;
        try {
            // A missing msg key or malformed JSON throws before the toast, so neither the toast
            // nor the reply happens.
            content = new JSONObject(data).getString("msg");
            Toast.makeText(getBridgeWebView().getContext(), content, Toast.LENGTH_SHORT).show();
            function.onCallBack("ok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHandlerName() {
        return "toast";
    }
}
