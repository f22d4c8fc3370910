/*
 * Declares the single injection entry point the generated component implements for the
 * voice-control window.
 */
package com.midelia.zhwy.modules.other.dagger;

import com.midelia.zhwy.modules.other.VoiceControlFloatingWindowActivity;

import dagger.Component;

@Component(modules = VoiceControlFloatingWindowModule.class)
public interface VoiceControlFloatingWindowComponent {
    void inject(VoiceControlFloatingWindowActivity activity);
}
