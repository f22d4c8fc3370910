/*
 * Dagger-generated component for HomeRealEstateActivity. The Builder must receive a
 * HomeRealEstateModule, and build() then creates the component. initialize() wraps the module's
 * presenter factory in a ScopedProvider, so one presenter instance serves the component for its
 * whole life. inject() hands that provider's value to the activity's members injector.
 */
package com.midelia.zhwy.modules.control.homerealestate.dagger;

import com.midelia.zhwy.modules.control.homerealestate.HomeRealEstateActivity;
import com.midelia.zhwy.modules.control.homerealestate.HomeRealEstateActivity_MembersInjector;
import com.midelia.zhwy.modules.control.homerealestate.presenter.IHomeRealEstatePersenter;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerHomeRealEstateComponent implements HomeRealEstateComponent {
	private Provider<IHomeRealEstatePersenter> provideICameraSettingsPresenterProvider;
	private MembersInjector<HomeRealEstateActivity> homeRealEstateActivityMembersInjector;

	private DaggerHomeRealEstateComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// ScopedProvider keeps the first presenter it creates, so repeated inject calls on one
		// component share that instance, while a new component yields a new presenter.
		this.provideICameraSettingsPresenterProvider = ScopedProvider.create(HomeRealEstateModule_ProvideICameraSettingsPresenterFactory.create(builder.homeRealEstateModule));
		// The noOp supertype injector means no superclass members are injected; only the presenter
		// provider feeds the activity.
		this.homeRealEstateActivityMembersInjector = HomeRealEstateActivity_MembersInjector.create(MembersInjectors.noOp(), this.provideICameraSettingsPresenterProvider);
	}

	@Override
	public void inject(HomeRealEstateActivity homeRealEstateActivity) {
		this.homeRealEstateActivityMembersInjector.injectMembers(homeRealEstateActivity);
	}

	public static final class Builder {
		private HomeRealEstateModule homeRealEstateModule;

		private Builder() {
		}

		public HomeRealEstateComponent build() {
			// A module is required, so build() fails at once rather than creating a component
			// whose presenter factory has no module.
			if (this.homeRealEstateModule == null) {
				throw new IllegalStateException("homeRealEstateModule must be set");
			} else {
				return new DaggerHomeRealEstateComponent(this);
			}
		}

		public Builder homeRealEstateModule(HomeRealEstateModule homeRealEstateModule) {
			if (homeRealEstateModule == null) {
				throw new NullPointerException("homeRealEstateModule");
			} else {
				this.homeRealEstateModule = homeRealEstateModule;
				return this;
			}
		}
	}
}
