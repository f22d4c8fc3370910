/*
 * Shows a web page in a WebView and, when the next button is pressed, makes sure Bluetooth is on
 * before opening CLifeBleBindActivity with the product id and name this screen was started with.
 * The url, id and name come from intent extras read once in initData. The page is loaded there and
 * again on every onResume while a network is available, and the web view is hidden when no network
 * is available.
 */
package com.midelia.zhwy.modules.clife;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.basic.utils.NetworkUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public class CLifeBleScanActivity extends ToolbarActivity {
    @Bind(R.id.ble_webview)
    WebView mBleWebview;
    @Bind(R.id.bind_next)
    Button mBindNext;
    private WebSettings mWebSetting;
    private String mUrl;
    private String mProductId;
    private String mProductName;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Keys must match initData; here the product id travels under data, not under productId as in
     * the bind screen.
     */
    public static void start(Context context, String url, String id, String name) {
        Intent intent = new Intent(context, CLifeBleScanActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_clife_ble_scan;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setTitle("打开蓝牙");
        initWebView();
        initData();
    }

    /**
     * Turns off caching, enables JavaScript and DOM storage, keeps zoom off and fits wide pages to
     * the screen. On Lollipop and later, http content inside https pages is also allowed to load.
     */
    private void initWebView() {
        mBleWebview.setHorizontalScrollBarEnabled(false);
        mWebSetting = mBleWebview.getSettings();
        mWebSetting.setDefaultTextEncodingName("GBK");
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setSupportZoom(false);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mBleWebview.setWebViewClient(new WebViewClient() {

            @Override//证书校验失败时取消加载
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * A missing or empty url skips loading. The default adapter is fetched once here and reused by
     * every later press of the next button.
     */
    private void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mProductId = intent.getStringExtra("data");
        mProductName = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(mUrl)) {
            mBleWebview.loadUrl(mUrl);
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because initData has already loaded the url, the first resume loads it a second time,
        // and each later resume reloads it after returning from another screen.
        if (NetworkUtil.isNetworkAvailable(getActivityContext())) {
            mBleWebview.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mUrl)) {
                mBleWebview.loadUrl(mUrl);
            }
        } else {
            mBleWebview.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.bind_next)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_next:
                // 蓝牙是否打开，没有打开就强制打开
                if (!mBluetoothAdapter.isEnabled()) {
                    // enable() only requests the change and returns before the adapter is on. This
                    // press therefore does not open the bind screen; a later press does, once
                    // isEnabled reports true.
                    mBluetoothAdapter.enable();
                } else {
                    CLifeBleBindActivity.startBindActivity(this, mProductId, mProductName);
                }
                break;
            default:
                break;
        }
    }
}
