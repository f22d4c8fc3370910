package com.selrorel.lib.webapi.handler;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.BaseBridgeHandler;
import com.selrorel.lib.webapi.event.GoHistoricalTrajectoryHandlerEvent;
import com.selrorel.lib.webapi.vo.HistoricalTrajectoryVo;

/**
 * 历史轨迹
 */
public class GoHistoricalTrajectoryHandler extends BaseBridgeHandler {
    @Override
    public String getHandlerName() {
        return "goHistoricalTrajectory";
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        Gson gson = new Gson();
        // Gson returns null for an empty payload; no event is posted in that case.
        // Fields other than the id are dropped.
        HistoricalTrajectoryVo vo = gson.fromJson(data, HistoricalTrajectoryVo.class);
        if (vo != null) {
            LoveBus.getLovelySeat().post(new GoHistoricalTrajectoryHandlerEvent(vo.getId(), getBridgeWebView()));
        }
        // "ok" means the payload was handled, not that the trajectory page opened.
        function.onCallBack("ok");
    }
}
