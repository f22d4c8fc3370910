/*
 * Handles the page's "share" call by parsing a JSON description of a three-button dialog and
 * showing it when isCopy is "true". The positive button posts a copy event carrying conText, and
 * the negative button posts a share event carrying shareText. Each event also carries the reply
 * callback, so its subscriber can answer the page.
 */
package com.selrorel.lib.webapi.handler;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.CopyDoorPwdEvent;
import com.selrorel.lib.webapi.event.ShareDoorPwdEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBridgeHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "share";
    }

    @Override
    public void handler(String data, final CallBackFunction function) {
        try {
            JSONObject object = new JSONObject(data);
            // getString throws on any missing key, so all six fields are required; if one key is
            // absent, no dialog is shown and the callback is never called.
            String isCopy = object.getString("isCopy");
            String title = object.getString("title");
            // Values read inside the click listeners are final so the anonymous classes can
            // capture them.
            final String conText = object.getString("conText");
            String yesText = object.getString("yesText");
            String noText = object.getString("noText");
            final String shareText = object.getString("shareText");
            // Any other isCopy value, including "false", shows nothing and leaves the call
            // unanswered.
            if (isCopy.equals("true")) {
                new AlertDialog.Builder(getBridgeWebView().getContext()).setTitle(title).setMessage(conText)
                        .setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialoginterface, int i) {
                                CopyDoorPwdEvent copyDoorPwdEvent = new CopyDoorPwdEvent(getBridgeWebView());
                                copyDoorPwdEvent.setData(conText);
                                copyDoorPwdEvent.setFunction(function);
                                LoveBus.getLovelySeat().post(copyDoorPwdEvent);
                            }
                        }).setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareDoorPwdEvent shareDoorPwdEvent = new ShareDoorPwdEvent(getBridgeWebView());
                        shareDoorPwdEvent.setData(shareText);
                        shareDoorPwdEvent.setFunction(function);
                        LoveBus.getLovelySeat().post(shareDoorPwdEvent);
                    }
                }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface anInterface, int i) {
                        return;
                    }
                }).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
