/*
 * A Dagger members injector for NewMessageRemindActivity. injectMembers first runs the
 * ToolbarActivity supertype injector and then sets the activity's presenter field from the
 * provider. The provider is asked on each call, so whether the same presenter comes back depends
 * on how it is scoped.
 */
package com.midelia.zhwy.modules.setting.finger;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.setting.finger.presenter.INewMessageRemindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageRemindActivity_MembersInjector implements MembersInjector<NewMessageRemindActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<INewMessageRemindPresenter> presenterProvider;

  public NewMessageRemindActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<INewMessageRemindPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored and
    // fail later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewMessageRemindActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    // This is a direct field write, so presenter must be visible within this package, where the
    // injector also lives.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NewMessageRemindActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<INewMessageRemindPresenter> presenterProvider) {
    return new NewMessageRemindActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
