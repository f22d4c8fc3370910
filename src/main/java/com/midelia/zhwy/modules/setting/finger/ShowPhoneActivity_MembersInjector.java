/*
 * Fills a ShowPhoneActivity's injectable fields. injectMembers first runs the ToolbarActivity
 * injector for inherited fields, then sets showPhonePresenter from its provider. create is a
 * static factory around the constructor.
 */
package com.midelia.zhwy.modules.setting.finger;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.IShowPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowPhoneActivity_MembersInjector implements MembersInjector<ShowPhoneActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<IShowPhonePresenter> showPhonePresenterProvider;

  public ShowPhoneActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IShowPhonePresenter> showPhonePresenterProvider) {

    // These asserts only run when the JVM has assertions enabled; otherwise a null is stored and
    // fails later at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert showPhonePresenterProvider != null;
    this.showPhonePresenterProvider = showPhonePresenterProvider;
  }

  @Override
  public void injectMembers(ShowPhoneActivity instance) {
    // Fails at once on a null target instead of failing inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // A provider call is made on every injection; whether it returns a new presenter depends on
    // the provider's scope.
    instance.showPhonePresenter = showPhonePresenterProvider.get();
  }

  public static MembersInjector<ShowPhoneActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<IShowPhonePresenter> showPhonePresenterProvider) {
      return new ShowPhoneActivity_MembersInjector(supertypeInjector, showPhonePresenterProvider);
  }
}
