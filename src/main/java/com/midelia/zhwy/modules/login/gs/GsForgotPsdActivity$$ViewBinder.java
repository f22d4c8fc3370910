/*
 * Wires the forgot-password screen's phone field and verification-code button to the activity once
 * its layout exists. Taps on that button go to getVerity through a debouncing listener, and unbind
 * clears both references again.
 */
package com.midelia.zhwy.modules.login.gs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class GsForgotPsdActivity$$ViewBinder<T extends com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_get_verity, "field 'btnGetVerity' and method 'getVerity'");
    target.btnGetVerity = finder.castView(view, R.id.btn_get_verity, "field 'btnGetVerity'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap sends one verification
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.getVerity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.btnGetVerity = null;
  }
}
