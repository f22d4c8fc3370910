/*
 * Fills GsSettingActivity's presenter field for Dagger. injectMembers runs the ToolbarActivity
 * injector on the activity, then stores a GsSettingContract.BasePresenter taken from the provider.
 * create is the factory method a component uses to obtain this injector.
 */
package com.midelia.zhwy.modules.setting.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.setting.gs.contract.GsSettingContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GsSettingActivity_MembersInjector implements MembersInjector<GsSettingActivity> {
  private final MembersInjector<ToolbarActivity> supertypeInjector;
  private final Provider<GsSettingContract.BasePresenter> presenterProvider;

  public GsSettingActivity_MembersInjector(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsSettingContract.BasePresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GsSettingActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base ToolbarActivity fields go first, then this class's presenter.
    supertypeInjector.injectMembers(instance);
    // The presenter is fetched at injection time, so a non-scoped provider yields a fresh one per
    // activity.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<GsSettingActivity> create(
      MembersInjector<ToolbarActivity> supertypeInjector,
      Provider<GsSettingContract.BasePresenter> presenterProvider) {
    return new GsSettingActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
