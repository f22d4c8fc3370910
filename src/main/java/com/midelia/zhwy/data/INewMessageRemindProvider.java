/*
 * Saves and reads app message settings. Both calls take the same NewMessageRemindRo, and only the
 * read returns data: an AppMsgSettingVo in a DataValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.basiccommon.AppMsgSettingVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.NewMessageRemindRo;

import rx.Observable;

public interface INewMessageRemindProvider {

    Observable<ReturnValue> saveAppMsgSetting(NewMessageRemindRo ro);

    Observable<DataValue<AppMsgSettingVo>> getAppMsgSetting(NewMessageRemindRo ro);
}
