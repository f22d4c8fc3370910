/*
 * Fills the injected fields of a CLifeHomeActivity: the supertype injector runs first for the
 * fields of CompatStatusBarActivity, then the presenter field is set from its provider.
 * DaggerCLifeHomeComponent builds it through create and calls injectMembers from inject.
 */
package com.midelia.zhwy.modules.clife;

import com.midelia.zhwy.modules.clife.presenter.ICLifeHomePresenter;
import com.midelia.zhwy.modules.common.CompatStatusBarActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CLifeHomeActivity_MembersInjector implements MembersInjector<CLifeHomeActivity> {
  private final MembersInjector<CompatStatusBarActivity> supertypeInjector;
  private final Provider<ICLifeHomePresenter> mPresenterProvider;

  public CLifeHomeActivity_MembersInjector(
      MembersInjector<CompatStatusBarActivity> supertypeInjector,
      Provider<ICLifeHomePresenter> mPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and fails later, at the first injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CLifeHomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call, and whether the same presenter comes back depends on
    // it; DaggerCLifeHomeComponent passes a scoped one.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CLifeHomeActivity> create(
      MembersInjector<CompatStatusBarActivity> supertypeInjector,
      Provider<ICLifeHomePresenter> mPresenterProvider) {
    return new CLifeHomeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
