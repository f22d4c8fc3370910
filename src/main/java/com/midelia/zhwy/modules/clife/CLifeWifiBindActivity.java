/*
 * Collects the Wi-Fi name and password needed to put a device on the network, then hands them to
 * CLifeWifiScanActivity. start packs the product bean and a guide page URL into a nested bundle,
 * which initData reads after the web view is configured. A status listener on the bind library's
 * Wi-Fi input API fills the SSID and password fields. A text watcher and an input filter keep the
 * next button in step with the password and the connection. Tapping next stores the password
 * through the same API and starts the scan screen with the result.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.NetworkUtil;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.basic.utils.StringUtils;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;
import com.calsalio.ui.sdk.BaseAbstractDialog;
import com.calsalio.ui.sdk.CommonDialog;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.widget.HidePwdEditText;

public class CLifeWifiBindActivity extends ToolbarActivity {

    private WebSettings mWebSetting;
    @Bind(R.id.bind_webview)
    WebView     mBindWebview;
    @Bind(R.id.ssid)
    TextView    mSsid;
    @Bind(R.id.switch_wifi)
    RelativeLayout mSwitchWifi;
    @Bind(R.id.pass)
    HidePwdEditText     mPass;
    @Bind(R.id.remeber)
    CheckBox    mRemeber;
    @Bind(R.id.bind_next)
    Button      mBindNext;
    private DeviceProductBean mDeviceProductBean;
    private String            mGudieUrl;
    @Bind(R.id.iv_jump_setting)
    ImageView mIvJumpSetting;
    private CommonDialog mCommonDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_wifi;
    }

    /**
     * Extras are nested under the key "bundle" instead of being set directly on the intent, which
     * is why initData reads them with getBundleExtra("bundle"). The product bean must be
     * Serializable to travel this way.
     */
    public static void start(Context context, DeviceProductBean deviceProductBean, String gudieUrl) {
        Intent mIntent = new Intent(context, CLifeWifiBindActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("data", deviceProductBean);
        mBundle.putString("url", gudieUrl);
        mIntent.putExtra("bundle", mBundle);
        context.startActivity(mIntent);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setTitle("配置wifi");
        //设置webview
        initWebView();
        // initWebView runs first so caching, JavaScript and SSL handling are set before initData's
        // first loadUrl. initView attaches the password watcher and filter before the status
        // listener can call setText, so a filled-in password is filtered and updates the next
        // button.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the return from system settings, so
        // the SSID is re-read and the guide page reloaded. Without a network the web view is
        // INVISIBLE, not GONE, and keeps its layout space.
        if (NetworkUtil.isNetworkAvailable(getActivityContext())) {
            mBindWebview.setVisibility(View.VISIBLE);
            obtainCurrentWifi();
            if (!StringUtils.isNull(mGudieUrl)) {
                mBindWebview.loadUrl(mGudieUrl);
            }
        } else {
            mBindWebview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the nested bundle written by start: "data" is the product later forwarded to the
        // scan screen, and "url" is the guide page, loaded only when not null or empty.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mDeviceProductBean = (DeviceProductBean) bundle.getSerializable("data");
        mGudieUrl = bundle.getString("url");
        if (!StringUtils.isNull(mGudieUrl)) {
            mBindWebview.loadUrl(mGudieUrl);
        }
        obtainCurrentWifi();
    }

    private void obtainCurrentWifi() {
        // The success lambda fills the SSID and password from the reported status and shows null
        // parts as empty text.
        HeTBindApi.getInstance().getWiFiInputApi().setOnWiFiStatusListener(this,
                hetWiFiStatusBean -> {
                    if (hetWiFiStatusBean != null) {
                        mSsid.setText(hetWiFiStatusBean.getSsid() == null ? "" : hetWiFiStatusBean.getSsid());
                        mPass.setText(hetWiFiStatusBean.getPass() == null ? "" : hetWiFiStatusBean.getPass());
                        // The reported password stays visible only while the "savePwd" preference
                        // is true. Otherwise the field is cleared right after being filled, so the
                        // user must retype it.
                        if (!SharePreferencesUtil.getBoolean(this, "savePwd")) {
                            mPass.setText("");
                        }
                    }
                }, throwable -> {
                    // The error path acts only when an SSID is currently shown: it clears both
                    // fields and calls checkWiFiStatus, which may disable next and prompt. With an
                    // empty SSID the error is ignored.
                    CharSequence text = mSsid.getText();
                    if (!TextUtils.isEmpty(text)) {
                        mSsid.setText("");
                        mPass.setText("");
                        checkWiFiStatus();
                    }
                });
        // The checkbox mirrors the "savePwd" preference and writes each change back to it. Its
        // state is also what gotoScanActivity passes to saveWiFiPassword.
        mRemeber.setChecked(SharePreferencesUtil.getBoolean(this, "savePwd"));
        mRemeber.setOnCheckedChangeListener((buttonView, isChecked) -> SharePreferencesUtil.putBoolean(this, "savePwd", isChecked));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HeTBindApi.getInstance().getWiFiInputApi().onDestroy();
    }

    //检查WiFi是否已连接
    private void checkWiFiStatus() {
        // Only ever disables next; enabling is left to the password watcher. When Wi-Fi is not
        // connected, the prompt's confirm opens system settings and its cancel callback does
        // nothing. When connected, next is disabled only if the password field is empty.
        if (!Utils.isWifiConnected(this)) {
            mBindNext.setEnabled(false);
            showTitleMsgTwoButtonAlertDialog("温馨提示", "请检查WIFI是否连接正常", "好的", new BaseAbstractDialog.CommonDialogCallBack
                    () {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(String... args) {
                    gotoWiFiSetting();
                }
            });
        } else {
            if (mPass != null) {
                String pass = mPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    mBindNext.setEnabled(false);
                }
            }
        }
    }

    private void gotoWiFiSetting() {
        // API levels above 10 open the general settings screen, and 10 and below open the wireless
        // settings screen.
        if (android.os.Build.VERSION.SDK_INT > 10) {  //for Android 2.3 above
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {//for Android 2.3 below
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    private void showTitleMsgTwoButtonAlertDialog(String title, String msg, String yesText, BaseAbstractDialog.CommonDialogCallBack
            commonDialogCallBack) {
        // An existing dialog is dismissed and reconfigured instead of a second one being created,
        // so repeated Wi-Fi errors reuse one prompt.
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        } else {
            mCommonDialog = new CommonDialog(this);
        }
        mCommonDialog.setDialogType(CommonDialog.DialogType.TitleWithMes);
        mCommonDialog.setTitle(title);
        mCommonDialog.setMessage(msg);
        mCommonDialog.setConfirmText(yesText);
        mCommonDialog.setTitleGravity(Gravity.CENTER);
        mCommonDialog.setMessageGravity(Gravity.CENTER);
        mCommonDialog.setCanceledOnTouchOutside(false);
        mCommonDialog.setCancleText("取消");
        mCommonDialog.setCommonDialogCallBack(commonDialogCallBack);
        mCommonDialog.show();
    }

    private void initView() {
        mBindNext.setEnabled(true);
        try {
            mPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Utils.isChineseChar(s.toString())) {
                        mBindNext.setEnabled(false);
                    } else {
                        mBindNext.setEnabled(true);
                    }
                    if (s != null) {
                        // The length rule sets the state after the check above, so it decides the
                        // result. For example, 1 to 7 characters disables next, while 0, or 8 and
                        // more, enables it. An empty password is then rejected in gotoScanActivity
                        // instead.
                        if (s.length() < 8 && s.length() != 0) {
                            mBindNext.setEnabled(false);
                        } else {
                            mBindNext.setEnabled(true);
                        }
                    } else {
                        mBindNext.setEnabled(false);
                    }

                    // Applied last, so a missing Wi-Fi connection disables next whatever the
                    // password is.
                    if (!Utils.isWifiConnected(CLifeWifiBindActivity.this)) {
                        mBindNext.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Any insertion that Utils.isChineseChar flags is replaced with an empty string and
            // never reaches the field. This holds whether it was typed or came from setText in the
            // status listener. Other input passes unchanged, and every call is logged with its
            // ranges.
            mPass.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                Logc.d(source + "-start-" + start + "-end-" + end + "-dstart-" + dstart + "-dend-" + dend);
                if (Utils.isChineseChar(source.toString())) {
                    return "";
                } else {
                    return source;
                }
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        mBindWebview.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebSetting = mBindWebview.getSettings();//获取WebSettings对象
        // GBK is used for pages that declare no encoding. LOAD_NO_CACHE makes each load of the
        // guide go to the network.
        mWebSetting.setDefaultTextEncodingName("GBK");
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存，直接从网络获取
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);//在HTML代码自动弹出新窗口
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setSupportZoom(false);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check. It lets HTTPS
        // pages load HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mBindWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //加载网页出现证书错误时不允许连接到html页面
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

    }


    @OnClick({R.id.bind_next, R.id.iv_jump_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_next:
                gotoScanActivity();
                break;
            case R.id.iv_jump_setting:
                gotoWiFiSetting();
                break;
        }

    }

    /**
     * 跳转到wifi扫描界面
     */
    private void gotoScanActivity() {
        // The Chinese-character check gets its own message before the empty check. Only a
        // non-empty, non-Chinese password is saved and forwarded.
        String pass = mPass.getText().toString();
        if (Utils.isChineseChar(pass)) {
            Toast.makeText(this, "密码不允许中文，请输入密码！", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isNull(pass)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            boolean isSave = mRemeber.isChecked();
            // saveWiFiPassword takes the password and the remember flag and returns the SSID and
            // password bean that the scan screen binds with.
            SSidInfoBean mWifiBean = HeTBindApi.getInstance().getWiFiInputApi().saveWiFiPassword(pass, isSave);

            Bundle mBundle = new Bundle();
            // "wifi" and "data" go directly into the intent extras, matching
            // getIntent().getExtras() in CLifeWifiScanActivity.
            mBundle.putSerializable("wifi", mWifiBean);
            mBundle.putSerializable("data", mDeviceProductBean);
            Intent mIntent = new Intent(this, CLifeWifiScanActivity.class);
            if (mBundle != null) {
                mIntent.putExtras(mBundle);
            }
            startActivity(mIntent);
        }
    }

}
