/*
 * Fragment that inflates a layout chosen by its arguments, binds the BaseBridgeWebView in it,
 * loads the given URL once and forwards app events to the page. The root view is inflated a single
 * time and reused when the view is recreated. It listens on two buses: LoveBus delivers
 * PublicFnEvent and NetEvent to the otto-annotated methods, which call the page's publicFn and
 * changeNetWorkStatus handlers, and EventBus delivers RefreshLoginDataEvent on the main thread.
 * refresh sends refreshData to the page and runs on every resume while isAutoRefresh is true. The
 * layout id and URL survive recreation through onSaveInstanceState.
 */
package com.midelia.zhwy.modules.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.LogUtils;
import com.midelia.zhwy.event.NetEvent;
import com.midelia.zhwy.event.PublicFnEvent;
import com.midelia.zhwy.event.RefreshLoginDataEvent;
import com.midelia.zhwy.widget.MainToolbarView;
import com.lzy.okgo.OkGo;
import com.squareup.otto.Subscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BaseWebViewFragment extends Fragment {

    public static boolean isPersonnalInfo = false;

    public static final String ROOT_VIEW_ID = "rootViewId";
    public static final String URL = "url";
    public static final String SHOW_LEFT_BTN = "SHOW_LEFT_BTN";
    protected int rootViewId;
    protected String url;
    protected View rootView;
    @Bind(R.id.bridgeWebView)
    protected BaseBridgeWebView baseBridgeWebView;
    protected MainToolbarView mainToolbarView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws when an object is registered twice, hence the check; this registration
        // serves onRefreshLoginData, while LoveBus serves the otto-annotated methods.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LoveBus.getLovelySeat().register(this);

        Bundle args = getArguments();
        if (args != null) {
            rootViewId = args.getInt(ROOT_VIEW_ID, 0);
            // getString with a default returns "" rather than null, so the fallback below triggers
            // only when there were no arguments or the id was 0.
            url = args.getString(URL, "");
        }

        // In that case the state written by onSaveInstanceState replaces the arguments.
        if ((0 == rootViewId || null == url) && savedInstanceState != null) {
            args = savedInstanceState;
            rootViewId = args.getInt(ROOT_VIEW_ID, 0);
            url = args.getString(URL, "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (null != baseBridgeWebView) {
            // Releases the web view before the bus unregistrations and before cancelling OkGo
            // requests that are tagged with this fragment.
            baseBridgeWebView.destroy();
        }

        LoveBus.getLovelySeat().unregister(this);
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the arguments do not supply a usable id.
        outState.putInt(ROOT_VIEW_ID, rootViewId);
        outState.putString(URL, url);
    }

    /**
     * 接受常规调用原生功能的事件
     * @param event
     */
    @Subscribe
    public void onPubicFunEvent(PublicFnEvent event) {
        String msg = event.getData();
        if (null != baseBridgeWebView) {
            baseBridgeWebView.callHandler("publicFn", msg, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Log.d("tag", "===h5公共方法回调" + data);
                }
            });
        }
    }

    /**
     * Payload for the next refresh; onRefreshLoginData sets it and resets it to "" right after, so
     * refreshes triggered by onResume send an empty string.
     */
    private String refreshData = "";
    /**
     * True by default, so every onResume refreshes the page until a RefreshLoginDataEvent turns
     * this off.
     */
    private boolean isAutoRefresh = true;

    public void refresh() {
        LogUtils.e("BaseWebViewFragment", "refresh()");
        if (baseBridgeWebView == null) {
            LogUtils.e("", "baseBridgeWebView is null");
        } else {
            LogUtils.e("BaseWebViewFragment", "refersh:" + refreshData);
            baseBridgeWebView.refresh(refreshData, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    LogUtils.e("BaseWebViewFragment", "refersh:" + data);
                }
            });
        }
    }

    @Subscribe
    public void onNetEvent(NetEvent netEvent) {
        Log.d("tag", "========onNetEvent" + netEvent.getData());
        // Example: data 1 sends "true" to the page; 0 or any other value sends "false".
        int state = netEvent.getData();
        if (baseBridgeWebView == null) {
            Log.e("", "baseBridgeWebView is null");
        } else if (state == 1) {
            baseBridgeWebView.changeNetWorkStatus("true");
        } else {
            baseBridgeWebView.changeNetWorkStatus("false");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is inflated, bound and loaded only once; later calls return the cached
        // view, so the URL is not reloaded when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(rootViewId, container, false);
            ButterKnife.bind(this, rootView);
            initToorbar();
            baseBridgeWebView.loadUrl(url);
            baseBridgeWebView.setTag(url);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before the fragment manager attaches it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("YuePageFragment", "onResume()");
        if (isAutoRefresh()) {
            refresh();
        }
    }

    /**
     * 接收刷新登录数据的事件
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoginData(RefreshLoginDataEvent event) {
        // The event's flag is kept and also decides whether later onResume calls refresh.
        setAutoRefresh(event.isAutoRefresh());
        refreshData = event.getRefreshData();
        if (isAutoRefresh()) {
            refresh();
        }
        // 恢复成空
        refreshData = "";
    }

    protected void initToorbar() {
        mainToolbarView = new MainToolbarView(getContext());
        // Called from onCreateView after binding, so rootView is already set here.
        mainToolbarView.initTitle(rootView);
    }

    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }
}
