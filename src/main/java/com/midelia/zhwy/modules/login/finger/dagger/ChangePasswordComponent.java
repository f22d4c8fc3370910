/*
 * Activity-scoped Dagger component that takes a ChangePasswordModule and injects its bindings into
 * a ChangePasswordActivity.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ChangePasswordActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = ChangePasswordModule.class
)
public interface ChangePasswordComponent {
    void inject(ChangePasswordActivity activity);
}
