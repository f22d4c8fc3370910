/*
 * Looks up ten views of the device details layout and casts each into its field on the activity.
 * Clicks on the settings row, the permission row and the unbind button are routed to the target's
 * onClick through debouncing listeners. unbind nulls all ten fields. bind has to run before the
 * activity fills the fields or handles a click.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class ClifeDeviceDetailsActivity$$ViewBinder<T extends ClifeDeviceDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view whose class does not match the field type makes castView fail with the field
    // description instead of a bare ClassCastException.
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = (TextView) finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextSwitcher) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_dev_image, "field 'mIvDevImage'");
    target.mIvDevImage = (ImageView) finder.castView(view, R.id.iv_dev_image, "field 'mIvDevImage'");
    view = finder.findRequiredView(source, R.id.tv_dev_name, "field 'mTvDevName'");
    target.mTvDevName = (TextView) finder.castView(view, R.id.tv_dev_name, "field 'mTvDevName'");
    view = finder.findRequiredView(source, R.id.tv_dev_location, "field 'mTvDevLocation'");
    target.mTvDevLocation = (TextView) finder.castView(view, R.id.tv_dev_location, "field 'mTvDevLocation'");
    view = finder.findRequiredView(source, R.id.tv_dev_num, "field 'mTvDevNum'");
    target.mTvDevNum = (TextView) finder.castView(view, R.id.tv_dev_num, "field 'mTvDevNum'");
    // The description names both the field and the method, so an error for a missing view mentions
    // both.
    view = finder.findRequiredView(source, R.id.rl_jumpSetting, "field 'mRlJumpSetting' and method 'onClick'");
    target.mRlJumpSetting = (RelativeLayout) finder.castView(view, R.id.rl_jumpSetting, "field 'mRlJumpSetting'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier debounced click
    // is still pending in the same frame. This keeps a quick double tap from running onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jumpPermision, "field 'mRlJumpPermision' and method 'onClick'");
    target.mRlJumpPermision = (RelativeLayout) finder.castView(view, R.id.rl_jumpPermision, "field 'mRlJumpPermision'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'mBtnUnbind' and method 'onClick'");
    target.mBtnUnbind = (Button) finder.castView(view, R.id.btn_unbind, "field 'mBtnUnbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mIvDevImage = null;
    target.mTvDevName = null;
    target.mTvDevLocation = null;
    target.mTvDevNum = null;
    target.mRlJumpSetting = null;
    target.mRlJumpPermision = null;
    target.mBtnUnbind = null;
  }
}
