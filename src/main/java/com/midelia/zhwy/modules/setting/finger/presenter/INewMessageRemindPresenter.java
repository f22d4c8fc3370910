/*
 * Presenter that loads reminder status data and changes a check state by position, returning a
 * boolean.
 */
package com.midelia.zhwy.modules.setting.finger.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface INewMessageRemindPresenter extends IBaseActivityPresenter {
    void initStatusData();
    boolean changeCheckStatus(int position);
}
