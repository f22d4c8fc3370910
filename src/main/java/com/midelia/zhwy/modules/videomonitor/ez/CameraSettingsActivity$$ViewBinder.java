/*
 * Fills the camera settings screen's fields with its views and routes clicks to the screen's
 * single onClick handler. bind looks up each view by id in the given source, casts it to the
 * field's type and assigns it, and four of the views also get a click listener. unbind clears the
 * same eleven fields, so both methods must stay in step with the fields annotated on the activity.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CameraSettingsActivity$$ViewBinder<T extends com.midelia.zhwy.modules.videomonitor.ez.CameraSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The text passed with each id only appears in the error
    // thrown when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'mTvDevName'");
    target.mTvDevName = finder.castView(view, R.id.tv_dev_name, "field 'mTvDevName'");
    view = finder.findRequiredView(source, R.id.rl_settingName, "field 'mRlSettingName' and method 'onClick'");
    target.mRlSettingName = finder.castView(view, R.id.rl_settingName, "field 'mRlSettingName'");
    // All four click listeners call the same onClick, which tells the views apart by id. The
    // debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rightIcon, "field 'mIvRightIcon'");
    target.mIvRightIcon = finder.castView(view, R.id.iv_rightIcon, "field 'mIvRightIcon'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'mTvWifiName'");
    target.mTvWifiName = finder.castView(view, R.id.tv_wifi_name, "field 'mTvWifiName'");
    view = finder.findRequiredView(source, R.id.rl_connectwifi, "field 'mRlConnectwifi' and method 'onClick'");
    target.mRlConnectwifi = finder.castView(view, R.id.rl_connectwifi, "field 'mRlConnectwifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
    target.mIvCheck = finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = finder.castView(view, R.id.btn_delete, "field 'mBtnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_remind, "field 'mRlRemind'");
    target.mRlRemind = finder.castView(view, R.id.rl_remind, "field 'mRlRemind'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound reference lets the views be released once the screen is unbound. The
    // order of these lines does not matter.
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvDevName = null;
    target.mRlSettingName = null;
    target.mIvRightIcon = null;
    target.mTvWifiName = null;
    target.mRlConnectwifi = null;
    target.mIvCheck = null;
    target.mBtnDelete = null;
    target.mRlRemind = null;
  }
}
