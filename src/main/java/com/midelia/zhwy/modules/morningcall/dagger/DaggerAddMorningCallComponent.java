/*
 * Implements AddMorningCallComponent. A Builder takes the required module, and initialize wires a
 * cached presenter provider into the activity's members injector. inject then fills
 * AddMorningCallActivity's injected fields from that injector. Because the provider is scoped,
 * every activity injected through one component instance gets the same presenter.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.AddMorningCallActivity;
import com.midelia.zhwy.modules.morningcall.AddMorningCallActivity_MembersInjector;
import com.midelia.zhwy.modules.morningcall.presenter.IAddMorningCallPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerAddMorningCallComponent implements AddMorningCallComponent {
    private Provider<IAddMorningCallPresenter> provideIAddMorningCallPresenterProvider;
    private MembersInjector<AddMorningCallActivity> addMorningCallActivityMembersInjector;

    private DaggerAddMorningCallComponent(Builder builder) {
        // The assertion only runs when assertions are enabled; build never passes null here
        // anyway.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // ScopedProvider calls the module's presenter method on the first get and returns that
        // same instance afterwards.
        this.provideIAddMorningCallPresenterProvider = ScopedProvider.create(AddMorningCallModule_ProvideIAddMorningCallPresenterFactory.create(builder.addMorningCallModule));
        // noOp means no supertype members are injected before the activity's own presenter field.
        this.addMorningCallActivityMembersInjector = AddMorningCallActivity_MembersInjector.create(MembersInjectors.noOp(), provideIAddMorningCallPresenterProvider);
    }

    @Override
    public void inject(AddMorningCallActivity addMorningCallActivity) {
        addMorningCallActivityMembersInjector.injectMembers(addMorningCallActivity);
    }

    public static final class Builder {
        private AddMorningCallModule addMorningCallModule;

        private Builder() {
        }

        public AddMorningCallComponent build() {
            // The module has no default, since its constructor needs a view, so build insists it
            // was set.
            if (addMorningCallModule == null) {
                throw new IllegalStateException("addMorningCallModule must be set");
            }
            return new DaggerAddMorningCallComponent(this);
        }

        public Builder addMorningCallModule(AddMorningCallModule addMorningCallModule) {
            // Null is rejected at once, so a missing module surfaces at the call that supplied it.
            if (addMorningCallModule == null) {
                throw new NullPointerException("addMorningCallModule");
            }
            this.addMorningCallModule = addMorningCallModule;
            return this;
        }

    }
}
