/*
 * Declares the two sides of the settings screen: the presenter handles exit, upgrade clicks and
 * cache clearing, and sends state back through the view's three callbacks.
 */
package com.midelia.zhwy.modules.setting.gs.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface GsSettingContract {
    interface BasePresenter extends IBaseActivityPresenter{
        void exit();
        void ppdateVersionClick();
        void cleanCache();

        boolean isUpToDate();

        String getCacheSize();
    }

    interface BaseView extends IBaseContract {
        /**
         * Receives whatever the presenter's isUpToDate returns, because onCreate passes it
         * straight through.
         */
        void isUpToDate(boolean newVersion);
        void getCacheSize(String size);
        void cleanCacheSuc(String string);
    }
}
