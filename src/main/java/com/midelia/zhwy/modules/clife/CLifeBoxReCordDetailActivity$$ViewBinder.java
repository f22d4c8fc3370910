/*
 * Wires the record detail screen's views into a CLifeBoxReCordDetailActivity. bind finds each of
 * the six required views by id in the source, casts it to its field type and assigns it, and
 * unbind sets those same fields back to null. The activity calls bind right after setContentView,
 * before initView and loadData use any of these fields.
 */
package com.midelia.zhwy.modules.clife;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.widget.ClifeTitlebar;

public class CLifeBoxReCordDetailActivity$$ViewBinder<T extends CLifeBoxReCordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_temperature, "field 'tvTemp'");
    target.tvTemp = finder.castView(view, R.id.tv_temperature, "field 'tvTemp'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'tvHumidity'");
    target.tvHumidity = finder.castView(view, R.id.tv_humidity, "field 'tvHumidity'");
    view = finder.findRequiredView(source, R.id.tv_data_source, "field 'tvDataSource'");
    target.tvDataSource = finder.castView(view, R.id.tv_data_source, "field 'tvDataSource'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the six fields set in bind and nothing else.
    target.titlebar = null;
    target.tvLevel = null;
    target.tvDate = null;
    target.tvTemp = null;
    target.tvHumidity = null;
    target.tvDataSource = null;
  }
}
