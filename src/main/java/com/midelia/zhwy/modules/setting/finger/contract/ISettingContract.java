/*
 * View callbacks for the cache size, the result of a cache clean, whether the app is up to date,
 * and whether to show an area.
 */
package com.midelia.zhwy.modules.setting.finger.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface ISettingContract extends IBaseContract{
    void getCacheSize(String data);
    void cleanCacheSuc(String data);

    void isUpToDate(boolean isUpToDate);

    void isShowArea(boolean isShow);
}
