/*
 * Wires the box record screen's views into a CLifeBoxReCordActivity. bind looks up each required
 * view by resource id in the source, casts it and stores it in the matching field, and unbind sets
 * the same five fields back to null. bind has to run before the activity reads any of these
 * fields, which is why onCreate calls ButterKnife.bind right after setContentView.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

public class CLifeBoxReCordActivity$$ViewBinder<T extends CLifeBoxReCordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source view tree; the quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'mRvRecord'");
    target.mRvRecord = finder.castView(view, R.id.rv_record, "field 'mRvRecord'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity stops holding the bound views.
    target.mIvBack = null;
    target.mIvSetting = null;
    target.mRlTitle = null;
    target.mRvRecord = null;
    target.mRefreshLayout = null;
  }
}
