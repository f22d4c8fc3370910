/*
 * Dagger component that injects GetRegisterVeriyActivity from RegisterModule, which must be given
 * its view contract when the component is built.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.GetRegisterVeriyActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = RegisterModule.class)
public interface GetRegisterVeriyComponent {
    void inject(GetRegisterVeriyActivity activity);
}
