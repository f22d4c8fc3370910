/*
 * Looks up the result screen's eight views by id in the given source and stores them in the
 * activity's fields. Each view is cast to its field's declared type, and no click listeners are
 * attached here. unbind sets every one of those fields back to null, so nothing may reach the
 * views through them afterwards.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class CameraConfigWifiResultActivity$$ViewBinder<T extends CameraConfigWifiResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // findRequiredView fails with the quoted description if tv_connectStaus is missing from the
    // layout. The activity therefore never sees a null status view after bind.
    view = finder.findRequiredView(source, R.id.tv_connectStaus, "field 'mTvConnectStaus'");
    target.mTvConnectStaus = finder.castView(view, R.id.tv_connectStaus, "field 'mTvConnectStaus'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.iv_animation, "field 'mIvAnimation'");
    target.mIvAnimation = finder.castView(view, R.id.iv_animation, "field 'mIvAnimation'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera'");
    target.mIvCamera = finder.castView(view, R.id.iv_camera, "field 'mIvCamera'");
  }

  /**
   * Clears exactly the eight fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvConnectStaus = null;
    target.mTvResult = null;
    target.mIvAnimation = null;
    target.mIvPhone = null;
    target.mIvCamera = null;
  }
}
