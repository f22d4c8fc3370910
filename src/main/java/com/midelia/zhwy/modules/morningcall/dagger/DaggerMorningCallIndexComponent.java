/*
 * Implements MorningCallIndexComponent. The Builder must receive a MorningCallIndexModule, from
 * which initialize creates a scoped presenter provider and a members injector for the list
 * activity. Each inject call sets the activity's presenter field through that injector. Since the
 * provider caches its first result, all activities injected by one component share a single
 * presenter.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.MorningCallIndexActivity;
import com.midelia.zhwy.modules.morningcall.MorningCallIndexActivity_MembersInjector;
import com.midelia.zhwy.modules.morningcall.presenter.IMorningCallIndexPresenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerMorningCallIndexComponent implements MorningCallIndexComponent {
    private Provider<IMorningCallIndexPresenter> provideIMorningCallIndexPresenterProvider;
    private MembersInjector<MorningCallIndexActivity> morningCallIndexActivityMembersInjector;

    private DaggerMorningCallIndexComponent(Builder builder) {
        // Checked only with assertions enabled; the builder always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The scoped wrapper invokes the module's presenter method once, on first get, and reuses
        // the result.
        this.provideIMorningCallIndexPresenterProvider = ScopedProvider.create(MorningCallIndexModule_ProvideIMorningCallIndexPresenterFactory.create(builder.morningCallIndexModule));
        // The noOp injector stands for supertypes, which have nothing to inject.
        this.morningCallIndexActivityMembersInjector = MorningCallIndexActivity_MembersInjector.create(MembersInjectors.noOp(), provideIMorningCallIndexPresenterProvider);
    }

    @Override
    public void inject(MorningCallIndexActivity morningCallIndexActivity) {
        morningCallIndexActivityMembersInjector.injectMembers(morningCallIndexActivity);
    }

    public static final class Builder {
        private MorningCallIndexModule morningCallIndexModule;

        private Builder() {
        }

        public MorningCallIndexComponent build() {
            // The module wraps a view and cannot be created by default, so building without it is
            // refused.
            if (morningCallIndexModule == null) {
                throw new IllegalStateException("morningCallIndexModule must be set");
            }
            return new DaggerMorningCallIndexComponent(this);
        }

        public Builder morningCallIndexModule(MorningCallIndexModule morningCallIndexModule) {
            // Rejecting null here reports the problem where the module was passed, not later at
            // build.
            if (morningCallIndexModule == null) {
                throw new NullPointerException("morningCallIndexModule");
            }
            this.morningCallIndexModule = morningCallIndexModule;
            return this;
        }

    }
}
