/*
 * Declares the settings presenter: cache size and clearing, exit, ppdateVersionClick, isUpToDate
 * and isShowArea.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface ISettingPresenter extends IBaseActivityPresenter {
    String getCacheSize();
    void exit();

    void ppdateVersionClick();

    public boolean isUpToDate();

    void cleanCache();

    boolean isShowArea();
}
