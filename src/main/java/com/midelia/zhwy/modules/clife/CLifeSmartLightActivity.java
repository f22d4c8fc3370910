/*
 * Shows a smart light control screen: it inflates the layout, binds its views, sizes two
 * full-width panels to the screen height minus 250 dp, and mirrors the circular seek bar's
 * progress as text. A single onClick handles six views. Back finishes the screen, settings opens
 * ClifeDeviceDetailsActivity, and open and close slide the close panel vertically through
 * startTranlateDownAnimation. The two mode icons call selectIllumination or selectAtmosphe, which
 * restyle the pair of icons and labels as mutually exclusive choices. The bound fields stay null
 * until ButterKnife.bind runs in onCreate.
 */
package com.midelia.zhwy.modules.clife;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.DisplayHelper;
import com.midelia.zhwy.util.StatusBarUtil;
import com.midelia.zhwy.widget.CircularSeekBar;

public class CLifeSmartLightActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_alarm)
    ImageView mIvAlarm;
    @Bind(R.id.iv_music)
    ImageView mIvMusic;
    @Bind(R.id.rl_head)
    RelativeLayout mRlHead;
    @Bind(R.id.iv_light_close)
    ImageView mIvLightClose;
    @Bind(R.id.circularSeekBar1)
    CircularSeekBar mCircularSeekBar1;
    @Bind(R.id.iv_rm_icon)
    ImageView mIvRmIcon;
    @Bind(R.id.iv_rm_icon1)
    ImageView mIvRmIcon1;
    @Bind(R.id.tv_progressValue)
    TextView mTvProgressValue;
    @Bind(R.id.rl_circularSeekBar1)
    RelativeLayout mRlCircularSeekBar1;
    @Bind(R.id.rb_red)
    RadioButton mRbRed;
    @Bind(R.id.rb_buff)
    RadioButton mRbBuff;
    @Bind(R.id.rb_yellow)
    RadioButton mRbYellow;
    @Bind(R.id.rb_green)
    RadioButton mRbGreen;
    @Bind(R.id.rb_skyblue)
    RadioButton mRbSkyblue;
    @Bind(R.id.rb_blue)
    RadioButton mRbBlue;
    @Bind(R.id.rb_pink)
    RadioButton mRbPink;
    @Bind(R.id.rl_seletorColor)
    RelativeLayout mRlSeletorColor;
    @Bind(R.id.iv_illumination)
    ImageView mIvIllumination;
    @Bind(R.id.iv_atmosphere)
    ImageView mIvAtmosphere;
    @Bind(R.id.tv_illumination)
    TextView mTvIllumination;
    @Bind(R.id.tv_atmosphere)
    TextView mTvAtmosphere;
    @Bind(R.id.rl_end)
    RelativeLayout mRlEnd;
    @Bind(R.id.rl_openView)
    RelativeLayout mRlOpenView;
    @Bind(R.id.iv_open)
    ImageView mIvOpen;
    @Bind(R.id.rl_closeView)
    RelativeLayout mRlCloseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.clife_smartlight_title_bg));
        setContentView(R.layout.lay_clife_smartlights);
        // bind must follow setContentView, since it looks up every required id in the inflated
        // layout and throws if one is missing.
        ButterKnife.bind(this);

        //初始化整个界面
        final int viewHight=DisplayHelper.getScreenHeight(this)-DisplayHelper.dp2px(this,250);
        int viewWidth= DisplayHelper.getScreenWidth(this);
        // Both panels take the full screen width and the screen height minus 250 dp. For example,
        // on a 1080 x 1920 px screen where dp2px gives 750 for 250 dp, each panel becomes 1080 x
        // 1170.
        ViewGroup.LayoutParams closeParams=mRlCloseView.getLayoutParams();
        closeParams.width=viewWidth;
        closeParams.height=viewHight;
        mRlCloseView.setLayoutParams(closeParams);
        ViewGroup.LayoutParams openParams=mRlOpenView.getLayoutParams();
        openParams.width=viewWidth;
        openParams.height=viewHight;
        mRlOpenView.setLayoutParams(openParams);


        // The seek bar only drives the number label. Each progress change writes progress as
        // decimal text, so 42 shows as "42". The start and stop tracking callbacks do nothing.
        mCircularSeekBar1.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                mTvProgressValue.setText(progress+"");
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.iv_light_close, R.id.iv_open, R.id.iv_illumination, R.id.iv_atmosphere})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. An id outside the six cases falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this,ClifeDeviceDetailsActivity.class));
                break;
            // Open and close both animate mRlCloseView over 2000 ms. Open moves it from one panel
            // height above its place down to 0, and close moves it from 0 to minus that height.
            // getHeight is read at click time, so with a 1170 px panel open runs from -1170 to 0;
            // before layout the height is 0 and the view would not move.
            case R.id.iv_open:
                startTranlateDownAnimation(mRlCloseView,-mRlCloseView.getHeight(),0,2000);
                break;
            case R.id.iv_light_close:
                startTranlateDownAnimation(mRlCloseView,0,-mRlCloseView.getHeight(),2000);
                break;
            case R.id.iv_illumination:
                selectIllumination();
                break;
            case R.id.iv_atmosphere:
                selectAtmosphe();
                break;
        }
    }

    /**
     * 上下平移动画
     * @param view 要移动的控件
     * @param startY 起始Y偏移
     * @param endY 结束Y偏移
     * @param duration 时长（毫秒）
     * @return 已启动的动画集合
     */
    public AnimatorSet startTranlateDownAnimation(View view, int startY, int endY,long duration) {
        // getAnimation reports only a view Animation, not an Animator, so this cancel and
        // clearAnimation stop a view Animation still attached to the view before the translation
        // starts.
        if (view.getAnimation()!=null){
            view.getAnimation().cancel();
        }
        view.clearAnimation();

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The int offsets are widened to floats for translationY, which shifts the view relative
        // to its laid-out position. The decelerate interpolator starts the movement fast and slows
        // it near endY.
        ObjectAnimator trans1 = ObjectAnimator.ofFloat(view, "translationY",
                startY, endY);
        trans1.setDuration(duration);
        trans1.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(trans1);
        // The set is started before it is returned, so callers always receive an animation that is
        // already running.
        mAnimatorSet.start();
        return mAnimatorSet;
    }

    /**
     * 选择照明后的样式显示
     */
    private void selectIllumination() {
        // Highlights illumination and dims atmosphere. The label colors use the zhaoming select
        // and unselect colors for both tabs. INVISIBLE keeps the hidden icon's space, so the
        // layout does not shift when the markers swap.
        mIvIllumination.setImageResource(R.drawable.icon_smartlight_zhaoming_select);
        mTvIllumination.setTextColor(getResources().getColor(R.color.clife_smartlight_zhaoming_select));

        mIvAtmosphere.setImageResource(R.drawable.icon_smartlight_fenwei_unselect);
        mTvAtmosphere.setTextColor(getResources().getColor(R.color.clife_smartlight_zhaoming_unselect));

        mIvRmIcon1.setVisibility(View.INVISIBLE);
        mIvRmIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 选择气氛后的样式显示
     */
    private void selectAtmosphe(){
        // Does the exact inverse of selectIllumination, so tapping the same icon again changes
        // nothing. After either call exactly one of the two marker icons is visible.
        mIvIllumination.setImageResource(R.drawable.icon_smartlight_zhaoming_unselect);
        mTvIllumination.setTextColor(getResources().getColor(R.color.clife_smartlight_zhaoming_unselect));

        mIvAtmosphere.setImageResource(R.drawable.icon_smartlight_fenwei_select);
        mTvAtmosphere.setTextColor(getResources().getColor(R.color.clife_smartlight_zhaoming_select));

        mIvRmIcon.setVisibility(View.INVISIBLE);
        mIvRmIcon1.setVisibility(View.VISIBLE);
    }
}
