/*
 * Dagger component that injects LoginActivity from LoginModule, keeping the scoped bindings for as
 * long as the component lives.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

/**
 * Description：LoginActivity
 */

@ActivityScope
@Component(modules = LoginModule.class)
public interface LoginComponent {
       void inject(LoginActivity activity);
}
