/*
 * Dagger component that injects GetForgetPwdVerityActivity from ForgetPwdModule, whose instance
 * must be supplied when the component is built.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.GetForgetPwdVerityActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ForgetPwdModule.class)
public interface GetForgetPwdVerityComponent {
    void inject(GetForgetPwdVerityActivity activity);
}
