/*
 * Connects a BaseSetPasswordActivity to its layout. The password field and eye icon are looked up
 * and cast into fields, eye-icon clicks call isVisible, and clicks on the submit view call sub.
 * unbind clears only the two fields, because the submit view is never stored on the target.
 */
package com.midelia.zhwy.modules.login.finger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class BaseSetPasswordActivity$$ViewBinder<T extends BaseSetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'edit_pass'");
    target.edit_pass = finder.castView(view, R.id.edit_pass, "field 'edit_pass'");
    view = finder.findRequiredView(source, R.id.img_yanjing, "field 'img_yanjing' and method 'isVisible'");
    target.img_yanjing = finder.castView(view, R.id.img_yanjing, "field 'img_yanjing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isVisible();
      }
    });
    view = finder.findRequiredView(source, R.id.img_sub, "method 'sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sub();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edit_pass = null;
    target.img_yanjing = null;
  }
}
