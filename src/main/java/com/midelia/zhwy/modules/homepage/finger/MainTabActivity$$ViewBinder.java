/*
 * Binds the pager and tab strip views from the layout into MainTabActivity's fields when
 * ButterKnife.bind runs, and clears them on unbind. findRequiredView fails with an exception
 * naming the field if either id is absent from the layout.
 */
package com.midelia.zhwy.modules.homepage.finger;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseViewPager;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseViewPager, "field 'baseViewPager'");
    target.baseViewPager = finder.castView(view, R.id.baseViewPager, "field 'baseViewPager'");
    view = finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so they are not held after
   * the layout is released.
   */
  @Override public void unbind(T target) {
    target.baseViewPager = null;
    target.commonTabLayout = null;
  }
}
