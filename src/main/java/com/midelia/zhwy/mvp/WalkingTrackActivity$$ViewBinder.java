/*
 * Connects WalkingTrackActivity's view fields to its layout and undoes that connection. bind looks
 * up each required view id in the source, casts the view to the field's type, and stores it on the
 * target. It also wires the two date buttons to the target's onClick. unbind nulls the same ten
 * fields, so bind must run before any field is used and nothing should touch them after unbind.
 */
package com.midelia.zhwy.mvp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class WalkingTrackActivity$$ViewBinder<T extends WalkingTrackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The quoted text describes the binding in the error ButterKnife raises when a required view
    // id is absent from the layout, so a missing view fails during bind rather than later.
    view = finder.findRequiredView(source, R.id.btn_Less, "field 'mBtnLess' and method 'onClick'");
    target.mBtnLess = finder.castView(view, R.id.btn_Less, "field 'mBtnLess'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before passing one on to
    // doClick, so quick taps do not fire several trail requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_showDate, "field 'mTvShowDate'");
    target.mTvShowDate = finder.castView(view, R.id.tv_showDate, "field 'mTvShowDate'");
    // Same wiring as btn_Less: both buttons share the one onClick method, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btn_Add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = finder.castView(view, R.id.btn_Add, "field 'mBtnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'mIvNodata'");
    target.mIvNodata = finder.castView(view, R.id.iv_nodata, "field 'mIvNodata'");
    view = finder.findRequiredView(source, R.id.rl_nodata, "field 'mRlNodata'");
    target.mRlNodata = finder.castView(view, R.id.rl_nodata, "field 'mRlNodata'");
  }

  @Override
  public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mBtnLess = null;
    target.mTvShowDate = null;
    target.mBtnAdd = null;
    target.mMapView = null;
    target.mTvLocation = null;
    target.mIvNodata = null;
    target.mRlNodata = null;
  }
}
