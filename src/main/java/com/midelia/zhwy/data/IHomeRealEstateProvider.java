/*
 * Family home device queries: listing the rooms of a family, listing devices filtered through a
 * FamilyDeviceRo, and sending a command to a box.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataListValue;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.BoxControlDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyDeviceVo;
import com.selrorel.lib.restapi.vo.tvbox.FamilyRoomList;
import com.midelia.zhwy.data.ro.FamilyDeviceRo;
import com.midelia.zhwy.data.ro.SendCommandToBoxRo;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

public interface IHomeRealEstateProvider extends IBaseProvider {
    Observable<DataListValue<FamilyDeviceVo>> listDeviceByFamilyIdAndRoomLabal(FamilyDeviceRo ro);
    /**
     * Takes a bare familyId String instead of a request object and yields a list of FamilyRoomList
     * entries.
     */
    Observable<DataListValue<FamilyRoomList>> findFamilyRoomList(String familyId);
    /**
     * Yields a single BoxControlDeviceVo in a DataValue rather than a list.
     */
    Observable<DataValue<BoxControlDeviceVo>> sendCommandToBox(SendCommandToBoxRo ro);
}
