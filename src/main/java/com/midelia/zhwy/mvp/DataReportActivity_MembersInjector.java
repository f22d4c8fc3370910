/*
 * Fills DataReportActivity's mPresenter for Dagger. injectMembers runs the supertype injector on
 * the activity, then stores an IDataReportPresenter taken from the provider. DataReportActivity
 * reaches this injector through its component's inject call in its constructor.
 */
package com.midelia.zhwy.mvp;

import com.midelia.zhwy.mvp.presenter.IDataReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataReportActivity_MembersInjector implements MembersInjector<DataReportActivity> {
  private final MembersInjector<? super DataReportActivity> supertypeInjector;
  private final Provider<IDataReportPresenter> mPresenterProvider;

  public DataReportActivity_MembersInjector(
      MembersInjector<? super DataReportActivity> supertypeInjector,
      Provider<IDataReportPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DataReportActivity instance) {
    // Null is refused before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set after the supertype injection, so the base fields are ready first.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<DataReportActivity> create(
      MembersInjector<? super DataReportActivity> supertypeInjector,
      Provider<IDataReportPresenter> mPresenterProvider) {
    return new DataReportActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
