/*
 * Supplies an IDataReportPresenter by calling DataReportModule.provideIDataReportPresenter on
 * every get. Nothing is cached, so reuse of one presenter depends on the provider that wraps this
 * factory.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;

import dagger.internal.Factory;

public final class DataReportModule_ProvideIDataReportPresenterFactory implements Factory<IDataReportPresenter> {
  private final DataReportModule module;

  public DataReportModule_ProvideIDataReportPresenterFactory(DataReportModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IDataReportPresenter get() {
    IDataReportPresenter provided = module.provideIDataReportPresenter();
    // The module must not return null; if it does, this throws instead of injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IDataReportPresenter> create(DataReportModule module) {
    return new DataReportModule_ProvideIDataReportPresenterFactory(module);
  }
}
