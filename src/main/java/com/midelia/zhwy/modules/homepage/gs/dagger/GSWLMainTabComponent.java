/*
 * Activity-scoped Dagger component that injects GSWLMainActivity from the GSWLTabModule bindings.
 */
package com.midelia.zhwy.modules.homepage.gs.dagger;

import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = GSWLTabModule.class)
public interface GSWLMainTabComponent {

    void inject(GSWLMainActivity contract);

}
