package com.lanvirel.service.connection.wifi.steps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the Wi-Fi setup flow. A host shows the page in its container and is told where the
 * flow goes next: another step, a retry from the start, or the end of the setup.
 */
public abstract class ConfigSteps {

    public enum ConfigStep {
        STEP_MULTICAST_CONFIG_STEP,
        STEP_AP_CONFIG_STEP,
        STEP_BLE_COMBO_CONFIG,
        STEP_CONNECT_AP_ERROR,
        STEP_SEND_ROUTER_INFO_ERROR,
        STEP_SUCCESS
    }

    /** The screen that shows the pages and runs the flow. */
    public interface Host {
        /** The page asks to leave for {@code step}. */
        void onStepChanged(ConfigSteps from, ConfigStep step);

        /** The page starts the setup over. */
        void onRetry(ConfigSteps from);

        /** The page ends the setup; {@code closeAll} also closes the screens that opened it. */
        void onFinish(ConfigSteps from, boolean closeAll);
    }

    protected Context mContext;
    private Host mHost;
    private ViewGroup mContainer;
    private View mContentView;
    /**
     * Bound to the main looper, so messages sent from any thread reach handleMessage on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ConfigSteps.this.handleMessage(msg);
        }
    };

    /** Shows the page in {@code container}. */
    public void show(Context context, ViewGroup container, Host host) {
        mContext = context;
        mContainer = container;
        mHost = host;
        // Runs after the container and host are set, so setContentLayout and the step calls can
        // use them.
        initContent(context);
    }

    public abstract ConfigStep getStep();

    public abstract void handleMessage(Message msg);

    /** Builds the page; by default through {@link #show2}. */
    public void initContent(Context context) {
        show2(context);
    }

    public void show2(Context context) {
    }

    /** Inflates {@code layoutId} into the host's container and binds its views. */
    protected void setContentLayout(Context context, int layoutId) {
        // attachToRoot is false so the container's layout params apply without adding the view
        // twice. With a null container, the view is inflated and bound but never shown.
        mContentView = LayoutInflater.from(context).inflate(layoutId, mContainer, false);
        if (mContainer != null) {
            // Clears the previous page's views so only one page shows at a time.
            mContainer.removeAllViews();
            mContainer.addView(mContentView);
        }
        bindViews(mContentView);
    }

    protected void setupLayout(Context context, int layoutId) {
        setContentLayout(context, layoutId);
    }

    protected void bindViews(View view) {
        initViews(view);
    }

    protected void initViews(View parent) {
    }

    public View getContentView() {
        return mContentView;
    }

    public Handler getHandler() {
        return mHandler;
    }

    protected void switchToStep(ConfigStep step) {
        // Before show() has given a host, step changes are ignored.
        if (mHost != null) {
            mHost.onStepChanged(this, step);
        }
    }

    protected void completeStep(ConfigStep step) {
        switchToStep(step);
    }

    /** Goes on with the setup after this page: the same as starting it over from its first step. */
    protected void nextStep() {
        // The host gets onRetry, not onStepChanged, so which page follows is up to the host.
        retry();
    }

    protected void retry() {
        if (mHost != null) {
            mHost.onRetry(this);
        }
    }

    protected void finishConfig(boolean closeAll) {
        if (mHost != null) {
            mHost.onFinish(this, closeAll);
        }
    }

    protected void exitConfig(boolean closeAll) {
        finishConfig(closeAll);
    }

    /** True when the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        // Drops pending messages so none reach a page that is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
