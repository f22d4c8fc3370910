/*
 * Declares the activity-scoped component that injects MsMainTabActivity from MsMainTabModule.
 */
package com.midelia.zhwy.modules.homepage.mingshi.dagger;

import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MsMainTabModule.class)
public interface MsMainTabComponent {
    void inject(MsMainTabActivity contract);
}
