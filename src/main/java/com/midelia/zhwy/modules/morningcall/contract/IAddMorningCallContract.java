/*
 * View contract through which a presenter reads the current time and signals a successful save.
 */
package com.midelia.zhwy.modules.morningcall.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface IAddMorningCallContract extends IBaseContract {
    String getCurrentTime();

    void saveSuc();
}
