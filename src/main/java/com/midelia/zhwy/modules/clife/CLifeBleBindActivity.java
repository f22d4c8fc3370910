/*
 * Runs the Bluetooth bind flow for one product: onCreate starts a scan-and-bind session through
 * HetCommonBleBindApi with the product id from the intent, and one callback object drives the
 * screen from then on. Scan progress updates a number, scan results fill a device list, and
 * tapping an item sends that device to bindToServer. Bind progress switches to a ripple view, and
 * success or failure swaps in the matching panel. On success the ripple fades, the success panel
 * shows, and a second later this activity and three others registered in ActivityManager are
 * finished.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calsalio.basic.utils.ActivityManager;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.api.HetCommonBleBindApi;
import com.calsalio.open.lib.callback.ICommonBleBind;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.ui.clife.adapter.CLifeBleDevcieAdapter;
import com.midelia.zhwy.ui.interfaceui.AdapterListenerInterface;
import com.midelia.zhwy.widget.RippleBackground;

import java.util.List;

public class CLifeBleBindActivity extends ToolbarActivity {

    private static final String TAG = CLifeBleBindActivity.class.getSimpleName();

    /**
     * Values of the type argument to onProgress: 1 means value is a scan progress number shown in
     * mProgressNum, and 2 means binding has begun and the ripple view replaces the list.
     */
    public static final int SCAN_PROGESS = 1;
    public static final int BIND_PROGESS = 2;
    @Bind(R.id.progress_num)
    TextView mProgressNum;
    @Bind(R.id.tv_caption)
    TextView mTvCaption;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.rl_ripple)
    RippleBackground mRlRipple;
    @Bind(R.id.ll_bind_success)
    LinearLayout mLlBindSuccess;
    @Bind(R.id.ll_bind_fail)
    LinearLayout mLlBindFail;
    @Bind(R.id.ble_device_rv)
    RecyclerView mBleDeviceRv;
    @Bind(R.id.iv_rotate)
    ImageView mIvRotate;
    @Bind(R.id.ll_bind_scan)
    LinearLayout mLlBindScan;
    /**
     * Device last tapped in the scan list, stored before bindToServer so showBindDialog can show
     * its product name; it stays null until the first tap.
     */
    private DeviceProductBean mDeviceProductBean;
    /**
     * Name passed in through the intent; it is written onto every scanned device, replacing
     * whatever product name the scan result carried.
     */
    private String mDeviceName;

    /**
     * startBleScan reads these extras back under the same keys, productId and name, so both sides
     * must use identical key strings.
     */
    public static void startBindActivity(Context context, String id, String name) {
        Intent intent = new Intent(context, CLifeBleBindActivity.class);
        intent.putExtra("productId", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_ble_bind;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered so showBindSuccess can later finish it by class.
        // ButterKnife.bind must run before initBleScan, which sets the animation on the bound
        // mIvRotate.
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setTitle("扫描中");
        initBleScan();
        startBleScan();
    }

    /**
     * mDeviceName is read before startBind is called, so it is already set by the time
     * onScanDevices copies it onto the results.
     */
    private void startBleScan() {
        String productId = getIntent().getStringExtra("productId");
        mDeviceName = getIntent().getStringExtra("name");
        HetCommonBleBindApi.getInstance().startBind(this, productId, mICommonBleBind);
    }

    /**
     * Attaches the outer progress animation to mIvRotate; setting a LinearInterpolator overrides
     * any easing in the resource so the rotation rate stays constant.
     */
    private void initBleScan() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_outer_progress);
        animation.setInterpolator(new LinearInterpolator());
        mIvRotate.setAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the session started in onCreate whenever the screen is destroyed, whether binding
        // succeeded, failed or never finished.
        HetCommonBleBindApi.getInstance().stopBind();
    }

    /**
     * 蓝牙绑定回调
     */
    ICommonBleBind mICommonBleBind = new ICommonBleBind() {
        @Override
        public void onScanDevices(int code, List<DeviceProductBean> devices) {
            // A nonzero code, a null list and an empty list all count as failure and show the fail
            // panel. For example, code 0 with three devices renames all three to mDeviceName, logs
            // each one and lists them.
            if (code == 0 && devices != null && devices.size() > 0) {
                for (DeviceProductBean deviceProductBean : devices) {
                    deviceProductBean.setProductName(mDeviceName);
                    Log.d(TAG, "onScanDevices: " + deviceProductBean.toString());
                }
                showScanSucess(devices);
            } else {
                showBindFail();
            }
        }

        @Override
        public void onFailed(int errId, String msg) {
            // Every error id leads to the same fail panel; errId and msg are not shown to the
            // user.
            showBindFail();
        }

        @Override
        public void onSuccess(DeviceModel deviceModel) {
            showBindSuccess();
        }

        @Override
        public void onProgress(int type, int value) {
            // Any other type value is ignored. For SCAN_PROGESS the value is shown as plain text,
            // so 42 becomes "42"; for BIND_PROGESS the value is not used.
            if (SCAN_PROGESS == type) {
                mProgressNum.setText("" + value);
            } else if (BIND_PROGESS == type) {
                showBindDialog();
            }
        }
    };

    /**
     * The scan panel is hidden and the list is shown even when the list is empty; only a non-empty
     * list gets a layout manager and an adapter.
     */
    private void showScanSucess(List<DeviceProductBean> scanDevices) {
        mLlBindScan.setVisibility(View.GONE);
        mBleDeviceRv.setVisibility(View.VISIBLE);
        if (null != scanDevices && !scanDevices.isEmpty()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mBleDeviceRv.setLayoutManager(linearLayoutManager);
            final CLifeBleDevcieAdapter devcieAdapter = new CLifeBleDevcieAdapter();
            devcieAdapter.setOnItemClickListener(new AdapterListenerInterface.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The adapter's list is the same scanDevices list assigned below, so position
                    // indexes scan order. The pick is stored before bindToServer so the caption
                    // can show its name once bind progress arrives.
                    mDeviceProductBean = devcieAdapter.mProductBeans.get(position);
                    HetCommonBleBindApi.getInstance().bindToServer(mDeviceProductBean);
                }
            });
            devcieAdapter.mProductBeans = scanDevices;
            mBleDeviceRv.setAdapter(devcieAdapter);
        }
    }

    private void showBindFail() {
        // Skipped once the activity is finishing, so late callbacks do not change its views;
        // otherwise only the fail panel is left visible.
        if (!isFinishing()) {
            disableTextProgress();
            mLlBindFail.setVisibility(View.VISIBLE);
            mRlRipple.setVisibility(View.GONE);
            mLlBindScan.setVisibility(View.GONE);
            mBleDeviceRv.setVisibility(View.GONE);
        }
    }

    private void showBindSuccess() {
        if (!isFinishing()) {
            disableTextProgress();
            // Fades the ripple view from full opacity to 10% over 1000 ms. When the fade ends, the
            // success panel is shown, and 1000 ms later the bind, scan, add-device and device-list
            // activities are finished by class.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1F);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlRipple.setVisibility(View.GONE);
                    mLlBindFail.setVisibility(View.GONE);
                    mBleDeviceRv.setVisibility(View.GONE);
                    mLlBindSuccess.setVisibility(View.VISIBLE);
                    // The animation listener runs on the UI thread, so this Handler posts the
                    // close-down back to the main looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.getInstance().finishActivity(CLifeBleBindActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeBleScanActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeAddDeviceActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeDevcieListActivity.class);
                        }
                    }, 1000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The ripple's own animation is stopped before the fade starts on the same view, so
            // the two do not run together.
            mRlRipple.stopRippleAnimation();
            mRlRipple.startAnimation(animation);
        }
    }

    /**
     * Hides the scan progress panel only if it is still showing; calling it again when the panel
     * is already gone changes nothing.
     */
    private void disableTextProgress() {
        if (mLlBindScan.getVisibility() != View.GONE) {
            mLlBindScan.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves only the ripple view visible and starts it. The caption changes only when a device
     * was tapped; while mDeviceProductBean is null it keeps its previous text.
     */
    private void showBindDialog() {
        mLlBindScan.setVisibility(View.GONE);
        mLlBindFail.setVisibility(View.GONE);
        mBleDeviceRv.setVisibility(View.GONE);
        mRlRipple.setVisibility(View.VISIBLE);
        mRlRipple.startRippleAnimation();
        if (mDeviceProductBean != null) {
            mTvCaption.setText("" + mDeviceProductBean.getProductName());
        }
    }
}
