/*
 * Dagger factory for GetLoginVerityPresenterImpl. Each get call takes a fresh contract and
 * provider from its Providers, builds a new presenter and then runs member injection on it.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLoginVerityPresenterImpl_Factory implements Factory<GetLoginVerityPresenterImpl> {
  /**
   * Injects any remaining injectable members into each instance that get builds.
   */
  private final MembersInjector<GetLoginVerityPresenterImpl>
      membersInjector;

  private final Provider<IGetVerityCodeContract> contractProvider;

  private final Provider<ILoginProvider> providerProvider;

  public GetLoginVerityPresenterImpl_Factory(
      MembersInjector<GetLoginVerityPresenterImpl> membersInjector,
      Provider<IGetVerityCodeContract> contractProvider,
      Provider<ILoginProvider> providerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contractProvider != null;
    this.contractProvider = contractProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public GetLoginVerityPresenterImpl get() {
    GetLoginVerityPresenterImpl instance =
        new GetLoginVerityPresenterImpl(contractProvider.get(), providerProvider.get());
    // Member injection runs after construction, so injected members are set only once the
    // constructor has finished.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<GetLoginVerityPresenterImpl> create(
      MembersInjector<GetLoginVerityPresenterImpl> membersInjector,
      Provider<IGetVerityCodeContract> contractProvider,
      Provider<ILoginProvider> providerProvider) {
    return new GetLoginVerityPresenterImpl_Factory(membersInjector, contractProvider, providerProvider);
  }
}
