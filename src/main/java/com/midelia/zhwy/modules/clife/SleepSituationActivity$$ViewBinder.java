/*
 * Copies the six view references a sleep situation activity needs from a layout into its fields,
 * and clears them again. bind looks up each view ID in source through the finder, then casts the
 * result to the field's declared type. The quoted text names the field, so a missing or mistyped
 * view can be reported against it. unbind must null exactly the fields that bind sets, so a field
 * added to one method belongs in the other.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.ClifeTitlebar;
import com.lovejjfg.powerrefresh.PowerRefreshLayout;

public class SleepSituationActivity$$ViewBinder<T extends com.midelia.zhwy.modules.clife.SleepSituationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and each lookup-then-cast pair writes
        // one field of target.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_situation, "field 'tvSituation'");
        target.tvSituation = finder.castView(view, R.id.tv_situation, "field 'tvSituation'");
        view = (View) finder.findRequiredView(source, R.id.tv_refresh_time, "field 'tvRefreshTime'");
        target.tvRefreshTime = finder.castView(view, R.id.tv_refresh_time, "field 'tvRefreshTime'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
        view = (View) finder.findRequiredView(source, R.id.chart_sleep_situation, "field 'chartSleepSituation'");
        target.chartSleepSituation = finder.castView(view, R.id.chart_sleep_situation, "field 'chartSleepSituation'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip_time, "field 'tvTipTime'");
        target.tvTipTime = finder.castView(view, R.id.tv_tip_time, "field 'tvTipTime'");
    }

    @Override
    public void unbind(T target) {
        // Releases every reference bind stored, so the target no longer holds its views after
        // unbinding.
        target.tvSituation = null;
        target.tvRefreshTime = null;
        target.titlebar = null;
        target.chartSleepSituation = null;
        target.mRefreshLayout = null;
        target.tvTipTime = null;
    }
}
