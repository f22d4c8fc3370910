/*
 * View contract for the morning call list. The presenter delivers refreshed and further pages,
 * signals the end of paging, and reports status changes by id and deletions by position.
 */
package com.midelia.zhwy.modules.morningcall.contract;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

import java.util.List;

public interface IMorningCallIndexContract extends IBaseContract {
    void refrashData(List<MorningCallVo> t);

    void loadMoreComplete(List<MorningCallVo> t);

    void loadMoreEnd(List<MorningCallVo> t);

    void loadMoreEnd();

    void changeStaus(String id, int status);

    void deleSuc(int p);
}
