/*
 * Marker presenter interface that adds nothing to the lifecycle contract of
 * IBaseActivityPresenter.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IAromatherapyMachinePresenter extends IBaseActivityPresenter {
}
