/*
 * Dagger component interface for the activity scope; its single method injects the tab activity's
 * fields from ShunKangDaMainTabModule.
 */
package com.midelia.zhwy.modules.homepage.skd.dagger;

import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ShunKangDaMainTabModule.class)
public interface ShunKangDaMainTabComponent {

    void inject(ShunKangDaMainTabActivity contract);

}
