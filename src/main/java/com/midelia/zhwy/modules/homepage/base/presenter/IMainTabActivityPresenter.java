/*
 * Presenter operations the main tab screen calls: rebuilding the tab fragments, reading the
 * current tab list and handling a re-delivered intent.
 */
package com.midelia.zhwy.modules.homepage.base.presenter;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.vo.TabInfo;

import java.util.List;

public interface IMainTabActivityPresenter extends IBaseActivityPresenter {
    void refreshTabFragments();
    List<TabInfo> getTabInfo();
    void onNewInstance(Intent intent);

}
