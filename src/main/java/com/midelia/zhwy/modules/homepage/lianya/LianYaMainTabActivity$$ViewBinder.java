/*
 * Looks up the view pager and the tab layout by id in the source view and assigns them to the
 * activity's fields; findRequiredView fails if either id is missing, and the quoted field name
 * appears in that error.
 */
package com.midelia.zhwy.modules.homepage.lianya;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseViewPager;

public class LianYaMainTabActivity$$ViewBinder<T extends LianYaMainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseViewPager, "field 'baseViewPager'");
    target.baseViewPager = finder.castView(view, R.id.baseViewPager, "field 'baseViewPager'");
    view = finder.findRequiredView(source, R.id.commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.commonTabLayout, "field 'commonTabLayout'");
  }

  /**
   * Clears both fields so the activity no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.baseViewPager = null;
    target.commonTabLayout = null;
  }
}
