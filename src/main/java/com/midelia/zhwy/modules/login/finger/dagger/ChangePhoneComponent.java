/*
 * Activity-scoped Dagger component that injects ChangePhoneModule bindings into a
 * ChangePhoneActivity through its single inject method.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.ChangePhoneActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        modules = ChangePhoneModule.class
)
public interface ChangePhoneComponent {
    void inject(ChangePhoneActivity activity);
}
