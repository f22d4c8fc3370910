/*
 * Activity-scoped component that injects ShowPhoneActivity. It takes its bindings from
 * ShowPhoneModule, which lives in the login package rather than this one.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.login.finger.dagger.ShowPhoneModule;
import com.midelia.zhwy.modules.setting.finger.ShowPhoneActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {ShowPhoneModule.class})
public interface ShowPhoneComponent {
    void inject(ShowPhoneActivity activity);
}
