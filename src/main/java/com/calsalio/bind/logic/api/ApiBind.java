/*
 * Builds and sends the device-binding HTTP requests and returns them as rx Observables. Each
 * public method takes a path from Const.StepPath (one uses a literal), fills a HetParamsMerge with
 * its fields plus the https, signature, access-token and timestamp flags, then calls the matching
 * method on the BindService proxy that createapi makes through RetrofitManager. Methods whose
 * result type is an ApiResult wrapper compose RxSchedulers.io_main, while those returning a bare
 * bean, list or integer compose RxSchedulers._io_main. Only the bind calls and authDevice are
 * signed, and only the three param-value queries go without an access token.
 */
package com.calsalio.bind.logic.api;

import android.text.TextUtils;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.bind.logic.bean.BindSucessBean;
import com.calsalio.bind.logic.bean.ParamValueBean;
import com.calsalio.bind.logic.bean.RouterBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.UserInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceHotProductBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.constant.BindMode;
import com.calsalio.bind.logic.constant.Const;
import com.calsalio.bind.logic.utils.TimeUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ApiBind {
    private static ApiBind instance = null;
    /**
     * Set only by createapi; because getInstance calls createapi before returning, any method
     * reached through getInstance has a proxy to call.
     */
    private BindService api;

    private void createapi() {
        // The OkHttp tag is this class's fully qualified name, so requests made from here carry
        // that tag.
        api = RetrofitManager.getRetrofit(new OkHttpTag(getClass().getName())).create(BindService.class);
    }

    /**
     * The instance is created once with double-checked locking, but the BindService proxy is
     * rebuilt on every call, including calls after the first.
     */
    public static ApiBind getInstance() {
        if (instance == null) {
            synchronized (ApiBind.class) {
                if (instance == null) {
                    instance = new ApiBind();
                }
            }
        }
        instance.createapi();
        return instance;
    }

    /**
     * 设备授权
     */
    public Observable<RouterBean> authDevice(String mac , String productId) {
        // mac and productId are each sent only when non-empty, so a null or "" value leaves the
        // key out of the request instead of sending it blank.
        String path = Const.StepPath.GET_AUTHDEVICE_PATH;
        HetParamsMerge param = new HetParamsMerge();
        if (!TextUtils.isEmpty(mac))
            param.add("mac", mac);
        if (!TextUtils.isEmpty(productId))
            param.add("productId", productId);
        param.setPath(path)
                .isHttps(true)
                .sign(true).accessToken(true).timeStamp(true);
        return api.authDevice(path, param.getParams())
                .compose(RxSchedulers._io_main());
    }

    /**
     * 获取用户信息
     */
    public Observable<UserInfoBean> getUserInfo() {
        String path = Const.StepPath.USER_INFO;
        return api.getUserInfo(path, new HetParamsMerge()
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * Sends the dataVersion of the locally cached DeviceAllDataBean for this userId, with appType
     * fixed at "1".
     */
    public Observable<DeviceAllDataBean> getDeviceAllData(String userId) {
        String path = Const.StepPath.DEVICETYPE_V1_PATH;
        return api.getDeviceAllData(path, new HetParamsMerge()
                .add("appType", "1")
                .add("dataVersion", getDataVersion(userId))
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    public Observable<List<DeviceHotProductBean>> getHotDeviceAllData() {
        // The only path in this class written as a literal rather than taken from Const.StepPath.
        String path = "/v1/device/hotDevice";
        return api.getHotDeviceAllData(path, new HetParamsMerge()
                .add("appType", "1")
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * Turns the cached bean's version into request text, e.g. a cached version of 5 gives "5";
     * when nothing is cached for userId the result is "0".
     */
    private String getDataVersion(String userId) {
        DeviceAllDataBean allDataBean = DeviceAllDataBean.getData(userId);
        String dataVersion;
        if (allDataBean == null) {
            dataVersion = "0";
        } else
            dataVersion = String.valueOf(allDataBean.getDataVersion());
        return dataVersion;
    }

    /**
     * 获取引导界面H5地址
     */
    public Observable<ParamValueBean> getGuideHtmlFiveUrl() {
        // Queries the param-value path with the fixed name "html5" and no access token;
        // getParamValue sends the same request but returns the ApiResult wrapper.
        String path = Const.StepPath.GET_BIND_HTML5_PATH;
        return api.getParamValue(path, new HetParamsMerge().add("name", "html5").setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(false)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * 获取是否已绑定
     */
    public Observable<Integer> isBind(int productId, String mac) {
        String path = Const.StepPath.IS_BIND_V1_PATH;
        // productId is sent as its decimal text and the MAC goes out under the key macAddress, not
        // mac as in the bind calls.
        return api.isBind(path, new HetParamsMerge()
                .add("macAddress", mac)
                .add("productId", String.valueOf(productId))
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * 获取绑定状态
     */
    public Observable<ApiResult<DeviceBean>> getBindStatus1(String deviceId) {
        // Sends exactly the same request as getBindStatus and getBindState; this one and
        // getBindState return the ApiResult wrapper, getBindStatus the bare DeviceBean.
        String path = Const.StepPath.GET_BIND_STATE_PATH;
        return api.getBindState(path, new HetParamsMerge().add("deviceId", deviceId).add("version", "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }

    /**
     * 获取绑定状态
     */
    public Observable<DeviceBean> getBindStatus(String deviceId) {
        String path = Const.StepPath.GET_BIND_STATE_PATH;
        return api.getBindState(path, new HetParamsMerge().add("deviceId", deviceId).add("version", "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }


    /**
     * 对设备进行绑定
     */
    public Observable<BindSucessBean> bind(DeviceProductBean subType) {
        // Picks one of three request shapes from the product bean. For example, bindMode NORMAL
        // with mergeComm 1 and productId 1234 skips the first branch, fails the productId == 0
        // test and is sent by the third branch.
        String path = Const.StepPath.BIND_PATH;
        int mergeType = subType.getMergeComm();
        Observable<BindSucessBean> observable;
        // Standard bind for NORMAL mode with mergeComm 0: deviceId is added only when non-empty,
        // and bindCode only when non-null, so an empty bindCode is still sent.
        if (subType.getBindMode() == BindMode.NORMAL && mergeType == 0) {
            HetParamsMerge params = new HetParamsMerge();
            params.add("productId", String.valueOf(subType.getProductId()));
            params.add("timeZone", TimeUtils.getTimeZoneDiff());
            if (!TextUtils.isEmpty(subType.getDeviceId()))
                params.add("deviceId", subType.getDeviceId());
            params.add("mac", subType.getDeviceMacAddr());
            params.add("version", "1.1");
            if (subType.getBindCode() != null)
                params.add("bindCode", subType.getBindCode());
            observable = api.bind(path, params.setPath(path)
                    .isHttps(true)
                    .sign(true)
                    .accessToken(true)
                    .timeStamp(true).getParams())
                    .compose(RxSchedulers._io_main());
        }else{
            // A productId of 0 selects the QR-code request via api.qrbind, which identifies the
            // device by brand, subtype, type and protocol values instead of a productId and sends
            // no version field.
            if (subType.getProductId() == 0) {//QRcode bind
                HetParamsMerge params = new HetParamsMerge();
                params.add("bindType", String.valueOf(subType.getBindType()));
                params.add("timeZone", TimeUtils.getTimeZoneDiff());
                params.add("mac", subType.getDeviceMacAddr());
                params.add("deviceBrandId", String.valueOf(subType.getBrandId()));
                params.add("deviceSubtypeId", String.valueOf(subType.getDeviceSubtypeId()));
                params.add("deviceTypeId", String.valueOf(subType.getDeviceTypeId()));
                params.add("protocol", String.valueOf(subType.getProtocolVersion()));
                if (subType.getBindCode() != null)
                    params.add("bindCode", subType.getBindCode());
                // This chain sets the path and flags on params; the map actually sent is taken by
                // the separate getParams() call on the next statement, after those flags are in
                // place.
                params.setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true).getParams();
                observable = api.qrbind(path, params.getParams())
                        .compose(RxSchedulers._io_main());
            } else {
                // Same fields as the standard branch, except deviceId is always sent, as "" when
                // the bean has none.
                HetParamsMerge params = new HetParamsMerge();
                params.add("productId", String.valueOf(subType.getProductId()));
                params.add("timeZone", TimeUtils.getTimeZoneDiff());
                params.add("deviceId", TextUtils.isEmpty(subType.getDeviceId()) ? "" : subType.getDeviceId());
                params.add("mac", subType.getDeviceMacAddr());
                params.add("version", "1.1");
                if (subType.getBindCode() != null)
                    params.add("bindCode", subType.getBindCode());
                observable = api.bind(path, params.setPath(path)
                        .isHttps(true)
                        .sign(true)
                        .accessToken(true)
                        .timeStamp(true).getParams())
                        .compose(RxSchedulers._io_main());
            }
        }
        return observable;
    }


    /**
     * 获取绑定配置
     */
    public Observable<ServerInfoBean> getBindConfig() {
        String path = Const.StepPath.GET_BIND_CONFIG_PATH;
        // Carries no request fields beyond what the path and the https, access-token and timestamp
        // flags add.
        return api.getBindConfig(path, new HetParamsMerge().setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * 对设备进行绑定
     */
    public Observable<ApiResult<BindSucessBean>> bind(String mac, String productId, String deviceId) {
        String path = Const.StepPath.BIND_PATH;
        // Sends mac, productId and deviceId unconditionally and, unlike the other bind requests,
        // no timeZone field.
        return api.bind(path, new HetParamsMerge()
                .add("mac", mac)
                .add("productId", productId)
                .add("deviceId", deviceId)
                .add("version", "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(true)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }

    /**
     * 对设备进行绑定
     */
    public Observable<ApiResult<BindSucessBean>> bindDevice(int productId, String mac, String imei) {
        // mac and imei are each optional and skipped when empty; timeZone comes from
        // TimeUtils.getTimeZone as text, where the other bind requests use getTimeZoneDiff.
        String path = Const.StepPath.BIND_PATH;
        HetParamsMerge hetParamsMerge = new HetParamsMerge();
        if (!TextUtils.isEmpty(mac))
            hetParamsMerge.add("mac", mac);
        if (!TextUtils.isEmpty(imei))
            hetParamsMerge.add("imei", imei);
        return api.bind(path, hetParamsMerge
                .add("productId", String.valueOf(productId))
                .add("timeZone", String.valueOf(TimeUtils.getTimeZone()))
                .add("version", "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(true)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }

    /**
     * 获取绑定状态
     */
    public Observable<ApiResult<DeviceBean>> getBindState(String deviceId) {
        String path = Const.StepPath.GET_BIND_STATE_PATH;
        return api.getBindState(path, new HetParamsMerge().add("deviceId", deviceId).add("version", "1.1")
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }


    /**
     * 通过产品ID或设备码获取产品
     */
    public Observable<ApiResult<DeviceProductBean>> getProductByIdOrCode(String productId, String deviceCode) {
        // Either, both or neither of productId and deviceCode may be sent, depending on which are
        // non-empty; getProductByBarCode uses the same path and BindService method with a barCode
        // field instead.
        String path = Const.StepPath.GET_BIND_PRODUCT_CODE_PATH;
        HetParamsMerge param = new HetParamsMerge();
        if (!TextUtils.isEmpty(productId))
            param.add("productId", productId);
        if (!TextUtils.isEmpty(deviceCode))
            param.add("deviceCode", deviceCode);
        param.setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true);
        return api.getProductByIdOrCode(path, param.getParams()).compose(RxSchedulers.io_main());
    }


    /**
     * 获取产品通过条码
     */
    public Observable<ApiResult<DeviceProductBean>> getProductByBarCode(String barCode) {
        String path = Const.StepPath.GET_BIND_PRODUCT_CODE_PATH;
        HetParamsMerge param = new HetParamsMerge();
        if (!TextUtils.isEmpty(barCode))
            param.add("barCode", barCode);
        param.setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true);
        return api.getProductByIdOrCode(path, param.getParams()).compose(RxSchedulers.io_main());
    }

    /**
     * 获取引导界面H5地址
     */
    public Observable<ApiResult<ParamValueBean>> getParamValue() {
        String path = Const.StepPath.GET_BIND_HTML5_PATH;
        return api.getParamValue(path, new HetParamsMerge().add("name", "html5").setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(false)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }

    /**
     * 通过mac获取ProductId
     */
    public Observable<ApiResult<Map>> getProductIdByMac(String mac) {
        // The single MAC string goes out under the plural key macs, and the response is kept as an
        // untyped Map inside ApiResult.
        String path = Const.StepPath.GET_GETPRODUCTIDBYMAC_PATH;
        HetParamsMerge param = new HetParamsMerge();
        if (!TextUtils.isEmpty(mac))
            param.add("macs", mac);
        param.setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true);
        return api.getProductIdByMac(path, param.getParams()).compose(RxSchedulers.io_main());
    }


    /**
     * 获取指定名称的参数值
     */
    public Observable<ParamValueBean> getValueForKey(String value) {
        // Same param-value request as the html5 lookups, but the caller chooses the name.
        String path = Const.StepPath.GET_BIND_HTML5_PATH;
        return api.getParamValue(path, new HetParamsMerge().add("name", value).setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(false)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers._io_main());
    }

    /**
     * bean : 设备具体信息
     * version : 版本号
     * type : 版本类型
     */
    public Observable<ApiResult> setBleVersion(DeviceProductBean bean, String version, int type) {
        // extVersion keeps the caller's version string untouched, while mainVersion is its
        // digits-only number, e.g. "V1.2.3" gives extVersion "V1.2.3" and mainVersion "123".
        String mainVersion;
        String extVersion = version;
        String path = Const.StepPath.SET_BLE_VERSION_PATH;

        //默认只取前6个字符
        mainVersion = parseVersionFromString(version);

        return api.setBleVersion(path, new HetParamsMerge()
                .add("deviceId", bean.getDeviceId())
                .add("extVersion", extVersion)
                .add("mainVersion", mainVersion)
                .add("versionType", String.valueOf(type))
                .add("deviceBrandId", String.valueOf(bean.getBrandId()))
                .setPath(path)
                .isHttps(true)
                .sign(false)
                .accessToken(true)
                .timeStamp(true)
                .getParams()).compose(RxSchedulers.io_main());
    }

    private String parseVersionFromString(String versionOnMcu) {
        int version = 0;
        try {
            if (versionOnMcu.length() > 6) {
                versionOnMcu = versionOnMcu.substring(0, 6);
            }
            versionOnMcu = versionOnMcu.replaceAll("\\.", "");
            versionOnMcu = versionOnMcu.replace("V", "");

            version = Integer.parseInt(versionOnMcu);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return String.valueOf(version);
        }
    }
}
