/*
 * Lock-screen page that shows over the keyguard and lets the user open a door, open settings,
 * enter the app or exit. Views are bound in onCreate, and taps on four of them reach onClick,
 * which passes the door and exit actions to a LockScreenImpl. That presenter reports back through
 * the ILockScreenContract callbacks, and each callback posts its view changes to the UI thread.
 * The door-guard device, if one is present, comes in as a serialized string in the launching
 * intent and is handed to the presenter before any tap.
 */
package com.midelia.zhwy.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.setting.finger.NewMessageRemindActivity;
import com.midelia.zhwy.mvp.presenter.impl.LockScreenImpl;
import com.midelia.zhwy.service.ui.contract.ILockScreenContract;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.vo.BleMsgBean;

public class LockScreenActivity extends BaseActivity implements ILockScreenContract {

    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate sets it to
     * true and nothing shown here resets it.
     */
    public static boolean isLocked = false;
    @Bind(R.id.iv_exit)
    ImageView mIvExit;
    @Bind(R.id.btn_setting)
    LinearLayout mBtnSetting;
    @Bind(R.id.btn_enterApp)
    LinearLayout mBtnEnterApp;
    @Bind(R.id.btn_openDoor)
    Button mBtnOpenDoor;
    @Bind(R.id.tv_openFailureTip)
    TextView mTvOpenFailureTip;
    @Bind(R.id.tv_openSuccessTip)
    TextView mTvOpenSuccessTip;
    @Bind(R.id.tv_connetWanTip)
    TextView mTvConnetWanTip;
    /**
     * A second LockScreenImpl, separate from the one providePresenter returns; the door device and
     * every click action go to this one.
     */
    private LockScreenImpl mLockScreen;
    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new LockScreenImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在锁屏之上显示并解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.lockscreen_main);
        // This must follow setContentView, because binding looks the ids up in the layout that was
        // just inflated.
        ButterKnife.bind(this);

        isLocked = true;

        mLockScreen = new LockScreenImpl(this);

        // When the extra is absent, the presenter is given no device; otherwise the string is
        // turned back into a BleMsgBean first.
        String devive = getIntent().getStringExtra("HAS_DOOR_GUARD_DEVICE");
        if (!(devive == null)){
            BleMsgBean bleMsgBean =  Beans.str2Bean(devive, BleMsgBean.class);
            mLockScreen.setDoorGuardDevive(bleMsgBean);
        }

    }

    @Override
    public void showDialog(final String mg) {
        // Presenter callbacks may arrive off the main thread, and views can only be changed on it,
        // so the update is posted to the UI thread.
        LockScreenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the text changes here; whether the tip is visible is decided by
                // openSuccessTip and openFailureTip.
                mTvConnetWanTip.setText(mg);
            }
        });
    }

    @Override
    public void hideDialog() {
    }


    @Override
    public void openSuccessTip() {
        LockScreenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the retry button and both error tips are hidden, leaving only the
                // success text.
                mTvOpenFailureTip.setVisibility(View.GONE);
                mTvConnetWanTip.setVisibility(View.GONE);
                mBtnOpenDoor.setVisibility(View.GONE);
                mTvOpenSuccessTip.setVisibility(View.VISIBLE);
            }
        });



    }

    @Override
    public void openFailureTip() {
        LockScreenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the door button is shown again so the user can retry, together with
                // both error tips.
                mTvOpenSuccessTip.setVisibility(View.GONE);
                mTvConnetWanTip.setVisibility(View.VISIBLE);
                mBtnOpenDoor.setVisibility(View.VISIBLE);
                mTvOpenFailureTip.setVisibility(View.VISIBLE);
            }
        });

    }

    @OnClick({R.id.iv_exit, R.id.btn_setting, R.id.btn_enterApp, R.id.btn_openDoor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                mLockScreen.exit();
                break;
            case R.id.btn_setting:
                // finish closes the lock page so it is not left behind the page just opened; the
                // enter-app case does the same.
                startActivity(new Intent(this, NewMessageRemindActivity.class));
                finish();
                break;
            case R.id.btn_enterApp:
                Intent lockscreen = new Intent(this, LauncherActivity.class);
                startActivity(lockscreen);
                finish();
                break;
            case R.id.btn_openDoor:
                // The loading state is shown right after the request is sent, while the result
                // comes back later through the tip callbacks.
                mLockScreen.openDoor();
                showLoading();
                break;
            default:
                break;
        }
    }

}
