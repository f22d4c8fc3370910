/*
 * Operations the morning-call list screen asks of its presenter: paged loading, a refresh,
 * switching one item's status and deleting an item by position.
 */
package com.midelia.zhwy.modules.morningcall.presenter;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IMorningCallIndexPresenter extends IBaseActivityPresenter {
    void loadData(int page);

    void saveMorningCall(MorningCallVo item, String status, int position);

    void deleteMorningCall(String id, int position);
    void refrshData();

}
