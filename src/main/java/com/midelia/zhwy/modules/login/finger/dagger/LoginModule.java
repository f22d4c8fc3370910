/*
 * Provides login bindings from one of two view contracts. The public constructor stores an
 * IGetVerityCodeContract, while getInstant goes through the private constructor to store an
 * ILoginContract. The field the chosen constructor does not set stays null, and its provider
 * method returns that null.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.modules.login.ILoginContract;
import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.presenter.LoginPresenterImpl;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LoginModule {

	private ILoginContract mView;
	private IGetVerityCodeContract contract;

	private LoginModule(ILoginContract view) {
		this.mView = view;
	}

	public LoginModule(IGetVerityCodeContract contract) {
		this.contract = contract;
	}

	@ActivityScope
	@Provides
	ILoginPresenter provideILoginPresenter() {
		// Builds the presenter on the stored ILoginContract and a LoginProviderImpl created by a
		// direct call, which is separate from the scoped ILoginProvider binding.
		return new LoginPresenterImpl(provideILoginView(), provideILoginProvider());
	}

	@ActivityScope
	@Provides
	ILoginContract provideILoginView() {
		return mView;
	}

	@ActivityScope
	@Provides
	IGetVerityCodeContract provideIGetVerityContract() {
		return contract;
	}

	@ActivityScope
	@Provides
	ILoginProvider provideILoginProvider() {
		return new LoginProviderImpl();
	}

	/**
	 * The only way to reach the private ILoginContract constructor.
	 */
	public static LoginModule getInstant(ILoginContract contract) {
		return new LoginModule(contract);
	}
}
