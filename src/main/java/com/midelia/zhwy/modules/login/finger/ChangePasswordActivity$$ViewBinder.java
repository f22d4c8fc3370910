/*
 * Attaches the change-password layout to a ChangePasswordActivity. It looks up and casts eight
 * views into fields, forwards focus changes of the old and new password fields to onOldFocusChange
 * and onNewFocusChange, and sends debounced clicks from both the eye icon and the submit view to
 * one onClick method, which tells them apart by view id. unbind nulls every bound field, while the
 * listeners stay on the views.
 */
package com.midelia.zhwy.modules.login.finger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.edit_old_password, "field 'mEditOldPassword' and method 'onOldFocusChange'");
    target.mEditOldPassword = finder.castView(view, R.id.edit_old_password, "field 'mEditOldPassword'");
    // The focus listener passes the view and its focus state straight through, so the activity can
    // record which field last gained focus and later hide the keyboard from it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onOldFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.img_eye, "field 'mImgEye'");
    target.mImgEye = finder.castView(view, R.id.img_eye, "field 'mImgEye'");
    view = finder.findRequiredView(source, R.id.edit_new_password, "field 'mEditNewPassword' and method 'onNewFocusChange'");
    target.mEditNewPassword = finder.castView(view, R.id.edit_new_password, "field 'mEditNewPassword'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNewFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.img_yanjing, "field 'mImgYanjing' and method 'onClick'");
    target.mImgYanjing = finder.castView(view, R.id.img_yanjing, "field 'mImgYanjing'");
    // This listener and the next both pass the clicked view itself, because onClick switches on
    // its id to choose between toggling visibility and submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_sub, "field 'mImgSub' and method 'onClick'");
    target.mImgSub = finder.castView(view, R.id.img_sub, "field 'mImgSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mEditOldPassword = null;
    target.mImgEye = null;
    target.mEditNewPassword = null;
    target.mImgYanjing = null;
    target.mImgSub = null;
  }
}
