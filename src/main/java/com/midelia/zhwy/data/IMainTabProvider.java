/*
 * Main-tab background calls: fetching an overall unread count, which comes back as a String rather
 * than a number, registering a client id, and saving a location.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.GetOverAllUnreadCountRo;
import com.midelia.zhwy.data.ro.SaveLocationRo;
import com.midelia.zhwy.data.ro.UpdateClientIdRo;

import rx.Observable;

public interface IMainTabProvider {

    Observable<DataValue<String>> getOverAllUnreadCount(GetOverAllUnreadCountRo ro);

    Observable<ReturnValue> updateClientId(UpdateClientIdRo ro);

    Observable<ReturnValue> saveLocation(SaveLocationRo ro);

}
