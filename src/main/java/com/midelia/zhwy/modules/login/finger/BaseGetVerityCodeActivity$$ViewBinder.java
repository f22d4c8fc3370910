/*
 * Wires the verification-code screen's views into a BaseGetVerityCodeActivity. bind looks up each
 * required view by id in the source, casts it into the matching field, and attaches debounced
 * click listeners that call verifyCode, next and wxLogin on the target. unbind clears the same six
 * fields so the activity no longer holds the views.
 */
package com.midelia.zhwy.modules.login.finger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class BaseGetVerityCodeActivity$$ViewBinder<T extends BaseGetVerityCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every one of these views
    // must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.edit_verifyCode, "field 'edit_verifyCode'");
    target.edit_verifyCode = finder.castView(view, R.id.edit_verifyCode, "field 'edit_verifyCode'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.tv_verifyCode, "field 'tv_verifyCode' and method 'verifyCode'");
    target.tv_verifyCode = finder.castView(view, R.id.tv_verifyCode, "field 'tv_verifyCode'");
    // The listener captures the final target, so clicks keep going to this activity instance even
    // after unbind has cleared its fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.img_next, "field 'btnNext' and method 'next'");
    target.btnNext = finder.castView(view, R.id.img_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'ivWxLogin' and method 'wxLogin'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wechat_login, "field 'ivWxLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.lin_other, "field 'linOther'");
    target.linOther = finder.castView(view, R.id.lin_other, "field 'linOther'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay attached to the views.
    target.edit_verifyCode = null;
    target.edit_phone = null;
    target.tv_verifyCode = null;
    target.btnNext = null;
    target.ivWxLogin = null;
    target.linOther = null;
  }
}
