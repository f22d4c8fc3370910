/*
 * Runs a voice-control screen that finds controllers on the local Wi‑Fi, connects to one, records
 * speech and shows a transcript. On creation it checks Wi‑Fi. Without Wi‑Fi it disables the
 * microphone button and, after one second, offers the Wi‑Fi settings; coming back from settings
 * starts a device search. With Wi‑Fi it asks the injected presenter to search at once. The
 * contract methods (startSearch, stopSearch, showPop, addDev, showNoDevPop, connectDev,
 * printTextVoice and the listening toggles) change the UI state. The microphone button first
 * obtains RECORD_AUDIO and then calls the presenter's sendVoice. Otto bus events are passed to the
 * presenter.
 */
package com.midelia.zhwy.modules.other;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.midelia.zhwy.R;
import com.midelia.zhwy.event.UdpReceiveEvent;
import com.midelia.zhwy.event.VoiceControlReceiveEvent;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.other.contract.IVoiceControlFloatingWindowContract;
import com.midelia.zhwy.modules.other.dagger.DaggerVoiceControlFloatingWindowComponent;
import com.midelia.zhwy.modules.other.dagger.VoiceControlFloatingWindowModule;
import com.midelia.zhwy.mvp.presenter.IVoiceControlFloatingWindowPresenter;
import com.midelia.zhwy.util.NetworkUtils;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.SearchDev;
import com.midelia.zhwy.vo.VoiceControlBean;
import com.midelia.zhwy.widget.CommonPopWindow;
import com.midelia.zhwy.widget.WhewView;
import com.squareup.otto.Subscribe;
import com.yongchun.library.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import zhwy.midelia.com.apppermission.AndPermission;
import zhwy.midelia.com.apppermission.PermissionListener;
import zhwy.midelia.com.apppermission.Rationale;
import zhwy.midelia.com.apppermission.RationaleListener;

public class VoiceControlFloatingWindowActivity extends BaseActivity implements IVoiceControlFloatingWindowContract {

    private static final String TAG = "VoiceControlFloatingWin";
    @Inject
    IVoiceControlFloatingWindowPresenter mPresenter;
    @Bind(R.id.rv_voiceControl)
    RecyclerView mRvVoiceControl;
    @Bind(R.id.iv_scan)
    ImageView mIvScan;
    @Bind(R.id.rl_anim)
    RelativeLayout mRlAnim;
    @Bind(R.id.iv_microPhone)
    ImageView mIvMicroPhone;
    @Bind(R.id.rl_sendVoice)
    RelativeLayout mRlSendVoice;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.tv_searchTip)
    TextView mTvSearchTip;
    @Bind(R.id.tv_back)
    ImageView mTvBack;
    @Bind(R.id.tv_dev_name)
    TextView mTvDevName;
    @Bind(R.id.wheview)
    WhewView mWheview;
    private VoiceControlAdapter mAdapter;
    private Animation rotateAnimation;
    /**
     * The single runtime permission the microphone button needs. It is checked again after
     * returning from the settings screen.
     */
    private String[] PERMISSIONS_GROUP = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * This list is shared with VoiceControlAdapter, so rows appended through the adapter land in
     * it.
     */
    private List<VoiceControlBean> mList = new ArrayList<>();
    private static final int REQUEST_CODE_PERMISSION_MULTI = 101;
    private static final int REQUEST_CODE_SETTING = 300;

    {
        // An instance initializer runs during construction, before onCreate. mPresenter is
        // therefore already injected when providePresenter and onCreate use it.
        DaggerVoiceControlFloatingWindowComponent.builder()
                .voiceControlFloatingWindowModule(VoiceControlFloatingWindowModule.getInstant(this))
                .build().inject(this);
    }

    boolean isSpeaking = false;
    private CommonPopWindow mPop;
    private DevAdapter mDevAdapter;
    private RecyclerView mRvDev;
    private CommonPopWindow mNoDevPop;
    private List<SearchDev> mSearchDevs = new ArrayList<>();
    private CommonPopWindow mCommonNetPop;
    /**
     * Holds the pending one-second Wi‑Fi popup timer so that onDestroy can cancel it.
     */
    private Subscription mSubscription;

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_voicecotrol_float);
        ButterKnife.bind(this);
        // setStatusBarColor only exists from API 21, so the transparent status bar is applied only
        // on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mPresenter.onCreate(savedInstanceState);
        initView();
        init();
    }

    /**
     * Decides the starting state from the connection type. Without Wi‑Fi, rotateAnimation stays
     * null here; startSearch loads it later when needed.
     */
    private void init() {
        if (!NetworkUtils.isWifi(this)) {
            Toasts.showShort("请连接wifi");
           disConnectDev();
            // The timer fires once, one second later, on the io scheduler. It is observed on the
            // main thread because showCommonNetPop creates and shows a window. Errors are only
            // printed.
            mSubscription = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                showCommonNetPop();
            }, err -> err.printStackTrace());
        } else {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            mPresenter.seachDevice();
        }
    }

    /**
     * The empty view is inflated against the recycler view the adapter is bound to, so binding
     * comes first. It is shown while mList has no rows.
     */
    private void initView() {
        mRvVoiceControl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VoiceControlAdapter(R.layout.item_voicecontrol, mList);
        mAdapter.bindToRecyclerView(mRvVoiceControl);
        mRvVoiceControl.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_voicecontrol);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        mPresenter.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void setConnectNeme(String name) {
        mTvDevName.setText(name);
    }

    @Override
    public void endLisener() {
        mWheview.setVisibility(View.GONE);
        mWheview.stop();
        mTvTip.setText("点击后开始说话");
    }

    @Override
    public void startLisener() {
        mWheview.setVisibility(View.VISIBLE);
        mWheview.start();
        mTvTip.setText("正在聆听....");
    }

    @Override
    public void printTextVoice(VoiceControlBean vo) {
        mAdapter.addData(vo);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPop() {
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this) / 2;
        mPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.pop_voice_control_list)
                .setWidthAndHeight(width, height)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button btnReSearch = (Button) view.findViewById(R.id.btn_reSearch);
                        btnReSearch.setOnClickListener((v) -> {
                            // Re-search starts a new scan through the presenter and closes this
                            // popup.
                            mPresenter.seachDevice();
                            mPop.dismiss();
                        });
                        mRvDev = (RecyclerView) view.findViewById(R.id.rv_dev);
                        mRvDev.setLayoutManager(new LinearLayoutManager(VoiceControlFloatingWindowActivity.this));
                        mDevAdapter = new DevAdapter(R.layout.item_dev, mSearchDevs);
                        mDevAdapter.bindToRecyclerView(mRvDev);
                        mRvDev.setAdapter(mDevAdapter);
                        mDevAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { // 连接到点击到的控制器
                                // The device is looked up through getData() rather than
                                // mSearchDevs, because addDev may have replaced the adapter's
                                // list. Enabling the microphone, setting the name label and the
                                // toast all happen right after the presenter call returns.
                                mPresenter.connectDev(mDevAdapter.getData().get(position).getIp());
                                mPop.dismiss();
                                connectDev();
                                mTvDevName.setText("" + mDevAdapter.getData().get(position).getContent());
                                Toasts.showShort("连接成功！");
                            }
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        // mRvVoiceControl serves only as the anchor for the window token. The popup is centered
        // with no offset.
        mPop.showAtLocation(mRvVoiceControl, Gravity.CENTER, 0, 0);
    }

    @Override
    public void addDev(List<SearchDev> list) {
        if (mDevAdapter != null) {
            mDevAdapter.setNewData(list);
        }
    }

    @Override
    public void startSearch() {
        mTvSearchTip.setVisibility(View.VISIBLE);
        mRlAnim.setVisibility(View.VISIBLE);
        mRvVoiceControl.setVisibility(View.GONE);
        if (rotateAnimation != null) {
            mIvScan.startAnimation(rotateAnimation);
        } else {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            mIvScan.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void stopSearch() {
        mTvSearchTip.setVisibility(View.GONE);
        mRlAnim.setVisibility(View.GONE);
        mRvVoiceControl.setVisibility(View.VISIBLE);
        mIvScan.clearAnimation();
    }

    @Override
    public void showNoDevPop() {
        int width = ScreenUtils.getScreenWidth(this) * 3 / 4;
        int height = ScreenUtils.getScreenHeight(this) / 2;
        mNoDevPop = new CommonPopWindow.Builder(this).
                setView(R.layout.pop_nodev)
                .setWidthAndHeight(width, height)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button btnReSearch = (Button) view.findViewById(R.id.btn_reSearch);
                        btnReSearch.setOnClickListener(v -> {
                            mPresenter.seachDevice();
                            mNoDevPop.dismiss();
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        mNoDevPop.showAtLocation(mRvVoiceControl, Gravity.CENTER, 0, 0);
    }

    @Override
    public void showCommonNetPop() {

        int width = ScreenUtils.getScreenWidth(this)*3/4;
        int height = ScreenUtils.getScreenHeight(this)/2;
        mCommonNetPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.pop_commonnet)
                .setWidthAndHeight(width,height)
                .setBackGroundLevel(1f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        Button btnSetingWifi = (Button) view.findViewById(R.id.btn_settingWifi);
                        btnSetingWifi.setOnClickListener(v -> {
                            // Request code 1001 brings control back to onActivityResult, which
                            // searches again after the user leaves settings.
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), 1001);
                            mCommonNetPop.dismiss();
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        mCommonNetPop.showAtLocation(mRvVoiceControl,Gravity.CENTER,0,0);
    }

    @Override
    public void connectDev() {
        mTvTip.setVisibility(View.VISIBLE);
        mRlSendVoice.setBackgroundResource(R.drawable.shape_circle_blue_btn);
        mIvMicroPhone.setImageResource(R.drawable.remote_microphone_wite);
        mRlSendVoice.setEnabled(true);
    }

    @Override
    public void disConnectDev() {
        mTvTip.setVisibility(View.GONE);
        mRlSendVoice.setBackgroundResource(R.drawable.shape_circle_black_btn);
        mIvMicroPhone.setImageResource(R.drawable.remote_microphone_black);
        mRlSendVoice.setEnabled(false);
    }

    /**
     * An Otto subscriber, called while this object is registered on the bus. Null or empty
     * payloads are ignored before they reach the presenter.
     */
    @Subscribe
    public void onUdpRecive(UdpReceiveEvent event) {
        String msg = event.getData();
        if (!TextUtils.isEmpty(msg)) {
            Log.d(TAG, "onUdpRecive: " + msg);
            mPresenter.onUdpRecive(msg);
        }
    }

    @Subscribe
    public void onVoiceControlRecive(VoiceControlReceiveEvent event) {
        String msg = event.getData();
        if (!TextUtils.isEmpty(msg)) {
            Log.d(TAG, "onUdpRecive: " + msg);
            mPresenter.onVoiceControlRecive(msg);
        }
    }

    @OnClick({R.id.tv_back, R.id.rl_sendVoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finishActivity();
                break;
            case R.id.rl_sendVoice:
                // Requests RECORD_AUDIO with request code 101. If the system asks for a rationale,
                // the library's dialog is shown first. The result arrives in permissionListener.
                AndPermission.with(this)
                        .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                        .permission(PERMISSIONS_GROUP)
                        .callback(permissionListener)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(VoiceControlFloatingWindowActivity.this, rationale).show();
                            }
                        })
                        .start();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + requestCode);
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                if (AndPermission.hasPermission(this, PERMISSIONS_GROUP)) {
                    mPresenter.sendVoice();
                }
                break;
            case 1001:
                mPresenter.seachDevice();
                break;

        }
    }

    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            onPermisionStep();
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Checks the actual grant state again before giving up. If the permission is held
            // despite the failure callback, sending continues.
            if (AndPermission.hasPermission(VoiceControlFloatingWindowActivity.this, PERMISSIONS_GROUP)) {
                onPermisionStep();
            } else {
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                AndPermission.defaultSettingDialog(VoiceControlFloatingWindowActivity.this, REQUEST_CODE_SETTING)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };

    /**
     * The single path by which a granted permission leads to sending voice.
     */
    private void onPermisionStep() {
        mPresenter.sendVoice();
    }

    public class VoiceControlAdapter extends BaseQuickAdapter<VoiceControlBean, BaseViewHolder> {


        public VoiceControlAdapter(@LayoutRes int layoutResId, @Nullable List<VoiceControlBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoiceControlBean item) {
            if (item.getType() == 1) {
                helper.setVisible(R.id.tv_send, true).setVisible(R.id.tv_accept, false).setText(R.id.tv_send, item.getContent());
            } else if (item.getType() == 2) {
                helper.setVisible(R.id.tv_accept, true).setVisible(R.id.tv_send, false).setText(R.id.tv_accept, item.getContent());
            }
        }
    }

    public class DevAdapter extends BaseQuickAdapter<SearchDev, BaseViewHolder> {

        public DevAdapter(@LayoutRes int layoutResId, @Nullable List<SearchDev> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchDev item) {
            // Registering the child view with id onClick is what makes the item-child listener in
            // showPop fire for that view.
            helper.addOnClickListener(R.id.onClick);
            helper.setText(R.id.tv_dev_name, item.getContent());
        }
    }


}
