/*
 * Declares no members beyond IBaseActivityPresenter, so implementations supply only the base
 * lifecycle hooks.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IDataReportPresenter extends IBaseActivityPresenter {
}
