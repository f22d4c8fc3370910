/*
 * Supplies the voice-control presenter together with the view it drives and a new data provider.
 * Instances are made only through getInstant, which stores the view. The presenter method calls
 * the other two provide methods directly.
 */
package com.midelia.zhwy.modules.other.dagger;

import com.midelia.zhwy.data.IVoiceControlFloatingWindowProvider;
import com.midelia.zhwy.data.impl.VoiceControlFloatingWindowProviderImpl;
import com.midelia.zhwy.modules.other.contract.IVoiceControlFloatingWindowContract;
import com.midelia.zhwy.modules.other.presenter.VoiceControlFloatingWindowPresenterImpl;
import com.midelia.zhwy.mvp.presenter.IVoiceControlFloatingWindowPresenter;

import dagger.Provides;

@dagger.Module
public class VoiceControlFloatingWindowModule {

    IVoiceControlFloatingWindowContract mView;

    /**
     * Private, so getInstant is the way to make a module; it keeps the view for every presenter
     * built later.
     */
    private VoiceControlFloatingWindowModule(IVoiceControlFloatingWindowContract view) {
        this.mView = view;
    }

    @Provides
    IVoiceControlFloatingWindowPresenter provideIVoiceControlFloatingWindowPresenter() {
        // Calls the sibling methods directly, so each presenter gets this module's view and its
        // own new provider implementation.
        return new VoiceControlFloatingWindowPresenterImpl(provideIVoiceControlFloatingWindowView(),
                provideIVoiceControlFloatingWindowProvider());
    }

    @Provides
    IVoiceControlFloatingWindowContract provideIVoiceControlFloatingWindowView() {
        return mView;
    }

    @Provides
    IVoiceControlFloatingWindowProvider provideIVoiceControlFloatingWindowProvider() {
        return new VoiceControlFloatingWindowProviderImpl();
    }

    public static VoiceControlFloatingWindowModule getInstant(IVoiceControlFloatingWindowContract view) {
        return new VoiceControlFloatingWindowModule(view);
    }
}
