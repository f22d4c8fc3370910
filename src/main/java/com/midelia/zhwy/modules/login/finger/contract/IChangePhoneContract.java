/*
 * Change-phone view contract that adds no methods to the base.
 */
package com.midelia.zhwy.modules.login.finger.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface IChangePhoneContract extends IBaseContract {
    
}
