/*
 * Dagger component for the activity scope that injects MainTabActivity with what MainTabModule
 * provides.
 */
package com.midelia.zhwy.modules.homepage.finger.dagger;

import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = MainTabModule.class)
public interface MainTabComponent {
    void inject(MainTabActivity activity);
}
