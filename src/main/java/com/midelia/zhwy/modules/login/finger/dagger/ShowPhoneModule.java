/*
 * Binds IShowPhonePresenter to ShowPhonePresenterImpl, built from the IShowPhoneContract passed to
 * getInstant and a LoginProviderImpl. The constructor is private, so getInstant is the only way to
 * create the module, and a component using it must receive that instance.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.modules.login.finger.presenter.IShowPhonePresenter;
import com.midelia.zhwy.modules.login.finger.presenter.ShowPhonePresenterImpl;
import com.midelia.zhwy.modules.setting.finger.contract.IShowPhoneContract;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ShowPhoneModule {

	private IShowPhoneContract mView;

	private ShowPhoneModule(IShowPhoneContract view) {
		this.mView = view;
	}

	@ActivityScope
	@Provides
	IShowPhonePresenter provideIShowPhonePresenter() {
		// Uses a LoginProviderImpl created by a direct call, separate from the scoped
		// ILoginProvider binding.
		return new ShowPhonePresenterImpl(provideIShowPhoneView(), provideILoginProvider());
	}

	@ActivityScope
	@Provides
	IShowPhoneContract provideIShowPhoneView() {
		return mView;
	}

	@ActivityScope
	@Provides
	ILoginProvider provideILoginProvider() {
		return new LoginProviderImpl();
	}

	public static ShowPhoneModule getInstant(IShowPhoneContract contract) {
		return new ShowPhoneModule(contract);
	}
}
