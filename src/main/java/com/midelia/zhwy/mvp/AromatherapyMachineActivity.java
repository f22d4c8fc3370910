/*
 * Drives a device control screen whose changes are all local to the UI. The constructor injects
 * the presenter, onCreate inflates the layout and binds the views, and every tap then goes to
 * onClick, which dispatches by view id. The two mode tabs swap colors and show or hide the color
 * rows. A wheel picker writes the chosen timer text into mTvCloseTime, a list sheet writes the
 * chosen mode into mTvWuhuaSelect, and the open sheet is kept in mBottomSheet so that
 * showCloseView can dismiss it. None of these handlers call mPresenter; it is only returned from
 * providePresenter.
 */
package com.midelia.zhwy.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.clife.ClifeDeviceDetailsActivity;
import com.midelia.zhwy.modules.common.CompatStatusBarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.mvp.contract.IAromatherapyMachineContract;
import com.midelia.zhwy.mvp.dagger.AromatherapyMachineModule;
import com.midelia.zhwy.mvp.dagger.DaggerAromatherapyMachineComponent;
import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;
import com.midelia.zhwy.util.BottomSheet;
import com.midelia.zhwy.util.DisplayHelper;

import javax.inject.Inject;

public class AromatherapyMachineActivity extends CompatStatusBarActivity implements IAromatherapyMachineContract {
    private static final String TAG = "AromatherapyMachineActi";

    /**
     * Set by the Dagger component in the constructor, not by ButterKnife.
     */
    @Inject
    IAromatherapyMachinePresenter mPresenter;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_nowater)
    TextView mTvNowater;
    @Bind(R.id.tv_lunboColor)
    TextView mTvLunboColor;
    @Bind(R.id.tv_singeColor)
    TextView mTvSingeColor;
    @Bind(R.id.ll_modeswich)
    LinearLayout mLlModeswich;
    @Bind(R.id.tv_color)
    TextView mTvColor;
    @Bind(R.id.ll_seletorColor)
    LinearLayout mLlSeletorColor;
    @Bind(R.id.ll_setProgressBar)
    LinearLayout mLlSetProgressBar;
    @Bind(R.id.ll_setTime)
    LinearLayout mLlSetTime;
    @Bind(R.id.tv_setTimeValue)
    TextView mTvSetTimeValue;
    @Bind(R.id.tv_setTime)
    TextView mTvSetTime;
    @Bind(R.id.iv_setColor)
    ImageView mIvSetColor;
    @Bind(R.id.tv_setColor)
    TextView mTvSetColor;
    @Bind(R.id.tv_setlightValue)
    TextView mTvSetlightValue;
    @Bind(R.id.tv_light)
    TextView mTvLight;
    @Bind(R.id.tv_setWuValue)
    TextView mTvSetWuValue;
    @Bind(R.id.tv_setWu)
    TextView mTvSetWu;
    @Bind(R.id.view_lunbo)
    View mViewLunbo;
    @Bind(R.id.view_danse)
    View mViewDanse;
    @Bind(R.id.ll_setTiming)
    RelativeLayout mLlSetTiming;
    @Bind(R.id.textView7)
    TextView mTextView7;
    @Bind(R.id.rl_setOpenTiming)
    RelativeLayout mRlSetOpenTiming;
    @Bind(R.id.rl_openDeail)
    RelativeLayout mRlOpenDeail;
    @Bind(R.id.rl_seletorMode)
    RelativeLayout mRlSeletorMode;
    @Bind(R.id.tv_wuhuaSelect)
    TextView mTvWuhuaSelect;
    @Bind(R.id.tv_closeTime)
    TextView mTvCloseTime;
    @Bind(R.id.iv_open)
    ImageView mIvOpen;
    @Bind(R.id.imageView3)
    ImageView mImageView3;

    private boolean isOpen = true;
    /**
     * Holds only the most recently built sheet, because each showOpenView call overwrites it.
     * showCloseView can therefore dismiss only that one.
     */
    private BottomSheet mBottomSheet;

    public AromatherapyMachineActivity() {
        // Injection runs in the constructor, so mPresenter is set before onCreate and before
        // anything the base class does in its lifecycle callbacks.
        DaggerAromatherapyMachineComponent.builder().aromatherapyMachineModule(AromatherapyMachineModule.getInstant(this)).build().inject(this);

    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        // Returns the injected presenter, which the constructor has already filled.
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because the binder's required lookups
        // throw on any id that is not yet inflated.
        setContentView(R.layout.lay_aromatherapy_machine);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.clife_titile_bg));

    }


    @Override
    public void swichModeSingelColor() {
        // Single-color mode makes the color label, the color selector and the progress row
        // visible. The single tab's text and underline view take text_danse, and the lunbo tab's
        // take text_lunbo.
        mTvColor.setVisibility(View.VISIBLE);
        mLlSeletorColor.setVisibility(View.VISIBLE);
        mLlSetProgressBar.setVisibility(View.VISIBLE);
        mTvSingeColor.setTextColor(getResources().getColor(R.color.text_danse));
        mViewDanse.setBackgroundColor(getResources().getColor(R.color.text_danse));
        mTvLunboColor.setTextColor(getResources().getColor(R.color.text_lunbo));
        mViewLunbo.setBackgroundColor(getResources().getColor(R.color.text_lunbo));

    }

    @Override
    public void swichModeLunbo() {


        // GONE rather than INVISIBLE, so the hidden rows give up their layout space. The colors
        // are the exact swap of swichModeSingelColor, so calling either method twice leaves the
        // same state as calling it once.
        mTvColor.setVisibility(View.GONE);
        mLlSeletorColor.setVisibility(View.GONE);
        mLlSetProgressBar.setVisibility(View.GONE);
        mTvSingeColor.setTextColor(getResources().getColor(R.color.text_lunbo));
        mViewDanse.setBackgroundColor(getResources().getColor(R.color.text_lunbo));
        mTvLunboColor.setTextColor(getResources().getColor(R.color.text_danse));
        mViewLunbo.setBackgroundColor(getResources().getColor(R.color.text_danse));
    }

    @Override
    public void showOpenView() {
        // Each call builds a new sheet with the fixed text "10:00", and any click in it only
        // dismisses it. Its height is a third of the screen, so a 1920 px screen gives 640 px.
        mBottomSheet = new BottomSheet.ButtomSettingOpenDialog(this, "10:00").setOnViewOnClickListener((dialog, o) -> {
            dialog.dismiss();
        }).build(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.getScreenHeight(this) / 3);
        mBottomSheet.show();
    }

    @Override
    public void showCloseView() {
        // mBottomSheet is null until showOpenView has run once, so this check makes a close before
        // any open do nothing.
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.iv_open, R.id.tv_lunboColor, R.id.ll_setTiming, R.id.tv_singeColor, R.id.rl_seletorMode, R.id.rl_setOpenTiming})
    public void onClick(View view) {
        // The case ids have to match the @OnClick list and the listeners set by the binder. An id
        // added only here is never delivered.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_setting:
                // Opens the details screen with no extras, so that screen receives no data from
                // here.
                startActivity(new Intent(this, ClifeDeviceDetailsActivity.class));
                break;
            case R.id.iv_open:
                Log.d(TAG, "onClick: ");
                showOpenView();
                break;
            case R.id.tv_lunboColor:
                swichModeLunbo();
                break;
            case R.id.tv_singeColor:
                swichModeSingelColor();
                break;
            case R.id.rl_seletorMode:
                seletorMode();
                break;
            case R.id.ll_setTiming:
                onConstellationPicker(mLlSetTiming);
                break;
            case R.id.rl_setOpenTiming:
                // One-way swap: the detail row replaces the trigger row, and nothing in this class
                // shows the trigger row again.
                mRlOpenDeail.setVisibility(View.VISIBLE);
                mRlSetOpenTiming.setVisibility(View.GONE);
                break;
        }
    }

    public void onConstellationPicker(View view) {
        // Six options: entry 0 is 关闭 and entries 1 to 5 are minute durations, all used only as
        // display text.
        OptionPicker picker = new OptionPicker(this, new String[]{
                "关闭",
                "5分钟", "10分钟", "30分钟", "60分钟", "120分钟",});
        // Stops scrolling at the ends instead of wrapping from the last option back to the first.
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_pop));
        picker.setTopHeight(50);
        picker.setCancelTextColor(getResources().getColor(R.color.text_gray));
        picker.setCancelTextSize(15);
        picker.setSubmitTextColor(getResources().getColor(R.color.white));
        picker.setSubmitTextSize(15);
        picker.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.text_gray));
        //divider
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.white));
        // An alpha of 140 out of 255 makes the divider about 55% opaque. The ratio passed below is
        // 1/8 = 0.125.
        config.setAlpha(140);
        config.setRatio((float) (1.0 / 8.0));
        picker.setDividerConfig(config);
        picker.setBackgroundColor(getResources().getColor(R.color.bg_pop));
        // Index 4 pre-selects the fifth entry, 60分钟, every time the picker opens, whatever
        // mTvCloseTime currently shows.
        picker.setSelectedIndex(4);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Only the label changes and index is ignored, so the picked duration is kept
                // nowhere but in this text.
                mTvCloseTime.setText(""+item);
            }
        });
        picker.show();
    }

    private void seletorMode() {

        // A list sheet with four options, built anew on each tap, with the same third-of-screen
        // height as the open sheet. A click dismisses the sheet first, then copies the item's tag
        // into mTvWuhuaSelect.
        new BottomSheet.BottomListSheetBuilder(this)
                .addItem("大雾")
                .addItem("小雾")
                .addItem("睡眠")
                .addItem("关闭")
                .setOnSheetItemClickListener(new BottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(BottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        mTvWuhuaSelect.setText(""+tag);
                    }
                }).build(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.getScreenHeight(this) / 3).show();
    }
}
