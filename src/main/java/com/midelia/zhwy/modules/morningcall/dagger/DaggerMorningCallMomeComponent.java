package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.MorningCallMomeActivity;
import com.midelia.zhwy.modules.morningcall.MorningCallMomeActivity_MembersInjector;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallMomePresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements MorningCallMomeComponent. Its Builder requires a MorningCallMomeModule, and
 * initialize builds a scoped presenter provider plus a members injector for
 * MorningCallMomeActivity. inject sets the activity's presenter through that injector. As the
 * provider caches its first instance, every activity injected by the same component receives the
 * same presenter.
 */
public final class DaggerMorningCallMomeComponent implements MorningCallMomeComponent {
    private Provider<IMorningCallMomePresenter> provideIMorningCallMomePresenterProvider;
    private MembersInjector<MorningCallMomeActivity> morningCallMomeActivityMembersInjector;

    private DaggerMorningCallMomeComponent(Builder builder) {
        // Evaluated only when assertions are on; the builder always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Wrapping the module factory in ScopedProvider makes the presenter be created on the
        // first get and reused after.
        this.provideIMorningCallMomePresenterProvider = ScopedProvider.create(MorningCallMomeModule_ProvideIMorningCallMomePresenterFactory.create(builder.morningCallMomeModule));
        // Supertype injection is a no-op; only the activity's own presenter field is set.
        this.morningCallMomeActivityMembersInjector = MorningCallMomeActivity_MembersInjector.create(MembersInjectors.noOp(), provideIMorningCallMomePresenterProvider);
    }

    @Override
    public void inject(MorningCallMomeActivity morningCallMomeActivity) {
        morningCallMomeActivityMembersInjector.injectMembers(morningCallMomeActivity);
    }

    public static final class Builder {
        private MorningCallMomeModule morningCallMomeModule;

        private Builder() {
        }

        public MorningCallMomeComponent build() {
            // The module carries the view and has no default instance, so it must be set before
            // building.
            if (morningCallMomeModule == null) {
                throw new IllegalStateException("morningCallMomeModule must be set");
            }
            return new DaggerMorningCallMomeComponent(this);
        }

        public Builder morningCallMomeModule(MorningCallMomeModule morningCallMomeModule) {
            // A null module is refused immediately, where it was supplied.
            if (morningCallMomeModule == null) {
                throw new NullPointerException("morningCallMomeModule");
            }
            this.morningCallMomeModule = morningCallMomeModule;
            return this;
        }

    }
}
