/*
 * Binds the bridgeWebView view from the inflated layout into the fragment's baseBridgeWebView
 * field, and clears the field on unbind.
 */
package com.midelia.zhwy.modules.common;

import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class BaseWebViewFragment$$ViewBinder<T extends com.midelia.zhwy.modules.common.BaseWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout has no
    // R.id.bridgeWebView.
    view = finder.findRequiredView(source, R.id.bridgeWebView, "field 'baseBridgeWebView'");
    target.baseBridgeWebView = finder.castView(view, R.id.bridgeWebView, "field 'baseBridgeWebView'");
  }

  @Override
  public void unbind(T target) {
    target.baseBridgeWebView = null;
  }
}
