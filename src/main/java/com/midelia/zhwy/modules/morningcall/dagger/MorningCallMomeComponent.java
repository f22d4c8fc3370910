/*
 * Dagger component that injects MorningCallMomeActivity from MorningCallMomeModule, with
 * ActivityScope bindings kept per component instance.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.MorningCallMomeActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component (modules = MorningCallMomeModule.class)
public interface MorningCallMomeComponent {
    void inject (MorningCallMomeActivity morningCallMomeActivity);
}
