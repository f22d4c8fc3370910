/*
 * Fills a HomeRealEstateActivity's fields: first whatever the supertype injector sets, then
 * mPresenter from the presenter provider. Instances come from create, which needs both the
 * supertype injector and the provider.
 */
package com.midelia.zhwy.modules.control.homerealestate;

import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRealEstateActivity_MembersInjector implements MembersInjector<HomeRealEstateActivity> {
  private final MembersInjector<? super HomeRealEstateActivity> supertypeInjector;
  private final Provider<IHomeRealEstatePersenter> mPresenterProvider;

  public HomeRealEstateActivity_MembersInjector(
      MembersInjector<? super HomeRealEstateActivity> supertypeInjector,
      Provider<IHomeRealEstatePersenter> mPresenterProvider) {
    // These checks run only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HomeRealEstateActivity instance) {
    // Null is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    // get is called once per injection; whether it returns a new or a shared presenter depends on
    // the provider passed in.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HomeRealEstateActivity> create(
      MembersInjector<? super HomeRealEstateActivity> supertypeInjector,
      Provider<IHomeRealEstatePersenter> mPresenterProvider) {
    return new HomeRealEstateActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
