/*
 * Dagger component that injects MorningCallIndexActivity using MorningCallIndexModule, with
 * ActivityScope bindings kept per component instance.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.MorningCallIndexActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component (modules = MorningCallIndexModule.class)
public interface MorningCallIndexComponent {
    void inject (MorningCallIndexActivity morningCallIndexActivity);
}
