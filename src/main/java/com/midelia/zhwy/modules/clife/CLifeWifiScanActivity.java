/*
 * Runs the device bind with the Wi-Fi name, password and product chosen on the previous screen,
 * and shows its progress, failure or success. onCreate starts the rotating scan animation, then
 * startWifiScan reads the intent extras and starts the bind. The bind callbacks switch between the
 * scan, ripple, failure and success layouts. On success the ripple fades out, and after a delay
 * this screen and the earlier screens of the flow are finished through ActivityManager. onDestroy
 * stops the bind.
 */
package com.midelia.zhwy.modules.clife;

import android.os.Bundle;
import android.os.Handler;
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
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.api.HetWifiBindApi;
import com.calsalio.open.lib.callback.HetWifiBindState;
import com.calsalio.open.lib.callback.IWifiBind;
import com.calsalio.open.lib.model.DeviceModel;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.widget.RippleBackground;

public class CLifeWifiScanActivity extends ToolbarActivity {
    private static final String TAG = CLifeWifiScanActivity.class.getSimpleName();
    @Bind(R.id.iv_rotate)
    ImageView mIvRotate;
    @Bind(R.id.progress_num)
    TextView mProgressNum;
    @Bind(R.id.ll_bind_scan)
    LinearLayout mLlBindScan;
    @Bind(R.id.centerImage)
    ImageView mCenterImage;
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

    /**
     * Both are filled from the extras written by CLifeWifiBindActivity.gotoScanActivity under
     * "wifi" and "data".
     */
    private SSidInfoBean sSidInfoBean;
    private DeviceProductBean currentDevice;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wifi_scan;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with ActivityManager is what lets showBindSuccess later finish this screen
        // by class.
        ActivityManager.getInstance().addActivity(this);
        ButterKnife.bind(this);
        setTitle("扫描中");
        initWifiScan();
        startWifiScan();
    }

    private void startWifiScan() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sSidInfoBean = (SSidInfoBean) extras.getSerializable("wifi");
            currentDevice = (DeviceProductBean) extras.getSerializable("data");
        }

        // The SSID and password come straight from the bean saved by the previous screen. The
        // product id is turned into a string by concatenating it with "".
        HetWifiBindApi.getInstance().startBind(this, sSidInfoBean.getSsid(), sSidInfoBean.getPass(), "" + currentDevice
                .getProductId(), new IWifiBind() {
            @Override
            public void onStatus(HetWifiBindState status, String msg) {
            }

            @Override
            public void onFailed(int id, String msg) {
                // The failure id is not used; only the message is logged before the fail layout is
                // shown.
                Log.d(TAG, "onFailed: msg:" + msg);
                showBindFail();
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                showBindSuccess();
            }

            @Override
            public void onProgress(int id, int progress) {
                // 1：显示进度数值；2：切换到绑定动画
                if (1 == id) {
                    // The progress value is shown as plain text with no unit. Ids other than 1 and
                    // 2 change nothing.
                    mProgressNum.setText("" + progress);
                } else if (2 == id) {
                    showBindDialog();
                }
            }
        });
    }

    private void initWifiScan() {
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.scan_outer_progress);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator replaces the default easing, so the spin keeps a constant speed
        // with no speed-up or slow-down.
        rotate.setInterpolator(lin);
        mIvRotate.setAnimation(rotate);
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
        HetWifiBindApi.getInstance().stopBind();
    }

    private void showBindFail() {
        // Layout changes are skipped once the activity is finishing.
        if (!this.isFinishing()) {
            disableTextProgress();

            mLlBindFail.setVisibility(View.VISIBLE);
            mRlRipple.setVisibility(View.GONE);
            mLlBindScan.setVisibility(View.GONE);
        }
    }

    private void showBindSuccess() {
        if (!this.isFinishing()) {
            disableTextProgress();
            // Fades the ripple from full to 10% opacity over 1000 ms. The success layout appears
            // when the fade ends, and the flow's screens close 2000 ms after that, about 3 seconds
            // after onSuccess.
            AlphaAnimation animation = new AlphaAnimation(1, 0.1f);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlRipple.setVisibility(View.GONE);
                    mLlBindFail.setVisibility(View.GONE);
                    mLlBindSuccess.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Closes this screen and the three earlier screens of the flow by
                            // class through ActivityManager.
                            ActivityManager.getInstance().finishActivity(CLifeWifiScanActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeWifiBindActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeDevcieListActivity.class);
                            ActivityManager.getInstance().finishActivity(CLifeAddDeviceActivity.class);
                        }
                    }, 2000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The ripple's own animation is stopped before the fade starts on the same view.
            mRlRipple.stopRippleAnimation();
            mRlRipple.startAnimation(animation);

        }
    }

    private void disableTextProgress() {
        // Hides the scan layout that holds the progress number. The check skips the call when the
        // layout is already GONE.
        if (mLlBindScan.getVisibility() != View.GONE) {
            mLlBindScan.setVisibility(View.GONE);
        }
    }

    private void showBindDialog() {

        // Bind progress id 2 lands here. The scan and failure layouts are hidden, the ripple is
        // shown and started, and the product name becomes the caption when the product is known.
        mLlBindScan.setVisibility(View.GONE);
        mLlBindFail.setVisibility(View.GONE);
        mRlRipple.setVisibility(View.VISIBLE);

        mRlRipple.startRippleAnimation();


        if (currentDevice != null) {
            mTvCaption.setText("" + currentDevice.getProductName());
        }
    }


}
