/*
 * Declares the injector that fills an AromatherapyMachineActivity's fields from
 * AromatherapyMachineModule, sharing one presenter per component instance.
 */
package com.midelia.zhwy.mvp.dagger;

import com.midelia.zhwy.mvp.AromatherapyMachineActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {
        AromatherapyMachineModule.class
})
public interface AromatherapyMachineComponent {
    void inject(AromatherapyMachineActivity activity);
}
