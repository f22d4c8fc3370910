/*
 * Shows a humidifier control screen with two full-screen panels that slide vertically to swap
 * places, plus controls for a light mode, a mist mode and the color of the device image. onCreate
 * binds the views and sizes both panels to the screen width and the screen height less 60 dp, and
 * every click then comes through onClick, which dispatches on the view id. The light and mist
 * controls each keep a counter field that their change methods advance in a fixed three-step
 * cycle. Swapping panels recolors the status bar and title bar and runs two opposite translationY
 * animations.
 */
package com.midelia.zhwy.modules.clife;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CLifeHumidiferAcitvity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.tv_nowater)
    TextView mTvNowater;
    @Bind(R.id.iv_dev_icon)
    ImageView mIvDevIcon;
    @Bind(R.id.ll_openView)
    LinearLayout mLlOpenView;
    @Bind(R.id.center_view)
    View mCenterView;
    @Bind(R.id.rl_closeView)
    RelativeLayout mRlCloseView;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_open)
    ImageView mIvOpen;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.tv_lightStaus)
    TextView mTvLightStaus;
    @Bind(R.id.tv_wuhuaStaus)
    TextView mTvWuhuaStaus;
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
    /**
     * LightType and WuHuaType hold the mode to show on the next click, not the one on screen; each
     * stays within 0 to 2 because the change methods assign only those values.
     */
    private int LightType = 1;
    private int WuHuaType = 1;
    private boolean isOpen=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.clife_humidifer_title_bg));
        setContentView(R.layout.lay_clife_humidifier);
        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to precede the layout-param code below, since the fields are null until then.
        ButterKnife.bind(this);
        // Example: on a screen 1920 pixels tall, if DisplayHelper.dp2px(this, 60) returns 180,
        // both panels become 1740 tall and as wide as the screen.
        int viewHight = DisplayHelper.getScreenHeight(this) - DisplayHelper.dp2px(this, 60);
        int viewWidth = DisplayHelper.getScreenWidth(this);
        // The existing params object is changed and then set back, because setLayoutParams is what
        // asks the parent to lay the view out again at the new size.
        ViewGroup.LayoutParams openParams = mLlOpenView.getLayoutParams();
        openParams.width = viewWidth;
        openParams.height = viewHight;
        mLlOpenView.setLayoutParams(openParams);
        ViewGroup.LayoutParams closeParams = mRlCloseView.getLayoutParams();
        closeParams.width = viewWidth;
        closeParams.height = viewHight;
        mRlCloseView.setLayoutParams(closeParams);
    }

    @OnClick({R.id.iv_back, R.id.iv_setting, R.id.iv_open, R.id.tv_lightStaus, R.id.tv_wuhuaStaus, R.id.rb_red, R.id.rb_buff, R.id.rb_yellow, R.id.rb_green, R.id.rb_skyblue, R.id.rb_blue, R.id.rb_pink,R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_setting:
                startActivity(new Intent(this, ClifeDeviceDetailsActivity.class));
                break;
            case R.id.iv_open:
                // Both panels start from translation 0 and move by their own height over 2000 ms:
                // with 1740-pixel panels, mRlCloseView goes from 0 to -1740 and mLlOpenView from 0
                // to 1740. getHeight is read at click time, after layout has run.
                isOpen=false;
                StatusBarUtil.setColor(this, getResources().getColor(R.color.clife_humidefer_close_bg));
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.clife_humidefer_close_bg));
                startTranlateDownAnimation(mRlCloseView,0,mRlCloseView.getHeight()*-1,2000);
                startTranlateDownAnimation(mLlOpenView,0,mLlOpenView.getHeight(),2000);
                break;
            case R.id.tv_lightStaus:
                // The stored counter is passed in, not the mode now on screen; changeLightIcon
                // shows that mode and stores the next one.
                changeLightIcon(mTvLightStaus, LightType);
                break;
            case R.id.tv_wuhuaStaus:
                changeWuhuaIcon(mTvWuhuaStaus, WuHuaType);
                break;
            // Each radio button only swaps the device image resource; the chosen color is not kept
            // in any field.
            case R.id.rb_red:
                mIvDevIcon.setImageResource(R.drawable.humidifier_red_icon);
                break;
            case R.id.rb_buff:
                mIvDevIcon.setImageResource(R.drawable.humidifier_orange_icon);
                break;
            case R.id.rb_yellow:
                mIvDevIcon.setImageResource(R.drawable.humidifier_yellow_icon);
                break;
            case R.id.rb_green:
                mIvDevIcon.setImageResource(R.drawable.humidifier_green_icon);
                break;
            case R.id.rb_skyblue:
                mIvDevIcon.setImageResource(R.drawable.humidifier_cyan_icon);
                break;
            case R.id.rb_blue:
                mIvDevIcon.setImageResource(R.drawable.humidifier_blue_icon);
                break;
            case R.id.rb_pink:
                mIvDevIcon.setImageResource(R.drawable.humidifier_violet_icon);
                break;
            case R.id.iv_close:
                // Undoes the swap above: each panel starts from the offset that branch left it at
                // and returns to translation 0, and the status and title bars get back the color
                // set in onCreate.
                isOpen=true;
                StatusBarUtil.setColor(this, getResources().getColor(R.color.clife_humidifer_title_bg));
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.clife_humidifer_title_bg));
                startTranlateDownAnimation(mLlOpenView,mLlOpenView.getHeight(),0,2000);
                startTranlateDownAnimation(mRlCloseView,mRlCloseView.getHeight()*-1,0,2000);
                break;
            default:
                break;
        }
    }

    /*向下滑动*/
    public AnimatorSet startTranlateDownAnimation(View view, int nowY, int toY, long delytime) {
        // Only a view Animation is cancelled and cleared here; the ObjectAnimator built below
        // drives the translationY property and is separate from it.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // nowY is the start value, not the view's current translation, so the view jumps to nowY
        // before it moves toward toY. delytime is used as the duration in milliseconds, and
        // DecelerateInterpolator slows the motion as it nears toY.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", nowY, toY);
        translateY.setDuration(delytime);
        translateY.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(translateY);
        animatorSet.start();
        // The set is returned so a caller can listen to it or cancel it; onClick ignores the
        // return value.
        return animatorSet;
    }

    /**
     * Shows the mode given by index and stores the one that follows: starting from 1, successive
     * clicks show half light (1, then stores 2), lights off (2, then 0), full light (0, then 1)
     * and half light again. An index outside 0 to 2 would leave the text as it is and remove the
     * left icon, since drawable stays null.
     */
    private void changeLightIcon(TextView textView, int index) {
        Drawable drawable = null;
        switch (index) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.icon_all_light);
                textView.setText("全亮灯");
                LightType = 1;
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.icon_half_light);
                textView.setText("半亮灯");
                LightType = 2;
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.icon_close_light);
                textView.setText("关灯");
                LightType = 0;
                break;
            default:
                break;
        }
        // The icon is drawn to the left of the text at its intrinsic size, and passing null for
        // the other three sides removes any drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Runs the same cycle on WuHuaType: 1 shows half mist and stores 2, 2 shows off and stores 0,
     * and 0 shows full mist and stores 1.
     */
    private void changeWuhuaIcon(TextView textView, int index) {
        Drawable drawable = null;
        switch (index) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.icon_all_wuhua);
                textView.setText("全雾化");
                WuHuaType = 1;
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.icon_half_wuhua);
                textView.setText("半雾化");
                WuHuaType = 2;
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.icon_close_wuhua);
                textView.setText("关闭");
                WuHuaType = 0;
                break;
            default:
                break;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
