/*
 * Activity-scoped component built from NewMessageModule. Its only method injects dependencies into
 * NewMessageRemindActivity.
 */
package com.midelia.zhwy.modules.setting.finger.dagger;

import com.midelia.zhwy.modules.setting.finger.NewMessageRemindActivity;
import com.midelia.zhwy.mvp.dagger.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = NewMessageModule.class)
public interface NewMessageComponent {
    void inject(NewMessageRemindActivity activity);
}
