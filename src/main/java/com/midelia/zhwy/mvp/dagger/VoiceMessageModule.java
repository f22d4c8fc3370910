/*
 * Supplies the voice message presenter from a new VoiceMessageProviderImpl and the
 * IVoiceMessagContract given to getInstant.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.data.IVoiceMessageProvider;
import com.midelia.zhwy.data.impl.VoiceMessageProviderImpl;
import com.midelia.zhwy.mvp.contract.IVoiceMessagContract;
import com.midelia.zhwy.mvp.presenter.IVoiceMessagePresenter;
import com.midelia.zhwy.mvp.presenter.impl.VoiceMessagePresenterImpl;

import dagger.Provides;

@dagger.Module
public class VoiceMessageModule {
    IVoiceMessagContract mView;

    private VoiceMessageModule(IVoiceMessagContract view) {
        mView = view;
    }

    @ActivityScope
    @Provides
    IVoiceMessagePresenter provideICameraSettingsPresenter() {
        // Unlike the other modules here, this presenter constructor takes the view first and the
        // provider second.
        return new VoiceMessagePresenterImpl(provideICameraSettingsView(), provideICameraSettingsProvider());
    }

    @ActivityScope
    @Provides
    IVoiceMessagContract provideICameraSettingsView() {
        return mView;
    }

    @ActivityScope
    @Provides
    IVoiceMessageProvider provideICameraSettingsProvider() { return new VoiceMessageProviderImpl();}

    /**
     * The private constructor leaves this as the only way to obtain a module for the component
     * builder.
     */
    public static VoiceMessageModule getInstant(IVoiceMessagContract contract) {
        return new VoiceMessageModule(contract);
    }
}
