/*
 * Supplies the aromatherapy machine presenter, built from a new AromatherapyMachineProviderImpl
 * and the view handed to getInstant.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.data.IAromatherapyMachineProvider;
import com.midelia.zhwy.data.impl.AromatherapyMachineProviderImpl;
import com.midelia.zhwy.mvp.contract.IAromatherapyMachineContract;
import com.midelia.zhwy.mvp.presenter.IAromatherapyMachinePresenter;
import com.midelia.zhwy.mvp.presenter.impl.AromatherapyMachinePresenterImpl;

import dagger.Provides;

@dagger.Module
public class AromatherapyMachineModule {

    /**
     * Set once in the constructor; the view binding returns this exact object, null included.
     */
    IAromatherapyMachineContract mView;

    private AromatherapyMachineModule(IAromatherapyMachineContract view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    IAromatherapyMachinePresenter provideIAromatherapyMachinePresenter() {
        // Calls the sibling methods directly, not through the component, so each call makes a new
        // provider implementation; the scoped component provider limits this to one call per
        // component.
        return new AromatherapyMachinePresenterImpl(provideIAromatherapyMachineProvider(), provideIAromatherapyMachineView());
    }

    @ActivityScope
    @Provides
    IAromatherapyMachineContract provideIAromatherapyMachineView() {
        return mView;
    }

    @ActivityScope
    @Provides
    IAromatherapyMachineProvider provideIAromatherapyMachineProvider() { return new AromatherapyMachineProviderImpl();}

    /**
     * The constructor is private, so this factory is the only way to create the module the
     * component builder requires.
     */
    public static AromatherapyMachineModule getInstant(IAromatherapyMachineContract contract) {
        return new AromatherapyMachineModule(contract);
    }
}
