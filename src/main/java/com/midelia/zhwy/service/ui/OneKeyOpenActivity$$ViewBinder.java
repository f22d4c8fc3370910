/*
 * Binds the one-key-open layout's eight views into OneKeyOpenActivity's fields and sends clicks on
 * exit, settings and enter-app to its onClick. It follows the same pattern as the lock screen
 * binder, with two differences: an extra plain view is bound, and the open-door button gets a
 * field but no click listener. Lookups fail when an id is missing, and unbind nulls the same eight
 * fields.
 */
package com.midelia.zhwy.service.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class OneKeyOpenActivity$$ViewBinder<T extends OneKeyOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mIvExit' and method 'onClick'");
    target.mIvExit = finder.castView(view, R.id.iv_exit, "field 'mIvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClick'");
    target.mBtnSetting = finder.castView(view, R.id.btn_setting, "field 'mBtnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_enterApp, "field 'mBtnEnterApp' and method 'onClick'");
    target.mBtnEnterApp = finder.castView(view, R.id.btn_enterApp, "field 'mBtnEnterApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached, so taps on this button reach neither onClick nor the presenter.
    view = finder.findRequiredView(source, R.id.btn_openDoor, "field 'mBtnOpenDoor'");
    target.mBtnOpenDoor = finder.castView(view, R.id.btn_openDoor, "field 'mBtnOpenDoor'");
    view = finder.findRequiredView(source, R.id.tv_openFailureTip, "field 'mTvOpenFailureTip'");
    target.mTvOpenFailureTip = finder.castView(view, R.id.tv_openFailureTip, "field 'mTvOpenFailureTip'");
    view = finder.findRequiredView(source, R.id.tv_openSuccessTip, "field 'mTvOpenSuccessTip'");
    target.mTvOpenSuccessTip = finder.castView(view, R.id.tv_openSuccessTip, "field 'mTvOpenSuccessTip'");
    view = finder.findRequiredView(source, R.id.tv_connetWanTip, "field 'mTvConnetWanTip'");
    target.mTvConnetWanTip = finder.castView(view, R.id.tv_connetWanTip, "field 'mTvConnetWanTip'");
  }

  /**
   * The views keep their listeners; only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.mIvExit = null;
    target.mView = null;
    target.mBtnSetting = null;
    target.mBtnEnterApp = null;
    target.mBtnOpenDoor = null;
    target.mTvOpenFailureTip = null;
    target.mTvOpenSuccessTip = null;
    target.mTvConnetWanTip = null;
  }
}
