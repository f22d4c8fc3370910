/*
 * Declares an activity-scoped Dagger component, built from LianYaMainTabModule, whose inject fills
 * LianYaMainTabActivity's fields.
 */
package com.midelia.zhwy.modules.homepage.lianya.dagger;

import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {LianYaMainTabModule.class})
public interface LianYaMainTabComponent {
    void inject(LianYaMainTabActivity contract);
}
