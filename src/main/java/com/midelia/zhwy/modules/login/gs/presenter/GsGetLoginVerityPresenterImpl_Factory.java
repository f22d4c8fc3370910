/*
 * Dagger Factory that builds GsGetLoginVerityPresenterImpl. get() takes the view contract and the
 * login provider from their Providers, passes them to the injecting constructor, then runs member
 * injection on the new instance before returning it. Each get() call creates a new presenter, and
 * nothing is cached. create is the static entry point that wraps the three dependencies.
 */
package com.midelia.zhwy.modules.login.gs.presenter;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsGetLoginVerityPresenterImpl_Factory implements Factory<GsGetLoginVerityPresenterImpl> {
    private final MembersInjector<GsGetLoginVerityPresenterImpl> membersInjector;
    private final Provider<IGetVerityCodeContract> contractProvider;
    private final Provider<ILoginProvider> providerProvider;

    public GsGetLoginVerityPresenterImpl_Factory(MembersInjector<GsGetLoginVerityPresenterImpl> membersInjector,
                                                 Provider<IGetVerityCodeContract> contractProvider, Provider<ILoginProvider> providerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null dependency
        // is accepted here and only fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contractProvider != null;
        this.contractProvider = contractProvider;
        assert providerProvider != null;
        this.providerProvider = providerProvider;
    }

    @Override
    public GsGetLoginVerityPresenterImpl get() {
        GsGetLoginVerityPresenterImpl instance =
                new GsGetLoginVerityPresenterImpl(contractProvider.get(), providerProvider.get());
        // Member injection runs after construction so that any injected members are set before the
        // caller receives the instance.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<GsGetLoginVerityPresenterImpl> create(
            MembersInjector<GsGetLoginVerityPresenterImpl> membersInjector,
            Provider<IGetVerityCodeContract> contractProvider, Provider<ILoginProvider> providerProvider) {
        // Returns a new factory for each call; the dependencies are not checked beyond the
        // constructor's asserts.
        return new GsGetLoginVerityPresenterImpl_Factory(membersInjector, contractProvider, providerProvider);
    }
}
