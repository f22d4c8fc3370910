/*
 * Binds the views of SocketWiFiConnectingAct's layout into its annotated fields and routes the
 * status button's clicks to the activity's onClick method. Each lookup is marked required, so bind
 * fails on a missing view or one of the wrong type. bind must run before the activity touches
 * these fields, and unbind clears the same five references afterwards.
 */
package com.midelia.zhwy.modules.config.wificonfig;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.midelia.zhwy.R;

public class SocketWiFiConnectingAct$$ViewBinder<T extends SocketWiFiConnectingAct>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mVBarpadding = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.v_barpadding, "field 'mVBarpadding'"), R.id.v_barpadding, "field 'mVBarpadding'"));
    target.mTvTitle = ((TextSwitcher)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'"));
    target.mToolbar = ((Toolbar)finder.castView((View)finder
      .findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'"));
    target.mTvConfigStatus = ((TextView)finder.castView((View)finder
      .findRequiredView(source, R.id.tv_config_status, "field 'mTvConfigStatus'"), R.id.tv_config_status, "field 'mTvConfigStatus'"));
    // The button view is kept in source so that one lookup serves both the field cast and the
    // click listener below.
    source = finder.findRequiredView(source, R.id.btn_config_status, "field 'mBtnConfigStatus' and method 'onClick'");
    target.mBtnConfigStatus = ((Button)finder.castView((View)source, R.id.btn_config_status, "field 'mBtnConfigStatus'"));
    ((View)source).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Nulling the references lets the views be released once the target has finished with them.
    target.mVBarpadding = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvConfigStatus = null;
    target.mBtnConfigStatus = null;
  }
}
