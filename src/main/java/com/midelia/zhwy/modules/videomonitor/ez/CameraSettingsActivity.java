/*
 * Shows a camera's settings: its nickname, the current Wi-Fi network and a reminder toggle, with
 * actions to rename the camera, set up its Wi-Fi again or delete it. The camera ids arrive as
 * intent extras in onCreate, and Dagger injects a presenter while the object is being constructed.
 * Rename and delete requests go to that presenter, which answers through changeDevName and
 * deletdev. Those callbacks set the type field, and onBackPressed hands type and the shown name
 * back to the caller as the activity result.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.tcms.utils.NetworkUtil;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraSettingsContract;
import com.midelia.zhwy.modules.videomonitor.ez.dagger.CameraSettinsModule;
import com.midelia.zhwy.modules.videomonitor.ez.dagger.DaggerCameraSettingsComponent;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;
import com.midelia.zhwy.widget.CommonPopWindow;

import javax.inject.Inject;

public class CameraSettingsActivity extends ToolbarActivity implements ICameraSettingsContract {
    private static final String TAG = "CameraSettingsActivity";
    /**
     * Keys under which the caller passes the camera uid, nickname and global id. DEV_GlobalId is
     * also reused as a key when starting the Wi-Fi setup screen.
     */
    public static String DEV_UID = "DEV_UID";
    public static String DEV_NICK_NAME = "DEV_NICK_NAME";
    public static String DEV_GlobalId="DEV_GlobalId";

    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_dev_name)
    TextView mTvDevName;
    @Bind(R.id.rl_settingName)
    RelativeLayout mRlSettingName;
    @Bind(R.id.iv_rightIcon)
    ImageView mIvRightIcon;
    @Bind(R.id.tv_wifi_name)
    TextView mTvWifiName;
    @Bind(R.id.rl_connectwifi)
    RelativeLayout mRlConnectwifi;
    @Bind(R.id.iv_check)
    ImageView mIvCheck;
    @Bind(R.id.btn_delete)
    Button mBtnDelete;
    @Bind(R.id.rl_remind)
    RelativeLayout mRlRemind;
    /**
     * A new popup is built on each rename or delete tap. The field holds the latest one so that
     * its own buttons can dismiss it.
     */
    private CommonPopWindow settinbgNamePop;
    private CommonPopWindow deleDevPop;
    private String devUid;
    private String devNickName;
    /**
     * Global id of the camera, sent to the presenter for both rename and delete. It falls back to
     * an empty string when the extra is missing.
     */
    private String DevGlobalId;
    private String familyId;
    private String wifiName;
    /**
     * Code returned on back. It is "1" by default and after a rename, and "2" after the presenter
     * reports a deletion.
     */
    private String type="1";

    @Inject
    ICameraSettingsPresenter mPresenter;
    /**
     * Tracks the reminder switch. Here it only decides which icon the check view shows, and it
     * starts as false.
     */
    private boolean isRemind=false;

    {
        // Instance initializer: it runs while the object is constructed, before onCreate, so
        // mPresenter is set before any lifecycle callback uses it. The module is given this
        // activity as its view.
        DaggerCameraSettingsComponent.builder().cameraSettinsModule(CameraSettinsModule.getInstant(this)).build()
                .inject(this);
    }



    /**
     * Gives the base activity the injected presenter.
     */
    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_camerasettings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and before any bound field is used below. The view
        // fields stay null until this call.
        ButterKnife.bind(this);
        setTitle("设置");
        // Each double quote in the SSID becomes a space. So a name reported as "Home" inside
        // quotes is shown as " Home ", with a space on each side.
        wifiName = NetworkUtil.getWifiInfo(this).getSSID().replace('"',' ');
        Intent intent = getIntent();
        devUid = intent.getStringExtra(DEV_UID);
        devNickName =  intent.getStringExtra(DEV_NICK_NAME);
        DevGlobalId = intent.getStringExtra(DEV_GlobalId);
        familyId = intent.getStringExtra("familyId");
        // A missing global id, nickname or uid falls back to an empty string, so the dialogs,
        // extras and presenter calls below never get null for them. familyId gets no such default.
        if(TextUtils.isEmpty(DevGlobalId)){
            DevGlobalId="";
        }
        if(TextUtils.isEmpty(devNickName)){
            devNickName="";
        }
        if(TextUtils.isEmpty(devUid)){
            devUid="";
        }
        mTvDevName.setText(devNickName);
        mTvWifiName.setText(""+wifiName);
    }


    @Override
    public boolean canBack() {
        return true;
    }


    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        // Every back exit, including the one from deletdev, returns RESULT_OK with the type code
        // and the name currently shown. This is how the caller learns of a rename or a deletion.
        Intent intent=new Intent();
        intent.putExtra("type",type);
        intent.putExtra("msg",mTvDevName.getText().toString());
        setResult(RESULT_OK,intent);
        finishActivity();
        super.onBackPressed();
    }
    /**
     * Builds a centered popup whose name field starts with the current nickname. Confirming sends
     * the typed name and DevGlobalId to the presenter and closes the popup. The shown name only
     * changes later, when the presenter calls changeDevName.
     */
    private void initSettingNameDialog(View view) {
        settinbgNamePop = new CommonPopWindow.Builder(this)
                .setView(R.layout.dialog_setting_cameraname)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        // Declared final so the confirm listener below can read the typed text.
                        final EditText editText = (EditText) view.findViewById(R.id.edt_devName);
                        editText.setText(""+devNickName);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                settinbgNamePop.dismiss();
                            }
                        });
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.changeDevName(DevGlobalId,editText.getText().toString());
                                settinbgNamePop.dismiss();
                            }
                        });

                    }
                }).setOutsideTouchable(true)
                .create();
        settinbgNamePop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Uses the same popup pattern for deletion: confirming asks the presenter to delete
     * DevGlobalId from familyId and closes the popup. Leaving the screen happens later, in
     * deletdev.
     */
    private void initDeleDevDialog(View view) {
        deleDevPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.dialog_delete_camera)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
                        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleDevPop.dismiss();
                            }
                        });
                        btnSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.deleDev(DevGlobalId,familyId);
                                deleDevPop.dismiss();
                            }
                        });

                    }
                }).setOutsideTouchable(true)
                .create();
        deleDevPop.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Shared handler for the four clickable views. Each case is picked by the id of the view that
     * was clicked.
     */
    @OnClick({R.id.rl_connectwifi, R.id.iv_check, R.id.rl_settingName,R.id.btn_delete})
    public void onClick(View view) {
        switch (view .getId()){
            case R.id.rl_connectwifi:
                // Opens Wi-Fi setup with the uid and nickname under EzOpenCameraActivity's keys
                // and the global id under this class's key, then calls finishActivity on this
                // screen.
                Intent intent=new Intent();
                intent.putExtra(EzOpenCameraActivity.DEV_UID, devUid);
                intent.putExtra(EzOpenCameraActivity.DEV_NICK_NAME, devNickName);
                intent.putExtra(DEV_GlobalId, DevGlobalId);
                intent.setClass(this,CameraConfigWifiActivity.class);
                startActivity(intent);
                finishActivity();
                break;
            case R.id.iv_check:
                // Each tap flips isRemind and swaps the icon: false shows btn_close, true shows
                // btn_open. The first tap sets it to true.
                if(isRemind){
                    isRemind=false;
                    mIvCheck.setImageResource(R.drawable.btn_close);
                }else{
                    isRemind=true;
                    mIvCheck.setImageResource(R.drawable.btn_open);

                }
                break;
            case R.id.rl_settingName:
                initSettingNameDialog(view);
                break;
            case R.id.btn_delete:
                initDeleDevDialog(view);
                break;
            default:
                break;
        }

    }

    /**
     * Presenter callback with the new name. type goes back to "1", and the name shown here becomes
     * the msg returned on back.
     */
    @Override
    public void changeDevName(String name) {
        type="1";
        mTvDevName.setText(name);

    }

    /**
     * Presenter callback after a deletion. It sets type to "2" before calling onBackPressed, so
     * the result sent to the caller marks the camera as deleted.
     */
    @Override
    public void deletdev() {
        type="2";
        onBackPressed();

    }
}
