/*
 * Fills the injectable members of GsRegisterActivity. injectMembers first lets the ToolbarActivity
 * injector fill the inherited fields, then stores the presenter taken from
 * registerPresenterProvider. The static create and the constructor take the same two
 * collaborators.
 */
package com.midelia.zhwy.modules.login.gs;

import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 将presenter注入到Activity中
 */
public final class GsRegisterActivity_MembersInjector implements MembersInjector<GsRegisterActivity> {

    private final MembersInjector<ToolbarActivity> supertypeInjector;
    private final Provider<IHandleVerityPresenter> registerPresenterProvider;

    public GsRegisterActivity_MembersInjector(MembersInjector<ToolbarActivity> supertypeInjector, Provider<IHandleVerityPresenter> registerPresenterProvider) {
        // These asserts check only when assertions are enabled; otherwise a null is stored and the
        // failure appears later in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert registerPresenterProvider != null;
        this.registerPresenterProvider = registerPresenterProvider;
    }

    @Override
    public void injectMembers(GsRegisterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype is filled first, so inherited fields are set before the subclass's own
        // field.
        supertypeInjector.injectMembers(instance);
        instance.registerPresenter = registerPresenterProvider.get();
    }

    public static MembersInjector<GsRegisterActivity> create(MembersInjector<ToolbarActivity> supertypeInjector, Provider<IHandleVerityPresenter> registerPresenterProvider) {
        return new GsRegisterActivity_MembersInjector(supertypeInjector, registerPresenterProvider);
    }

}
