package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ActionBridgeHandlerEvent;
import com.selrorel.lib.webapi.vo.DoActionVo;

/**
 * 执行动作
 */
public class ActionBridgeHandler extends BaseBridgeHandler {

    /**
     * Key names for the fields of a doAction payload; TYPE_COLOR is the key for the navigation bar
     * colour.
     */
    public static final String TITLE_FLAG = "title";
    public static final String URL_FLAG = "url";
    public static final String TYPE_FLAG = "type";
    public static final String TYPE_COLOR = "nviBarColor";
    public static final String SPECIAL_TYPE_FLAG = "specialType";

    @Override
    public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        // Gson returns null for an empty payload, and such a payload is not acted on. Unknown fields
        // are ignored.
        DoActionVo doActionVo = null;
        try {
            doActionVo = gson.fromJson(data, DoActionVo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (doActionVo != null) {
            LoveBus.getLovelySeat().post(new ActionBridgeHandlerEvent(doActionVo.getUrl(), doActionVo.getType(), doActionVo.getTitle(), doActionVo.getSpecialType(), getBridgeWebView()));
        }
        // The page gets "ok" once the payload is handled, not when a subscriber has handled it.
        function.onCallBack("ok");
    }

    @Override
    public String getHandlerName() {
        return "doAction";
    }
}
