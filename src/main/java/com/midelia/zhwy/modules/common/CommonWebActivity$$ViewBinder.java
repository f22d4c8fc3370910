/*
 * Connects CommonWebActivity's two view fields to the inflated layout: bind finds the fab and
 * webview_custom views by id, casts them into mFab and baseBridgeWebView, and sends fab clicks to
 * onClick, while unbind clears both fields again.
 */
package com.midelia.zhwy.modules.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.DragFloatActionButton;

public class CommonWebActivity$$ViewBinder<T extends com.midelia.zhwy.modules.common.CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClick'");
    target.mFab = (DragFloatActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
    // DebouncingOnClickListener drops clicks that come in quick succession after one is handled,
    // so a rapid double tap opens the voice window once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.webview_custom, "field 'baseBridgeWebView'");
    target.baseBridgeWebView = (BaseBridgeWebView) finder.castView(view, R.id.webview_custom, "field 'baseBridgeWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mFab = null;
    target.baseBridgeWebView = null;
  }
}
