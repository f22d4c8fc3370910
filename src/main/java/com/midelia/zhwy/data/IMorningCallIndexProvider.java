/*
 * List, save and delete operations on MorningCallVo entries, with lists available either by an int
 * source or by family id.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.basiccommon.MorningCallVo;
import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

public interface IMorningCallIndexProvider extends IBaseProvider {

    Observable<DataListValue<MorningCallVo>> getMorningCallList(int source);

    Observable<ReturnValue> deleteMorningCall(String code);

    Observable<ReturnValue> saveMorningCall(MorningCallVo vo, String code, String familyId);

    /**
     * familyId is an int here but a String in saveMorningCall, so callers convert between the two
     * forms.
     */
    Observable<DataListValue<MorningCallVo>> getMorningCallListByfamilyId(int familyId);
}
