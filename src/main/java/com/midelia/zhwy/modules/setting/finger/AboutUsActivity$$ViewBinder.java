/*
 * Binds the about screen's name text, logo image and title bar to the activity's fields by view
 * id, and clears those fields again on unbind. findRequiredView fails when an id is absent from
 * the layout, so the layout must contain all three views.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.backTitleBar, "field 'backTitleBar'");
    target.backTitleBar = finder.castView(view, R.id.backTitleBar, "field 'backTitleBar'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.mIvLogo = null;
    target.backTitleBar = null;
  }
}
