/*
 * Dagger component that injects AddMorningCallActivity from AddMorningCallModule, with
 * ActivityScope bindings kept per component instance.
 */
package com.midelia.zhwy.modules.morningcall.dagger;

import com.midelia.zhwy.modules.morningcall.AddMorningCallActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component (modules = AddMorningCallModule.class)
public interface AddMorningCallComponent {
    void inject(AddMorningCallActivity addMorningCallActivity);
}
