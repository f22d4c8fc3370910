/*
 * One view callback that asks the screen to open the phone-change screen.
 */
package com.midelia.zhwy.modules.setting.finger.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface IShowPhoneContract extends IBaseContract {
    void startChangePhoneActivity();
}
