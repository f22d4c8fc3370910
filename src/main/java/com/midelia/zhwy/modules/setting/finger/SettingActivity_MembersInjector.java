/*
 * Fills the Dagger-injected fields of a SettingActivity. injectMembers first hands the activity to
 * the ToolbarActivity injector, then sets settingPresenter from the provider. A component gets
 * this object through create and calls injectMembers on each activity it injects.
 */
package com.midelia.zhwy.modules.setting.finger;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.presenter.ISettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<ISettingPresenter> settingPresenterProvider;

  public SettingActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISettingPresenter> settingPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert settingPresenterProvider != null;
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null activity is refused before either injector runs, so nothing is left half filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so the ToolbarActivity part is ready before this class's
    // own field is set.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every call; a scoped provider hands back the same presenter each
    // time.
    instance.settingPresenter = settingPresenterProvider.get();
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<ISettingPresenter> settingPresenterProvider) {
    return new SettingActivity_MembersInjector(supertypeInjector, settingPresenterProvider);
  }
}
