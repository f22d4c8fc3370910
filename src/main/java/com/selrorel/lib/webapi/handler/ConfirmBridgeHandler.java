/*
 * Shows a native two-button confirm dialog for the page's "confirm" call. The JSON payload
 * supplies the title, the content, both button labels and the names of two page-side handlers.
 * Pressing a button calls back into the page through the web view's callHandler with the matching
 * handler name. The original callback gets "ok" as soon as the dialog is shown.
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
public class ConfirmBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("content");
            // yesFn and noFn name handlers registered on the page, and they are final so the click
            // listeners can capture them.
            final String yesFn = jsonObject.getString("yesFn");
            final String noFn = jsonObject.getString("noFn");
            String yesText = jsonObject.getString("yesText");
            // Every getString throws on a missing key, so all six fields are required, and a
            // missing one skips both the dialog and the "ok" reply.
            String noText = jsonObject.getString("noText");
            new AlertDialog.Builder(getBridgeWebView().getContext()).setTitle(title).setMessage(content).setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The literal "yesFn" is sent as the data to the named page handler, and its
                    // reply is discarded.
                    getBridgeWebView().callHandler(yesFn, "yesFn", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }
            }).setNegativeButton(noText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The same pattern applies for the negative button: the literal "noFn" is
                    // sent, and any answer is dropped.
                    getBridgeWebView().callHandler(noFn, "noFn", new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });
                }
            }).show();
            // This is reached right after show() returns, before the user chooses, and the choice
            // reaches the page later through yesFn or noFn.
            function.onCallBack("ok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getHandlerName() {
        return "confirm";
    }
}
