/*
 * Declares an activity-scoped component that injects GsRegisterSetPwActivity from RegisterModule;
 * DaggerGsRegisterSetPwComponent implements it.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class)
public interface GsRegisterSetPwComponent {
    void inject(GsRegisterSetPwActivity activity);
}
