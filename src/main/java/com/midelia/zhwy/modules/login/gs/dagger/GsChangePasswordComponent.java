/*
 * Declares an activity-scoped component that injects GsChangePasswordActivity using bindings from
 * GsChangePasswordModule.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.GsChangePasswordActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {GsChangePasswordModule.class})
public interface GsChangePasswordComponent {

    void inject(GsChangePasswordActivity activity);
}
