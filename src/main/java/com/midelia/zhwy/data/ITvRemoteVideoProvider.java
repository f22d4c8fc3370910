/*
 * TV video call calls. One updates or ends a call in any of the states listed in its own comment
 * and returns a RemoteVideoInfoVo. The other reports the response seen from the calling side and
 * returns a RemoteVideoResponseVo. Both results come through rx Observables wrapped in DataValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoInfoVo;
import com.selrorel.lib.restapi.vo.tvbox.RemoteVideoResponseVo;
import com.midelia.zhwy.data.ro.EndTvRemoteVideoRo;
import com.midelia.zhwy.data.ro.TvRemoteVideoResponseRo;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

public interface ITvRemoteVideoProvider extends IBaseProvider {

    /**
     * @param ro
     *  TV 视频通话的--呼叫中接听操作 ，取消等--UpdateEndTvVideo
     *  1、预览呼叫的设备，操作 接听，不接听，取消操作。
     *  2、来电呼叫的设备，接听和不接听操作。
     *  3、呼叫自动结束，不接听，用户通话时长到了自动结束，通话中，呼叫方取消，不接听，呼叫方断网，在预设时间不接听
     *  4、通话中结束，呼叫方挂断，接听方手动结束
     * @return
     */
    Observable<DataValue<RemoteVideoInfoVo>> updateEndTvVideo(EndTvRemoteVideoRo ro);


    /**
     * @return
     *  TV 视频通话的--  呼叫方判断对方是否用户，是否在使用过。
     */
    Observable<DataValue<RemoteVideoResponseVo>> rptTvVideoResponse(TvRemoteVideoResponseRo ro);
}
