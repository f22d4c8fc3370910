/*
 * Declares the injector for TvToTvRemoteVideoActivity backed by TvRemoteVideoModule, one presenter
 * per component instance.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.TvToTvRemoteVideoActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {
        TvRemoteVideoModule.class
})
public interface TvRemoteVideoComponent {
    void inject(TvToTvRemoteVideoActivity activity);
}
