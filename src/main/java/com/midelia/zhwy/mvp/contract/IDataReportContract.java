package com.midelia.zhwy.mvp.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * Adds no methods, so a data report view needs only IBaseContract's callbacks.
 */
public interface IDataReportContract extends IBaseContract {
}
