/*
 * Binds CLifeBleScanActivity's web view and next button from the source and routes button clicks
 * to target.onClick through a DebouncingOnClickListener, which drops repeated clicks fired in
 * quick succession. unbind clears both fields but leaves the listener set on the button.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class CLifeBleScanActivity$$ViewBinder<T extends CLifeBleScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ble_webview, "field 'mBleWebview'");
    target.mBleWebview = finder.castView(view, R.id.ble_webview, "field 'mBleWebview'");
    // One lookup serves both the field and the click method, so the description names both for the
    // finder's error message.
    view = finder.findRequiredView(source, R.id.bind_next, "field 'mBindNext' and method 'onClick'");
    target.mBindNext = finder.castView(view, R.id.bind_next, "field 'mBindNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mBleWebview = null;
    target.mBindNext = null;
  }
}
