/*
 * Binds the city picker's title bar and list into the activity's fields, and unbind clears them
 * again. bind must run before initView reads either field.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.ClifeTitlebar;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = (ClifeTitlebar) finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.mRv = null;
  }
}
