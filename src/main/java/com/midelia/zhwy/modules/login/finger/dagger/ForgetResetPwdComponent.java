/*
 * Dagger component that injects ForgetPwResetPwActivity with ForgetPwdModule bindings, holding the
 * scoped ones for the component's lifetime.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ForgetPwResetPwActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ForgetPwdModule.class)
public interface ForgetResetPwdComponent {
    void inject(ForgetPwResetPwActivity activity);
}
