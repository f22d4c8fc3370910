/*
 * Declares an activity-scoped component that injects GsRegisterActivity from RegisterModule, the
 * same module GsRegisterSetPwComponent uses.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.gs.GsRegisterActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class)
public interface GsGetRegisterVeriyComponent {
    void inject(GsRegisterActivity activity);
}
