/*
 * Implements DataReportComponent by feeding DataReportActivity's members injector a ScopedProvider
 * around the DataReportModule presenter factory. A component is built once through Builder, which
 * requires the module, and then inject may be called for each activity. All of those activities
 * share the one presenter created on first request.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.DataReportActivity;
import com.midelia.zhwy.mvp.DataReportActivity_MembersInjector;
import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerDataReportComponent implements DataReportComponent {
  private Provider<IDataReportPresenter> provideIDataReportPresenterProvider;

  private MembersInjector<DataReportActivity> dataReportActivityMembersInjector;

  private DaggerDataReportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wrapping in ScopedProvider is what makes the presenter a single instance per component
    // rather than one per injection.
    this.provideIDataReportPresenterProvider =
        ScopedProvider.create(
            DataReportModule_ProvideIDataReportPresenterFactory.create(builder.dataReportModule));

    // The first argument is the supertype injector; noOp means no inherited members get injected.
    this.dataReportActivityMembersInjector =
        DataReportActivity_MembersInjector.create(
            MembersInjectors.<DataReportActivity>noOp(), provideIDataReportPresenterProvider);
  }

  @Override
  public void inject(DataReportActivity activity) {
    dataReportActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DataReportModule dataReportModule;

    private Builder() {}

    public DataReportComponent build() {
      if (dataReportModule == null) {
        throw new IllegalStateException("dataReportModule must be set");
      }
      return new DaggerDataReportComponent(this);
    }

    public Builder dataReportModule(DataReportModule dataReportModule) {
      // A null module is rejected here with NullPointerException, before build could report the
      // missing module.
      if (dataReportModule == null) {
        throw new NullPointerException("dataReportModule");
      }
      this.dataReportModule = dataReportModule;
      return this;
    }
  }
}
