/*
 * Dagger component that injects GetLoginVerityActivity from LoginModule; the module has no
 * no-argument constructor, so an instance must be supplied.
 */
package com.midelia.zhwy.modules.login.finger.dagger;

import com.midelia.zhwy.modules.login.finger.GetLoginVerityActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class)
public interface GetLoginVerityComponent {
	void inject(GetLoginVerityActivity activity);
}
