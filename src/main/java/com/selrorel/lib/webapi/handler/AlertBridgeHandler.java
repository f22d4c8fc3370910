/*
 * Shows a native alert for the page's "alert" call, built from the title and content fields of the
 * JSON payload, with a single confirm button. The page's callback is answered only when that
 * button is pressed.
 */
package com.selrorel.lib.webapi.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提示框
 */
public class AlertBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws when title or content is missing, which skips the dialog, so the
            // callback is never invoked.
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            new AlertDialog.Builder(getBridgeWebView().getContext()).setTitle(title).setMessage(content).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Answering from the click makes the page wait until the user dismisses the
                    // alert.
                    function.onCallBack("ok");
                }
            }).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHandlerName() {
        return "alert";
    }
}
