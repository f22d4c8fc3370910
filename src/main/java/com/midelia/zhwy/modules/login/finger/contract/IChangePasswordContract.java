/*
 * Change-password view contract: the base contract plus one confirm action.
 */
package com.midelia.zhwy.modules.login.finger.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface IChangePasswordContract extends IBaseContract {

    /**
     * 修改密码
     */
    void confirm();

}
