/*
 * onCreate checks the device, listens on two RxManage keys built from the product id, then asks
 * HetH5Api for the plug-in. The success event loads the plug-in's local page, and creating the
 * page's web view triggers refreshDeviceData. Each send to the device is followed by another
 * refresh, and onDestroy drops both keys.
 */
package com.midelia.zhwy.modules.clife.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.h5.sdk.callback.IAppJavaScriptsInterface;
import com.calsalio.h5.sdk.callback.IH5CallBack;
import com.calsalio.h5.sdk.callback.IMethodCallBack;
import com.calsalio.h5.sdk.manager.HtmlFiveManager;
import com.calsalio.open.lib.api.HetDeviceWifiControlApi;
import com.calsalio.open.lib.api.HetH5Api;
import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.ClifeDeviceDetailsActivity;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.tencent.smtt.sdk.WebView;

/**
 * The control page of a Wi-Fi device (smart light, humidifier, aromatherapy machine): the device's
 * H5 package, fetched through the H5 SDK, in a web view. What the page sends goes to the device as
 * its configuration; the device's configuration and run data that come back are handed to the page.
 * Unbinding the device closes this screen through ActivityManager.
 */
public class H5ControlLedActivity extends BaseActivity implements IAppJavaScriptsInterface {
    private static final String TAG = "H5ControlLedActivity";
    /**
     * The product id is appended to these event keys, so a screen listens only for its own
     * product's plug-in result.
     */
    private static final String URL_SUCCESS = "HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS";
    private static final String URL_FAILED = "HET_EVENT_H5_PLUG_GET_LOCAL_URL_FAILED";

    private DeviceModel mDeviceModel;
    private HtmlFiveManager mHtmlFiveManager;
    private TextView mTvState;
    private String mProductId;

    public static void startH5ControlLedActivity(Context context, DeviceModel device) {
        Intent intent = new Intent(context, H5ControlLedActivity.class);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the device check, so it is in ActivityManager even when the screen finishes
        // at once for a missing device.
        ActivityManager.getInstance().addActivity(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.clife_titile_bg));
        setContentView(R.layout.activity_h5_control);
        mDeviceModel = (DeviceModel) getIntent().getSerializableExtra("device");
        // With no device the screen finishes before mProductId is set, so it stays null and
        // onDestroy skips unregistering.
        if (mDeviceModel == null) {
            showToast("设备信息有误");
            finish();
            return;
        }
        ClifeTitlebar titlebar = (ClifeTitlebar) findViewById(R.id.title_bar);
        titlebar.isSettingVisible(false);
        titlebar.isMorePage(true);
        titlebar.setTitleBarName(mDeviceModel.getDeviceName() == null ? "" : mDeviceModel.getDeviceName());
        titlebar.setOnRightIconClickListener(view -> ClifeDeviceDetailsActivity.start(this, mDeviceModel));
        mTvState = (TextView) findViewById(R.id.tv_h5_state);
        mTvState.setText("控制页面加载中");
        mHtmlFiveManager = new HtmlFiveManager(this, (WebView) findViewById(R.id.h5_webview), this);

        // For example, a product id of 17 gives the key HET_EVENT_H5_PLUG_GET_LOCAL_URL_SUCCESS17.
        mProductId = String.valueOf(mDeviceModel.getProductId());
        // The views are changed inside runOnUiThread, which posts the work to the main thread when
        // the callback runs on another one.
        RxManage.getInstance().register(URL_SUCCESS + mProductId, url -> runOnUiThread(() -> {
            mTvState.setText("");
            // the plug-in's page folder: its start page is index.html
            mHtmlFiveManager.loadUrl("file://" + url + "/index.html");
        }));
        // A failure message becomes the state text; String.valueOf turns a null message into the
        // text null.
        RxManage.getInstance().register(URL_FAILED + mProductId, msg -> runOnUiThread(() -> mTvState.setText(String.valueOf(msg))));
        // The device model is turned into the H5 SDK's DeviceBean by writing it to JSON and
        // reading it back as that type.
        DeviceBean deviceBean = GsonUtil.getInstance().toObject(GsonUtil.getInstance().toJson(mDeviceModel), DeviceBean.class);
        // The result comes back as one of the two registered events, so the registration has to
        // happen before this call.
        HetH5Api.getInstance().getH5ControlPlug(this, deviceBean);
    }

    /** Asks the device for its configuration and run data and hands each to the page. */
    private void refreshDeviceData() {
        // Both requests go out together and return independently; a failure is only logged, and
        // the page keeps whatever it had.
        HetDeviceWifiControlApi.getInstance().getConfigFromDevice(new IHetCallback() {
            @Override
            public void onSuccess(int code, String data) {
                runOnUiThread(() -> mHtmlFiveManager.updateConfigData(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "config: " + code + " " + msg);
            }
        }, mDeviceModel.getDeviceId());
        HetDeviceWifiControlApi.getInstance().getRunFromDevice(new IHetCallback() {
            @Override
            public void onSuccess(int code, String data) {
                runOnUiThread(() -> mHtmlFiveManager.updateRunData(data));
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.d(TAG, "run: " + code + " " + msg);
            }
        }, mDeviceModel.getDeviceId());
    }

    @Override
    public void onWebViewCreate() {
        // Data is asked for only once the web view exists, so the updates have a page to go to.
        refreshDeviceData();
    }

    @Override
    public String getModeJson() {
        return GsonUtil.getInstance().toJson(mDeviceModel);
    }

    @Override
    public void send(String data, IMethodCallBack callBack) {
        // On success the callback is told first, then the device is read back so the page shows
        // the state it ended in; on failure nothing is read back.
        HetDeviceWifiControlApi.getInstance().setDataToDevice(new IHetCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                if (callBack != null) {
                    callBack.onSucess(code, msg);
                }
                refreshDeviceData();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callBack != null) {
                    callBack.onFailed(code, msg);
                }
            }
        }, mDeviceModel.getDeviceId(), data);
    }

    @Override
    public void setTitle(String title) {
        // An empty or null title leaves the title bar as onCreate set it.
        if (!TextUtils.isEmpty(title)) {
            ((ClifeTitlebar) findViewById(R.id.title_bar)).setTitleBarName(title);
        }
    }

    @Override
    public void tips(String msg) {
        showToast(msg);
    }

    @Override
    public void onLoadH5Failed(int errorCode, String errorMessage) {
        mTvState.setText("控制页面加载失败：" + errorMessage);
    }

    @Override
    public void h5SendDataToNative(int code, String path, String data, IH5CallBack callBack) {
        // Any path the page sends or asks for is refused, with the path in the message; the page
        // gets no native data exchange.
        if (callBack != null) {
            callBack.onFailed("not supported: " + path);
        }
    }

    @Override
    public void h5GetDataFromNative(int code, String path, IH5CallBack callBack) {
        if (callBack != null) {
            callBack.onFailed("not supported: " + path);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mProductId is null only when onCreate finished early, and in that case nothing was
        // registered.
        if (mProductId != null) {
            RxManage.getInstance().unregister(URL_SUCCESS + mProductId);
            RxManage.getInstance().unregister(URL_FAILED + mProductId);
        }
    }
}
