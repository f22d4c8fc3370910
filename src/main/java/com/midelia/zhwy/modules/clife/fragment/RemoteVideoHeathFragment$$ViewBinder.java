/*
 * Binds the ten TextView fields of RemoteVideoHeathFragment to views looked up by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class RemoteVideoHeathFragment$$ViewBinder<T extends com.midelia.zhwy.modules.clife.fragment.RemoteVideoHeathFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is only needed until it is
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_fatPercent, "field 'mTvFatPercent'");
    target.mTvFatPercent = finder.castView(view, R.id.tv_fatPercent, "field 'mTvFatPercent'");
    view = finder.findRequiredView(source, R.id.tv_waterPercent, "field 'mTvWaterPercent'");
    target.mTvWaterPercent = finder.castView(view, R.id.tv_waterPercent, "field 'mTvWaterPercent'");
    view = finder.findRequiredView(source, R.id.tv_musclePercent, "field 'mTvMusclePercent'");
    target.mTvMusclePercent = finder.castView(view, R.id.tv_musclePercent, "field 'mTvMusclePercent'");
    view = finder.findRequiredView(source, R.id.tv_viscusFatLevel, "field 'mTvViscusFatLevel'");
    target.mTvViscusFatLevel = finder.castView(view, R.id.tv_viscusFatLevel, "field 'mTvViscusFatLevel'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'mTextView3'");
    target.mTextView3 = finder.castView(view, R.id.textView3, "field 'mTextView3'");
    view = finder.findRequiredView(source, R.id.tv_diastolicPress, "field 'mTvDiastolicPress'");
    target.mTvDiastolicPress = finder.castView(view, R.id.tv_diastolicPress, "field 'mTvDiastolicPress'");
    view = finder.findRequiredView(source, R.id.tv_systolicPress, "field 'mTvSystolicPress'");
    target.mTvSystolicPress = finder.castView(view, R.id.tv_systolicPress, "field 'mTvSystolicPress'");
    view = finder.findRequiredView(source, R.id.tv_pulse, "field 'mTvPulse'");
    target.mTvPulse = finder.castView(view, R.id.tv_pulse, "field 'mTvPulse'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'mTvTemperature'");
    target.mTvTemperature = finder.castView(view, R.id.tv_temperature, "field 'mTvTemperature'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, so after unbind the fragment holds none of these
    // views.
    target.mTvFatPercent = null;
    target.mTvWaterPercent = null;
    target.mTvMusclePercent = null;
    target.mTvViscusFatLevel = null;
    target.mTextView3 = null;
    target.mTvDiastolicPress = null;
    target.mTvSystolicPress = null;
    target.mTvPulse = null;
    target.mTvWeight = null;
    target.mTvTemperature = null;
  }
}
