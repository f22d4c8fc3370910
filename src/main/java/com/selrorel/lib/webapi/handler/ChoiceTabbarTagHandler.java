/*
 * Posts a ChoiceTabbarTagEvent with the raw payload and the callback when the page calls
 * "choiceTabbarTag". The reply to the page is left to whichever subscriber receives the event.
 */
package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.ChoiceTabbarTagEvent;

public class ChoiceTabbarTagHandler extends BaseBridgeHandler {

    @Override
    public String getHandlerName() {
        return "choiceTabbarTag";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        ChoiceTabbarTagEvent event = new ChoiceTabbarTagEvent();
        event.setData(data);
        event.setFunction(function);
        LoveBus.getLovelySeat().post(event);
    }
}
