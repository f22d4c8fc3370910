/*
 * Fills the offline-help screen's padding view, title switcher and toolbar fields by id. Binding
 * fails with an error naming the field if a view is missing or has the wrong type. unbind clears
 * the same three fields so the views can be released.
 */
package com.midelia.zhwy.modules.videomonitor.ez;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class CameradisconnectHelpAct$$ViewBinder<T extends com.midelia.zhwy.modules.videomonitor.ez.CameradisconnectHelpAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'");
    target.mVBarpadding = finder.castView(view, R.id.v_barpadding, "field 'mVBarpadding'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
  }
}
