/*
 * Looks up the list view and the no-data tip in the activity's layout by id and assigns them to
 * the target's fields, then clears both fields on unbind.
 */
package com.midelia.zhwy.modules.other;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;

public class ProjectNameChangeActivity$$ViewBinder<T extends ProjectNameChangeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, quoting the field description, when the layout lacks the id, so both
     * views must exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.projectNameListView, "field 'projectNameListView'");
        target.projectNameListView = finder.castView(view, R.id.projectNameListView, "field 'projectNameListView'");
        view = finder.findRequiredView(source, R.id.tv_nodata_tip, "field 'tvNodataTip'");
        target.tvNodataTip = finder.castView(view, R.id.tv_nodata_tip, "field 'tvNodataTip'");
    }

    @Override public void unbind(T target) {
        target.projectNameListView = null;
        target.tvNodataTip = null;
    }
}
