/*
 * Connects the login screen's layout views to the activity's fields and click methods, then
 * disconnects them again. bind looks each view up by id in the source, casts it to the field's
 * type and stores it. Clickable views also get a DebouncingOnClickListener that forwards the click
 * to the matching LoginActivity method. unbind clears the eight stored view fields, so it must run
 * only after bind.
 */
package com.midelia.zhwy.modules.login.finger;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description text when the layout
    // lacks this id, so a renamed id shows up at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'edit_pass'");
    target.edit_pass = finder.castView(view, R.id.edit_pass, "field 'edit_pass'");
    view = finder.findRequiredView(source, R.id.img_sub, "field 'img_subButton' and method 'submit'");
    target.img_subButton = finder.castView(view, R.id.img_sub, "field 'img_subButton'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap on the submit button calls submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneImageView, "field 'phoneImageView' and method 'phoneImageViewClick'");
    target.phoneImageView = finder.castView(view, R.id.phoneImageView, "field 'phoneImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneImageViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.passWordImageView, "field 'passWordImageView' and method 'passWordImageViewClick'");
    target.passWordImageView = finder.castView(view, R.id.passWordImageView, "field 'passWordImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passWordImageViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    // The WeChat icon and the other-login row get fields but no listener here; any click handling
    // for them is set in LoginActivity.onCreate.
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWxLogin'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wechat_login, "field 'ivWxLogin'");
    view = finder.findRequiredView(source, R.id.lin_other, "field 'linOther'");
    target.linOther = finder.castView(view, R.id.lin_other, "field 'linOther'");
    // The forgot-password text only gets a click listener and no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "method 'forgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; any listener set in bind is
    // not removed here.
    target.edit_phone = null;
    target.edit_pass = null;
    target.img_subButton = null;
    target.phoneImageView = null;
    target.passWordImageView = null;
    target.tvRegister = null;
    target.ivWxLogin = null;
    target.linOther = null;
  }
}
