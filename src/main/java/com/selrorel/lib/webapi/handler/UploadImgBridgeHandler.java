/*
 * Turns the page's "uploadImg" request into an array of image URLs and posts it on the event bus,
 * with the callback and web view, for a subscriber to handle and answer.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.UploadPhotoBridgeHandlerEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImgBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        String imgUrl = null;
        try {
            imgUrl = new JSONObject(data).getString("pics");
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns without replying when pics is missing or the data is not valid JSON.
            return;
        }
        // image URLs arrive as one comma-separated string
        String[] split = imgUrl.split(",");
        LoveBus.getLovelySeat().post(new UploadPhotoBridgeHandlerEvent(split, function, getBridgeWebView()));
    }

    @Override
    public String getHandlerName() {
        return "uploadImg";
    }
}
