/*
 * Hosts a bridge web view that loads a URL given in the launch intent and relays native events
 * into the page through named JavaScript handlers. onCreate reads the extras, decides whether the
 * app bar shows and what title it carries, then loads the page. onResume refreshes the page and
 * registers the web view on the LoveBus, and onPause unregisters it. BaseActivity registers the
 * activity itself on the same bus, so its @Subscribe methods pass device, network and
 * public-function events to the page while it lives. Picked images and payment results come back
 * through onActivityResult and go to the page or to a stored callback.
 */
package com.midelia.zhwy.modules.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.webapi.event.ShowFloatHandlerEvent;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.event.DeviceControlResultEvent;
import com.midelia.zhwy.event.DeviceStateEvent;
import com.midelia.zhwy.event.IntranetControlEvent;
import com.midelia.zhwy.event.NetEvent;
import com.midelia.zhwy.event.PublicFnEvent;
import com.midelia.zhwy.event.SendMsgH5;
import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity;
import com.midelia.zhwy.util.ActionHelper;
import com.midelia.zhwy.util.AndroidBug5497Workaround;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.widget.DragFloatActionButton;
import com.lzy.okgo.OkGo;
import com.pingplusplus.android.Pingpp;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CommonWebActivity extends ToolbarActivity {
    public static final String TAG = "CommonWebActivity";
    @Bind(R.id.fab)
    DragFloatActionButton mFab;
    @Bind(R.id.webview_custom)
    BaseBridgeWebView baseBridgeWebView;
    protected String url;
    protected String title;
    /**
     * Charge id saved by setLastFunction and appended to the payment result sent to lastFunction.
     */
    protected String chargeid;
    protected String action;
    protected String type;
    /**
     * Callback waiting for the payment result, set through setLastFunction before the payment
     * activity returns.
     */
    protected CallBackFunction lastFunction;
    private ImageView iv;
    /**
     * Set by IntranetControlEvent; while true, DeviceStateEvent data is not passed to the page.
     */
    private boolean isIntranet = false;
    private String color;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_web;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, because ToolbarActivity sets the content view
        // there and the binder needs the fab and web view to exist.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this,true);
        // The fab stays hidden until a ShowFloatHandlerEvent carrying "true" arrives.
        mFab.setVisibility(View.GONE);
        getExtra();
        init();
        // This runs after init, so a non-empty title extra replaces the title init derived from
        // the action.
        if (title != null && title.length() > 0) {
            setTitle(title);

            // A title equal to the personal information label sets a static flag on
            // BaseWebViewFragment.
            if ("个人资料".equals(title)) {
                BaseWebViewFragment.isPersonnalInfo = true;
            }

        }
    }

    /**
     * Decides app bar visibility and title, then loads the URL. A missing type or any type other
     * than noTitle shows the bar. The action check comes later, so ONE_KEY_HELP or ABNORMAL_REMIND
     * hides the bar whatever the type; for example, a null type with action ONE_KEY_HELP ends with
     * the bar gone.
     */
    private void init() {
        if (type == null) {
            mAppBar.setVisibility(View.VISIBLE);
        } else {
            if ("noTitle".equals(type)) {
                mAppBar.setVisibility(View.GONE);
            } else {
                mAppBar.setVisibility(View.VISIBLE);
            }
        }
        if (action != null) {
            if (action.equals("ONE_KEY_HELP")||action.equals("ABNORMAL_REMIND")) {
                mAppBar.setVisibility(View.GONE);
            }

            setTitle(ActionHelper.WebTitle(action));

        }
        initWebView(url);

    }

    /**
     * A missing extra leaves its field null; init handles a null type or action.
     */
    private void getExtra() {
        Intent intent = getIntent();
        action = intent.getStringExtra("action");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
    }


    @SuppressLint("JavascriptInterface")
    public void initWebView(String url) {
        baseBridgeWebView.loadUrl(url);
        Log.i("webviewUrl", url);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (baseBridgeWebView != null) {
            // Asks the page to refresh with an empty payload each time the activity returns to the
            // foreground; the page's reply is only logged.
            baseBridgeWebView.refresh("", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.d(TAG, "refersh:" + data);
                }
            });
        }
        // Registering here and unregistering in onPause keeps the web view on the bus only while
        // the activity is in the foreground.
        LoveBus.getLovelySeat().register(baseBridgeWebView);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoveBus.getLovelySeat().unregister(baseBridgeWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released after the base class has unregistered the activity from the
        // bus, and then any OkGo requests tagged with this activity are cancelled.
        baseBridgeWebView.destroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when there is no
        // earlier page.
        if (baseBridgeWebView.canGoBack()) {
            baseBridgeWebView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 68) {
            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                BLog.e("   图片路径===    " + images.get(i));
                sb.append("liefengimg://photo/" + images.get(i));
                if (i < images.size() - 1) {
                    sb.append(",");
                }
            }
            String functionName = data.getStringExtra("FunctionName");
            baseBridgeWebView.callHandler(functionName, sb.toString(), new CallBackFunction() {

                @Override
                public void onCallBack(String data) {

                }
            });

        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            // Only a successful return is passed on: lastFunction gets the pay_result string, a
            // space and the saved chargeid, so setLastFunction has to be called before the payment
            // starts.
            if (resultCode == RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                // The error_msg value wx_app_not_installed shows an install prompt, and the result
                // is still passed to the callback.
                if ("wx_app_not_installed".equals(errorMsg)) {
                    showToast("请安装微信");
                }
                lastFunction.onCallBack(result + " " + chargeid);
            }

        }
    }


    /**
     * Stores the callback and charge id that onActivityResult reads when the payment activity
     * returns; a later call replaces both.
     */
    public void setLastFunction(CallBackFunction lastFunction, String chargeid) {
        this.lastFunction = lastFunction;
        this.chargeid = chargeid;
    }

    public CallBackFunction getLastFunction() {
        return lastFunction;
    }

    /**
     * 公共方法接受
     */
    @Subscribe
    public void onPubicFunEvent(PublicFnEvent event) {
        String msg = event.getData();
        // The event payload goes unchanged to the page's publicFn handler, and the event is
        // dropped when there is no web view.
        if (baseBridgeWebView != null)
            baseBridgeWebView.callHandler("publicFn", msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("tag", "===h5公共方法回调" + data);
                }
            });
    }

    /**
     * 设备控制反馈事件
     */
    @Subscribe
    public void onDeviceControlResultEvent(DeviceControlResultEvent deviceControlResultEvent) {
        String msg = deviceControlResultEvent.getData();
        // Same relay pattern as publicFn, aimed at the changeDeviceStatus handler; the page's
        // reply is only logged.
        if (baseBridgeWebView != null)
            baseBridgeWebView.callHandler("changeDeviceStatus", msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("tag", "===控制设备状态反馈h5回调" + data);
                }
            });
    }

    /**
     * 盒子usb状态反馈事件
     */
    @Subscribe
    public void onEventDeviceState(DeviceStateEvent deviceStateEvent) {
        String msg = deviceStateEvent.getData();
        // USB state of the box is dropped while isIntranet is true, as well as when there is no
        // web view.
        if (!isIntranet&&baseBridgeWebView != null)
            baseBridgeWebView.callHandler("deviceState", msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("tag", "=== 盒子usb状态异常h5回调" + data);
                }
            });
    }

    /**
     * 设备注册监听事件
     */
    @Subscribe
    public void onEventSendMs(SendMsgH5 sendMsgH5) {

        String msg = sendMsgH5.getData();
        // Passes device registration state to the page's deviceRegisterState handler.
        if (baseBridgeWebView != null)
            baseBridgeWebView.callHandler("deviceRegisterState", msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("tag", "===设备注册h5回调" + data);
                }
            });
    }

    /**
     * 网络状态改变
     */
    @Subscribe
    public void onNetEvent(NetEvent netEvent) {

        Log.d("tag", "========onNetEvent" + String.valueOf(netEvent.getData()));
        // Only state 1 counts as connected; 0 or any other value tells the page the network is
        // down, using the string false.
        int state = netEvent.getData();
        if (baseBridgeWebView == null) {
            Log.e("", "baseBridgeWebView is null");
            return;
        } else if (state == 1) {
            baseBridgeWebView.changeNetWorkStatus("true");
        } else {
            baseBridgeWebView.changeNetWorkStatus("false");
        }

    }

    /**
     * 内网控制事件
     */
    @Subscribe
    public void IntranetControlEvent(IntranetControlEvent event) {

        int staus = event.getData();
        // With no web view the flag is left as it is; otherwise status 1 turns intranet mode on
        // and any other value turns it off.
        if (baseBridgeWebView == null) {
            BLog.e("com.beini", "baseBridgeWebView is null");
            return;
        } else if (staus == 1) {
            isIntranet = true;
        } else {
            isIntranet = false;
        }
    }

    @Subscribe
    public void showFloatingEvent(ShowFloatHandlerEvent event) {
        String msg = event.getData();
        // An empty payload is only logged, and because it matches neither true nor false the fab
        // keeps its current visibility.
        if (TextUtils.isEmpty(msg)) {
            Log.d(TAG, "showFloatingEvent: null");
        }
        Log.d(TAG, "showFloatingEvent: " + msg);
        if ("true".equals(msg)) {
            mFab.setVisibility(View.VISIBLE);
        } else if ("false".equals(msg)) {
            mFab.setVisibility(View.GONE);
        }
    }


    /**
     * Reached through the view binder's debounced listener; opens the voice control floating
     * window activity.
     */
    @OnClick(R.id.fab)
    public void onClick() {
        startActivity(new Intent(this, VoiceControlFloatingWindowActivity.class));
    }
}
