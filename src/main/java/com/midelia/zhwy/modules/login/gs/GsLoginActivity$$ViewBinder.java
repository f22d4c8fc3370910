/*
 * Binds the login screen's six views to the activity: the phone and password fields, the password
 * visibility icon, the login button, and the register and forgot-password links. The last four
 * also get debouncing click listeners that call psdVisible, login, register and forgotPsd. unbind
 * nulls all six references so the activity no longer holds the views.
 */
package com.midelia.zhwy.modules.login.gs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class GsLoginActivity$$ViewBinder<T extends com.midelia.zhwy.modules.login.gs.GsLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the layout lacks the id, so every id
    // bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_psd, "field 'etPsd'");
    target.etPsd = finder.castView(view, R.id.et_psd, "field 'etPsd'");
    // view is reused for each lookup, so each listener is attached right after its own assignment,
    // before view moves on to the next id.
    view = finder.findRequiredView(source, R.id.iv_psd, "field 'ivPsd' and method 'psdVisible'");
    target.ivPsd = finder.castView(view, R.id.iv_psd, "field 'ivPsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.psdVisible();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgot_psd, "field 'tvForgotPsd' and method 'forgotPsd'");
    target.tvForgotPsd = finder.castView(view, R.id.tv_forgot_psd, "field 'tvForgotPsd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.forgotPsd();
      }
    });
  }

  /**
   * Only the view references are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etPsd = null;
    target.ivPsd = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgotPsd = null;
  }
}
