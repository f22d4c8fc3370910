/*
 * Replies to the page's "getUser" call with the object stored under "USER_INFO", serialised to
 * JSON by Gson; the request data plays no part.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.webapi.BaseBridgeHandler;

/**
 * 源生接口 获取用户信息
 */
public class UserInfoBridgeHandler extends BaseBridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        // If the loader returns null, Gson sends the text "null".
        function.onCallBack(gson.toJson(PreferencesLoader.getObject("USER_INFO", Object.class)));
    }

    @Override
    public String getHandlerName() {
        return "getUser";
    }
}
