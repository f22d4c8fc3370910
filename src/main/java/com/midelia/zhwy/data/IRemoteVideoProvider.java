/*
 * Remote video call calls: starting a call, sending its message, reporting the response and ending
 * it. The start and end calls both yield a RemoteVideoInfoVo.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoInfoVo;
import com.midelia.zhwy.data.ro.EndRemoteVideoRo;
import com.midelia.zhwy.data.ro.RemoteVideoResponseRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.data.ro.SendRemoteVideoRo;

import rx.Observable;

public interface IRemoteVideoProvider {

    Observable<DataValue<RemoteVideoInfoVo>> sendRemoteVideo(SendRemoteVideoRo ro);

    Observable<ReturnValue> sendRemoteVideoMsg(SendMsgRo ro);

    Observable<ReturnValue> rptRemoteVideoResponse(RemoteVideoResponseRo ro);

    Observable<DataValue<RemoteVideoInfoVo>> updateEndRemoteVideo(EndRemoteVideoRo ro);

    /**
     * The only synchronous member: it returns a String selected by an int type, whose accepted
     * values are not defined here.
     */
    String getUseInfo(int type);
}
