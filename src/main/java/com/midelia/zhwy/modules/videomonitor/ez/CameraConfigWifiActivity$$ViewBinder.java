/*
 * Binds the Wi-Fi configuration screen's views to the target activity's fields by resource id. It
 * also routes clicks from the change-Wi-Fi text and both next buttons into the activity's single
 * onClick handler. bind needs the activity's layout to already be in the given source, because
 * every lookup is required. unbind clears the same nine fields, so the activity stops holding its
 * views.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CameraConfigWifiActivity$$ViewBinder<T extends CameraConfigWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife puts in its error if this id is absent from
    // the layout. This one view feeds both a field and the click handler.
    view = finder.findRequiredView(source, R.id.tv_chnagewifi, "field 'mTvChnagewifi' and method 'onClick'");
    target.mTvChnagewifi = finder.castView(view, R.id.tv_chnagewifi, "field 'mTvChnagewifi'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view. onClick switches on its id, which lets all three listeners share
        // one method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'mTvWifiName'");
    target.mTvWifiName = finder.castView(view, R.id.tv_wifi_name, "field 'mTvWifiName'");
    view = finder.findRequiredView(source, R.id.edt_wifiPwd, "field 'mEdtWifiPwd'");
    target.mEdtWifiPwd = finder.castView(view, R.id.edt_wifiPwd, "field 'mEdtWifiPwd'");
    view = finder.findRequiredView(source, R.id.btn_next_two, "field 'mBtnNextTwo' and method 'onClick'");
    target.mBtnNextTwo = finder.castView(view, R.id.btn_next_two, "field 'mBtnNextTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_one, "field 'mBtnNextOne' and method 'onClick'");
    target.mBtnNextOne = finder.castView(view, R.id.btn_next_one, "field 'mBtnNextOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_camara_configwif_one, "field 'mLlCamaraConfigwifOne'");
    target.mLlCamaraConfigwifOne = finder.castView(view, R.id.ll_camara_configwif_one, "field 'mLlCamaraConfigwifOne'");
    // castView casts to the field's declared type, so a layout whose v_barpadding is not a
    // TextView fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Only the fields set in bind are cleared. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvChnagewifi = null;
    target.mTvWifiName = null;
    target.mEdtWifiPwd = null;
    target.mBtnNextTwo = null;
    target.mBtnNextOne = null;
    target.mLlCamaraConfigwifOne = null;
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
  }
}
