/*
 * Page that tries to open the door on its own each time it comes to the foreground, without the
 * user pressing a button. It uses the same LockScreenImpl presenter and ILockScreenContract
 * callbacks as the lock screen, and those callbacks post their view changes to the UI thread. The
 * exit, settings and enter-app taps behave as they do on the lock screen. It closes itself when a
 * cancelled result comes back for request 1001.
 */
package com.midelia.zhwy.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class OneKeyOpenActivity extends BaseActivity implements ILockScreenContract {

    @Bind(R.id.iv_exit)
    ImageView mIvExit;
    @Bind(R.id.view)
    View mView;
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
     * A LockScreenImpl of its own, separate from the one providePresenter returns; unlike the lock
     * screen, it is never given a door device here.
     */
    private LockScreenImpl mLockScreen;


    @Override
    protected IBaseActivityPresenter providePresenter() {
        return new LockScreenImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onekeyopen_main);
        ButterKnife.bind(this);


        mLockScreen = new LockScreenImpl(this);
    }

    @Override
    public void showDialog(final String mg) {
        OneKeyOpenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvConnetWanTip.setText(mg);
            }
        });
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void openSuccessTip() {

        // The door button is left as it is, because it is not clickable on this page anyway.
        OneKeyOpenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvOpenFailureTip.setVisibility(View.GONE);
                mTvConnetWanTip.setVisibility(View.GONE);
                mTvOpenSuccessTip.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, so a new open attempt is made each
        // time, not only on first launch; onCreate has already set mLockScreen by this point.
        mLockScreen.openDoor();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED, so a cancelled reply to request 1001 closes the
        // page; in every case the result is still passed to the superclass.
        if (requestCode == 1001 && resultCode == 0) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openFailureTip() {

        OneKeyOpenActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvOpenSuccessTip.setVisibility(View.GONE);
                mTvOpenFailureTip.setVisibility(View.VISIBLE);
                mTvConnetWanTip.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * btn_openDoor is left out of this list, since opening happens in onResume instead.
     */
    @OnClick({R.id.iv_exit, R.id.btn_setting, R.id.btn_enterApp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                mLockScreen.exit();
                break;
            case R.id.btn_setting:
                startActivity(new Intent(this, NewMessageRemindActivity.class));
                finish();
                break;
            case R.id.btn_enterApp:

                Intent lockscreen = new Intent(this, LauncherActivity.class);
                // Unlike the lock screen, this start adds FLAG_ACTIVITY_NEW_TASK, so the launcher
                // opens in its own task.
                lockscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lockscreen);
                finish();
                break;
            default:
                break;
        }
    }

}
