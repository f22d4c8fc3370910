/*
 * Handles "selectPhoto" by parsing the JSON payload for a function name, count, edit flag, type,
 * width and height. It posts these in one event together with the web view, then answers "ok".
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.SelectPhotoBridgeHandlerEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPhotoBridgeHandler extends BaseBridgeHandler {



    @Override
    public void handler(String data, CallBackFunction function) {
        // Each getter throws JSONException on a missing key or a wrong type, and then no event is
        // posted at all; for example, {"count":3} on its own fails at "function".
        try {
            JSONObject jsonObject = new JSONObject(data);
            String functionName = jsonObject.getString("function");
            int count = jsonObject.getInt("count");
            Boolean isEdit = jsonObject.getBoolean("isEdit");
            int type = jsonObject.getInt("type");
            int width = jsonObject.getInt("width");
            int height = jsonObject.getInt("height");
            SelectPhotoBridgeHandlerEvent event = new SelectPhotoBridgeHandlerEvent();
            event.setBridgeWebView(getBridgeWebView());
            event.setCount(count);
            event.setFuunctionName(functionName);
            event.setEdit(isEdit);
            event.setType(type);
            event.setWidth(width);
            event.setHeight(height);
            LoveBus.getLovelySeat().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line is reached even after a parse failure, so the page gets "ok" whether or not an
        // event was posted.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "selectPhoto";
    }
}
