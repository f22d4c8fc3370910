/*
 * Connects each view of the smart light screen's inflated layout to the matching field of a
 * CLifeSmartLightActivity and routes taps to its onClick. bind looks up every id in source through
 * the ButterKnife Finder, casts the view to the field's declared type and stores it on target. Six
 * of the views also get a click listener that forwards to target.onClick. unbind sets the same
 * twenty-eight fields back to null and leaves the click listeners on the views. bind must
 * therefore run after the layout has been inflated.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.CircularSeekBar;

/**
 * T is bounded by CLifeSmartLightActivity, so the same binder can fill in the fields of a subclass
 * instance, because every field it writes is declared in that class.
 */
public class CLifeSmartLightActivity$$ViewBinder<T extends CLifeSmartLightActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method so the error points at the binding that failed. The description
    // mentions onClick because this view also gets a listener below.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView casts the found view to the field's type, here ImageView. If the layout and the
    // field type disagree, an exception is raised that carries the field description.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener swallows clicks that arrive before its re-enable task runs on the
    // main thread. When a click gets through, doClick passes the tapped view to the shared
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no listener are only looked up and cast. The local view is overwritten on each
    // lookup, so a listener has to be attached before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.iv_alarm, "field 'mIvAlarm'");
    target.mIvAlarm = finder.castView(view, R.id.iv_alarm, "field 'mIvAlarm'");
    view = finder.findRequiredView(source, R.id.iv_music, "field 'mIvMusic'");
    target.mIvMusic = finder.castView(view, R.id.iv_music, "field 'mIvMusic'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mRlHead = finder.castView(view, R.id.rl_head, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.iv_light_close, "field 'mIvLightClose' and method 'onClick'");
    target.mIvLightClose = finder.castView(view, R.id.iv_light_close, "field 'mIvLightClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is bound as the project's CircularSeekBar, so any other class at this id would fail
    // the cast.
    view = finder.findRequiredView(source, R.id.circularSeekBar1, "field 'mCircularSeekBar1'");
    target.mCircularSeekBar1 = finder.castView(view, R.id.circularSeekBar1, "field 'mCircularSeekBar1'");
    view = finder.findRequiredView(source, R.id.iv_rm_icon, "field 'mIvRmIcon'");
    target.mIvRmIcon = finder.castView(view, R.id.iv_rm_icon, "field 'mIvRmIcon'");
    view = finder.findRequiredView(source, R.id.iv_rm_icon1, "field 'mIvRmIcon1'");
    target.mIvRmIcon1 = finder.castView(view, R.id.iv_rm_icon1, "field 'mIvRmIcon1'");
    view = finder.findRequiredView(source, R.id.tv_progressValue, "field 'mTvProgressValue'");
    target.mTvProgressValue = finder.castView(view, R.id.tv_progressValue, "field 'mTvProgressValue'");
    view = finder.findRequiredView(source, R.id.rl_circularSeekBar1, "field 'mRlCircularSeekBar1'");
    target.mRlCircularSeekBar1 = finder.castView(view, R.id.rl_circularSeekBar1, "field 'mRlCircularSeekBar1'");
    // The seven color radio buttons are bound only as fields. No listener is attached here, so any
    // reaction to them has to be set up by the activity.
    view = finder.findRequiredView(source, R.id.rb_red, "field 'mRbRed'");
    target.mRbRed = finder.castView(view, R.id.rb_red, "field 'mRbRed'");
    view = finder.findRequiredView(source, R.id.rb_buff, "field 'mRbBuff'");
    target.mRbBuff = finder.castView(view, R.id.rb_buff, "field 'mRbBuff'");
    view = finder.findRequiredView(source, R.id.rb_yellow, "field 'mRbYellow'");
    target.mRbYellow = finder.castView(view, R.id.rb_yellow, "field 'mRbYellow'");
    view = finder.findRequiredView(source, R.id.rb_green, "field 'mRbGreen'");
    target.mRbGreen = finder.castView(view, R.id.rb_green, "field 'mRbGreen'");
    view = finder.findRequiredView(source, R.id.rb_skyblue, "field 'mRbSkyblue'");
    target.mRbSkyblue = finder.castView(view, R.id.rb_skyblue, "field 'mRbSkyblue'");
    view = finder.findRequiredView(source, R.id.rb_blue, "field 'mRbBlue'");
    target.mRbBlue = finder.castView(view, R.id.rb_blue, "field 'mRbBlue'");
    view = finder.findRequiredView(source, R.id.rb_pink, "field 'mRbPink'");
    target.mRbPink = finder.castView(view, R.id.rb_pink, "field 'mRbPink'");
    view = finder.findRequiredView(source, R.id.rl_seletorColor, "field 'mRlSeletorColor'");
    target.mRlSeletorColor = finder.castView(view, R.id.rl_seletorColor, "field 'mRlSeletorColor'");
    view = finder.findRequiredView(source, R.id.iv_illumination, "field 'mIvIllumination' and method 'onClick'");
    target.mIvIllumination = finder.castView(view, R.id.iv_illumination, "field 'mIvIllumination'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_atmosphere, "field 'mIvAtmosphere' and method 'onClick'");
    target.mIvAtmosphere = finder.castView(view, R.id.iv_atmosphere, "field 'mIvAtmosphere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_illumination, "field 'mTvIllumination'");
    target.mTvIllumination = finder.castView(view, R.id.tv_illumination, "field 'mTvIllumination'");
    view = finder.findRequiredView(source, R.id.tv_atmosphere, "field 'mTvAtmosphere'");
    target.mTvAtmosphere = finder.castView(view, R.id.tv_atmosphere, "field 'mTvAtmosphere'");
    view = finder.findRequiredView(source, R.id.rl_end, "field 'mRlEnd'");
    target.mRlEnd = finder.castView(view, R.id.rl_end, "field 'mRlEnd'");
    view = finder.findRequiredView(source, R.id.rl_openView, "field 'mRlOpenView'");
    target.mRlOpenView = finder.castView(view, R.id.rl_openView, "field 'mRlOpenView'");
    // iv_open is the last of the six views wired to the activity's onClick.
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onClick'");
    target.mIvOpen = finder.castView(view, R.id.iv_open, "field 'mIvOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_closeView, "field 'mRlCloseView'");
    target.mRlCloseView = finder.castView(view, R.id.rl_closeView, "field 'mRlCloseView'");
  }

  /**
   * Nulls every field set in bind, in the same order, which drops the activity's references to its
   * views. It does not detach the click listeners, and those still capture target.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvSetting = null;
    target.mRlTitle = null;
    target.mIvAlarm = null;
    target.mIvMusic = null;
    target.mRlHead = null;
    target.mIvLightClose = null;
    target.mCircularSeekBar1 = null;
    target.mIvRmIcon = null;
    target.mIvRmIcon1 = null;
    target.mTvProgressValue = null;
    target.mRlCircularSeekBar1 = null;
    target.mRbRed = null;
    target.mRbBuff = null;
    target.mRbYellow = null;
    target.mRbGreen = null;
    target.mRbSkyblue = null;
    target.mRbBlue = null;
    target.mRbPink = null;
    target.mRlSeletorColor = null;
    target.mIvIllumination = null;
    target.mIvAtmosphere = null;
    target.mTvIllumination = null;
    target.mTvAtmosphere = null;
    target.mRlEnd = null;
    target.mRlOpenView = null;
    target.mIvOpen = null;
    target.mRlCloseView = null;
  }
}
