/*
 * Wires the activity's list view for ButterKnife: bind looks up the required recycler_view in the
 * source, failing if it is absent, and casts it into the activity's mRecyclerView; unbind sets
 * that field back to null.
 */
package com.midelia.zhwy.modules.clife;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class CLifeDevcieListActivity$$ViewBinder<T extends CLifeDevcieListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
