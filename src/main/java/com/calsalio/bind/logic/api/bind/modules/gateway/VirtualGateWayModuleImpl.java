/*
 * Polls a local HTTP service once a second for gateway details and reports them through an
 * IDeviceDiscover. startConfig looks up the server, then starts a named thread that repeats
 * requestHDLInfo until stopConfig clears running and interrupts the sleep. Each successful reply
 * copies type, subtype, product id and MAC onto the one DeviceProductBean set from outside and
 * hands it to onDiscover, so the discoverer can get the same object many times. Both setters must
 * be called before startConfig, since neither field is checked for null.
 */
package com.calsalio.bind.logic.api.bind.modules.gateway;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.data.api.utils.CustomHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.bean.RouterBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;

/**
 * desc   : 虚拟网关的配置实现，轮询本地服务获取网关信息
 */

public class VirtualGateWayModuleImpl implements VirtualGateWayFactory<DeviceProductBean> {
    private IDeviceDiscover<DeviceProductBean> deviceDiscover;
    /**
     * Filled in place by each successful poll and passed out as the single discovered item.
     */
    private DeviceProductBean deviceProductBean;
    private Thread thread;
    /**
     * Loop flag read by the polling thread; startConfig sets it true again so a stopped instance
     * can be restarted.
     */
    private boolean running=true;

    public void setDeviceDiscover(IDeviceDiscover<DeviceProductBean> deviceDiscover) {
        this.deviceDiscover = deviceDiscover;
    }

    public void setDeviceProductBean(DeviceProductBean deviceProductBean) {
        this.deviceProductBean = deviceProductBean;
    }

    /**
     * Set by startConfig and read by every poll to build the request URL.
     */
    private ServerInfoBean server;

    @Override
    public void startConfig() throws Exception {
        running=true;
        server = HeTBindApi.getInstance().getBindApi().getServerBean();
        // Without a local IP there is nothing to poll, so the failure is reported and no thread
        // starts.
        if (server == null || server.getLocalServerIp()==null){
            deviceDiscover.onScanFailed(new Exception("server null"));
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (running){
                        requestHDLInfo();
                        // Waits one second between requests; an interrupt from stopConfig breaks
                        // this wait and ends the loop through the catch.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        thread.setName(VirtualGateWayModuleImpl.class.getSimpleName());
        thread.start();
    }

    @Override
    public void stopConfig() {
        // Clearing the flag stops the loop at its next check, and the interrupt cuts short a sleep
        // already in progress.
        running=false;
        if (thread!=null){
            thread.interrupt();
        }
    }

    @Override
    public int getModuleId() {
        return 74;
    }

    @Override
    public void bind(DeviceProductBean deviceBean, final OnBindCallBack callBack) {
        // Tags the device as a gateway and reports success at once on the caller's thread; both
        // arguments must be non-null.
        deviceBean.setModuleType(ModuleType.GATEWAY);
        callBack.onSucess(deviceBean);
    }


    /**
     * 请求HDL信息
     */
    private void requestHDLInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("flag", "0");
        Observable<ResponseBody> bodyObservable = CustomHttpApi.doGet("http://" + server.getLocalServerIp() + ":8888", "/v1/gateway/huawei/hdl", params);
        bodyObservable.subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    ApiResult<RouterBean> rs = (ApiResult<RouterBean>) GsonUtil.getInstance().toObject(json, new TypeToken<ApiResult<RouterBean>>() {
                    }.getType());
                    // A null parse result reports its own message, while a non-zero code or null
                    // data reports the server's msg; polling goes on after either.
                    if (rs == null) {
                        deviceDiscover.onScanFailed(new Exception("result return null"));
                    } else {
                        if (rs.getCode() == 0 && rs.getData() != null) {
                            RouterBean rdata = rs.getData();
                            deviceProductBean.setDeviceTypeId(rdata.getDeviceTypeId());
                            deviceProductBean.setDeviceSubtypeId(rdata.getDeviceSubtypeId());
                            deviceProductBean.setProductId(rdata.getProductId());
                            deviceProductBean.setDeviceMacAddr(rdata.getDeviceMacAddr());
                            deviceDiscover.onDiscover(new DeviceProductBean[]{deviceProductBean});
                        } else {
                            deviceDiscover.onScanFailed(new Exception(rs.getMsg()));
                        }
                    }
                } catch (IOException e) {
                    // A failure reading the body is only printed, so the discoverer hears nothing
                    // for this poll.
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logc.i(throwable.toString());
                // Request errors are logged and also passed to the discoverer as a scan failure.
                deviceDiscover.onScanFailed(throwable);
            }
        });

    }
}
