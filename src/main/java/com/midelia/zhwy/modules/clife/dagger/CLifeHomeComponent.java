/*
 * Injects the smart-home activity, with its presenter taken from CLifeHomeModule, one for each
 * activity scope.
 */
package com.midelia.zhwy.modules.clife.dagger;

import com.midelia.zhwy.modules.clife.CLifeHomeActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = {
        CLifeHomeModule.class
})
public interface CLifeHomeComponent {
    void inject(CLifeHomeActivity activity);
}
