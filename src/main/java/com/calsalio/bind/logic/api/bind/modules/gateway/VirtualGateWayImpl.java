/*
 * Binds a virtual gateway through the BindFactory contract, with no device work in either step.
 * startScan and startBind return cold Observables that run their checks only when subscribed. Scan
 * emits the data value once its bean passes validation, and bind reports the given device straight
 * back as bound, so stopScan and stopBind have nothing to release. requestHDLInfo fetches gateway
 * details from the local server over HTTP and parses them, but keeps nothing from the reply.
 */
package com.calsalio.bind.logic.api.bind.modules.gateway;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.data.api.utils.CustomHttpApi;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.factory.BindFactory;
import com.calsalio.bind.logic.bean.RouterBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * desc  :   虚拟网关的绑定实现
 */
public class VirtualGateWayImpl extends BindFactory<DeviceProductBean> {


    /**
     * Validates from the outside in: bean, activity, data, router, then a non-empty SSID. The
     * first missing piece ends the scan with onError, so a later check never dereferences a null.
     */
    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> bean, OnScanCallBack<DeviceProductBean> scanCallBack) {

        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (null == bean) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (null == bean.getActivity()) {
                    subscriber.onError(new Exception("BindBean.activity is null"));
                } else if (null == bean.getData()) {
                    subscriber.onError(new Exception("BindBean.data is null"));
                } else if (null == bean.getData().getRouter()) {
                    subscriber.onError(new Exception("indBean.data.router is null"));
                } else if (TextUtils.isEmpty(bean.getData().getRouter().getSsid())) {
                    subscriber.onError(new Exception("BindBean.data.router.ssid is null"));
                } else {
                    try {

                        // Emits the data field as the scan's one result; nothing in this method
                        // assigns it from bean.
                        subscriber.onNext(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } finally {
                        // Runs after onNext and also after the catch's onError, so onCompleted is
                        // the last call on both paths.
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    /**
     * A non-null bean and callback are all it needs; the callback hears onSucess before the
     * subscriber gets the same bean and completes.
     */
    @Override
    public Observable<DeviceProductBean> startBind(final DeviceProductBean bean, final OnBindCallBack<DeviceProductBean> bindCallBack) {
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (null == bean) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (null == bindCallBack) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                } else {
                    bindCallBack.onSucess(bean);
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void stopScan() {

    }

    @Override
    public void stopBind() {

    }

    /**
     * 请求HDL信息
     */
    private void requestHDLInfo() {
        ServerInfoBean server = HeTBindApi.getInstance().getBindApi().getServerBean();
        Map<String, String> params = new HashMap<>();
        params.put("flag", "0");
        // Issues a GET to port 8888 of the server's local IP at /v1/gateway/huawei/hdl, with
        // flag=0 as its only parameter.
        Observable<ResponseBody> bodyObservable = CustomHttpApi.doGet("http://" + server.getLocalServerIp() + ":8888", "/v1/gateway/huawei/hdl", params);
        bodyObservable.subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    // The TypeToken keeps the generic RouterBean type inside ApiResult for Gson; a
                    // read failure from responseBody.string() lands in the IOException catch and
                    // is only printed.
                    ApiResult<RouterBean> rs = (ApiResult<RouterBean>) GsonUtil.getInstance().toObject(json, new TypeToken<ApiResult<RouterBean>>() {
                    }.getType());
                    // A code of 0 marks success, and the router data is read only in that case.
                    if (rs != null && rs.getCode() == 0) {
                        RouterBean rdata = rs.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Request errors are only logged here, with no callback to report them.
                Logc.i(throwable.toString());
            }
        });

    }
}
