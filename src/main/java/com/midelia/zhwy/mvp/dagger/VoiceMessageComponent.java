/*
 * Declares the injector that fills a VoiceMessageActivity's fields from VoiceMessageModule, one
 * presenter per component instance.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.VoiceMessageActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {
        VoiceMessageModule.class
})
public interface VoiceMessageComponent {
    void inject(VoiceMessageActivity activity);
}
