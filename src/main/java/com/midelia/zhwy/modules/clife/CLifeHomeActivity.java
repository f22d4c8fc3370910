/*
 * Hosts a two-page tabbed pager and runs an HetSdk authorization flow through an injected
 * presenter. The constructor builds the Dagger component so that mPresenter exists before any
 * lifecycle call. onCreate then binds the views, builds the pager, registers event-bus listeners
 * and starts the presenter with CLifeInit. The presenter reports back through
 * showVerificationCodePop and hideVerificationCodePop, and the code typed into that popup is
 * passed back to it. onDestroy removes the bus listeners and logs out of the SDK.
 */
package com.midelia.zhwy.modules.clife;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalio.basic.base.RxManage;
import com.calsalio.open.lib.api.HetSdk;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.adapter.FragmentAdapter;
import com.midelia.zhwy.modules.clife.contract.ICLifeHomeContract;
import com.midelia.zhwy.modules.clife.dagger.CLifeHomeModule;
import com.midelia.zhwy.modules.clife.dagger.DaggerCLifeHomeComponent;
import com.midelia.zhwy.modules.clife.fragment.ScenesFragment;
import com.midelia.zhwy.modules.clife.fragment.SleepDataFragment;
import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;
import com.midelia.zhwy.modules.common.CompatStatusBarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.util.DisplayHelper;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.widget.CommonPopWindow;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CLifeHomeActivity extends CompatStatusBarActivity implements ICLifeHomeContract {

    /**
     * Log tag for the event-bus callbacks.
     */
    private static final String TAG = "CLifeHomeActivity";

    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Bind(R.id.add_menu)
    ImageView mAddMenu;

    /**
     * Filled by the Dagger component in the constructor, not by the framework.
     */
    @Inject
    ICLifeHomePresenter mPresenter;

    private PopupWindow mPopupWindow;

    /**
     * The base class receives the presenter here, and it is already non-null because injection
     * runs at construction.
     */
    @Override
    protected IBaseActivityPresenter providePresenter() {
        return mPresenter;
    }

    /**
     * The module is given this activity instance while it is still being constructed, before
     * onCreate.
     */
    public CLifeHomeActivity() {
        DaggerCLifeHomeComponent.builder()
                .cLifeHomeModule(CLifeHomeModule.getInstant(this))
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clife_index);
        // Must follow setContentView, or the required views are not found and the generated binder
        // throws.
        ButterKnife.bind(this);
        setTransparentStatus();
        // Needs mTabs and mViewpager, which the bind call above has set.
        initViewPager();
        // Registers the three bus listeners that onDestroy removes by the same keys.
        initRxManage();
        mPresenter.CLifeInit();
    }

    /**
     * Kept as a field so the popup's own button handlers and hideVerificationCodePop can dismiss
     * it.
     */
    private CommonPopWindow mPop;

    /**
     * Toggles the menu: a call while it is showing dismisses it, and otherwise a new popup is
     * built and dropped down under mAddMenu. Its add-device item opens CLifeAddDeviceActivity.
     */
    private void initAddMenu() {

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow = new PopupWindow(this);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_pop_layout, null);
            view.findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(com.midelia.zhwy.modules.clife.CLifeHomeActivity.this, com.midelia.zhwy.modules.clife.CLifeAddDeviceActivity.class);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.data_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mPopupWindow.setContentView(view);
            // A non-null background, here fully transparent, together with focusable, lets an
            // outside tap or the back key dismiss the popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAsDropDown(mAddMenu);
        }
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("睡眠数据");
        titles.add("场景");

        for (int i = 0; i < titles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SleepDataFragment());
        fragments.add(new ScenesFragment());

        // The titles list is handed to FragmentAdapter together with the fragments, both listed in
        // the same order.
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(mFragmentAdapteradapter);
        // setupWithViewPager links tab selection and page swipes in both directions and rebuilds
        // the tabs from the adapter's page titles.
        mTabs.setupWithViewPager(mViewpager);
        mTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }

    /**
     * Reached through the generated binder's debounced listeners for both ids.
     */
    @OnClick({R.id.image_back, R.id.add_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.add_menu:
                // Adding a device needs SDK authorization. Without it a short toast appears and
                // nothing opens.
                if (!HetSdk.getInstance().isAuthLogin()) {
                    Toasts.showShort("未授权，请进行授权！");
                    return;
                }
                if (view.getId() == R.id.add_menu) {
                    Intent intent = new Intent(this, CLifeAddDeviceActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showVerificationCodePop() {
        // Sized from the screen with integer division done before multiplying. On 1080x1920 the
        // width is 1080/5*4 = 216*4 = 864 and the height is 1920/3 = 640.
        int popWidth = DisplayHelper.getScreenWidth(this) / 5 * 4;
        int popHeigh = DisplayHelper.getScreenHeight(this) / 3;
        mPop = new CommonPopWindow.Builder(this)
                .setView(R.layout.dialog_input_verificationcode).setWidthAndHeight(popWidth, popHeigh)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        final EditText et = (EditText) view.findViewById(R.id.et_input);
                        ImageView btnCancel = (ImageView) view.findViewById(R.id.iv_delet);
                        final Button btnSure = (Button) view.findViewById(R.id.btn_comfir);
                        et.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The confirm button is enabled and uses the normal shape only
                                // while the field has text. Until the first edit it keeps the
                                // state the layout gives it.
                                if (s.toString().length() > 0) {
                                    btnSure.setEnabled(true);
                                    btnSure.setBackground(getResources().getDrawable(R.drawable.shape_btn));
                                } else {
                                    btnSure.setEnabled(false);
                                    btnSure.setBackground(getResources().getDrawable(R.drawable.shape_btn_gray));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Cancelling counts as a failed authorization, so it shows a failure toast
                        // and closes the popup.
                        btnCancel.setOnClickListener(v -> {
                            Toasts.showShort("授权失败！");
                            mPop.dismiss();
                        });
                        btnSure.setOnClickListener(v -> {
                            // Empty input only shows a toast and keeps the popup open. Otherwise
                            // the code goes to the presenter and the popup closes.
                            if (TextUtils.isEmpty(et.getText().toString())) {
                                Toasts.showShort("请输入验证码！");
                            } else {
                                mPresenter.intputVerificationCode(et.getText().toString());
                                mPop.dismiss();
                            }

                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Centered on screen, with mViewpager only supplying the window to attach to.
        mPop.showAtLocation(mViewpager, Gravity.CENTER, 0, 0);
    }

    @Override
    public void hideVerificationCodePop() {
        // The null check covers a hide request that arrives before any popup was created.
        if (mPop != null) {
            mPop.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the activity removes the bus listeners and ends the SDK session.
        super.onDestroy();
        unregisterRx();
        HetSdk.getInstance().logout();
    }

    private void initRxManage() {
        // Listeners are keyed by event name, and the first two only write a log line.
        RxManage.getInstance().register("login_success", o -> Log.d(TAG, "initRxManage: 登录成功"));
        RxManage.getInstance().register("logout_success", o -> Log.d(TAG, "initRxManage: 退出登录"));
        // Shows a warning toast and logs the SDK out when this event arrives.
        RxManage.getInstance().register("loginout", s -> {
            Log.d(TAG, "initRxManage: 您的账号在其他设备上登录，如果不是您的操作，请注意修改密码!");
            Toasts.showShort("您的账号在其他设备上登录，如果不是您的操作，请注意修改密码");
            HetSdk.getInstance().logout();
        });
    }

    /**
     * Uses the same three keys as initRxManage, so a renamed key must change in both places.
     */
    private void unregisterRx() {
        RxManage.getInstance().unregister("login_success");
        RxManage.getInstance().unregister("logout_success");
        RxManage.getInstance().unregister("loginout");
    }
}
