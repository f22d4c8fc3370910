/*
 * Opens the device's messaging app addressed to the recipient passed as raw data, with an empty
 * message body.
 */
package com.selrorel.lib.webapi.handler;

import android.content.Intent;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.webapi.BaseBridgeHandler;

public class SmsBridgeHandler extends BaseBridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Uri uri = Uri.parse("smsto:"+data);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", "");
        getBridgeWebView().getContext().startActivity(intent);
        // "ok" is sent as soon as the compose screen is launched, not after any message is sent.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "sendMessage";
    }
}
