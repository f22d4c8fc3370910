/*
 * View callbacks a presenter uses to drive the main tab screen: showing or hiding a tab's count
 * badge, and replacing the pager's fragments or the tab strip entries.
 */
package com.midelia.zhwy.modules.homepage.base.contract;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.vo.TabInfo;

import java.util.List;

public interface IMainTabContract extends IBaseContract {
    void updateMark(int num, int position);
    void hideMark(int position);
    void refleshFragmentAdapter(List<TabInfo> fragments);
    void refleshTabs(List<CustomTabEntity> mTabs);
}
