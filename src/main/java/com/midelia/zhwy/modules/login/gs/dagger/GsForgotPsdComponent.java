/*
 * Declares an activity-scoped component that injects GsForgotPsdActivity using GsForgotPsdModule.
 */
package com.midelia.zhwy.modules.login.gs.dagger;

import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GsForgotPsdModule.class)
public interface GsForgotPsdComponent {
    void inject(GsForgotPsdActivity activity);
}
