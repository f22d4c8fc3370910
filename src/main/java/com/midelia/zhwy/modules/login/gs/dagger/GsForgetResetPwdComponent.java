/*
 * Declares an activity-scoped component that injects GsForgetPwResetPwActivity from bindings in
 * ForgetPwdModule.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule;
import com.midelia.zhwy.modules.login.gs.GsForgetPwResetPwActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ForgetPwdModule.class)
public interface GsForgetResetPwdComponent {
    void inject(GsForgetPwResetPwActivity activity);
}
