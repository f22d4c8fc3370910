/*
 * Presenter contract for a remote video call. sendRemoteVideo and endRemoteVideo start and end the
 * call. sendRemoteVideoMsg sends the request and reports 0 or 1 on the main thread.
 * rptRemoteVideoResponse answers a received request. The paired getters and setters hold the video
 * record id, the receiver's and sender's global ids, both family ids and the recipient's mobile.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

import rx.functions.Action1;

public interface IRemoteVideoPresenter extends IBaseActivityPresenter {
    /**
     * 发起音视频请求
     */
    void sendRemoteVideo();

    /**
     * 结束视频
     */
    void endRemoteVideo();

    String getVideoRecordId();

    String getReceiptGlobalId();

    String getMobile();

    /**
     * 发起视频对讲
     * 包含推流地址等信息
     *
     * @param msg
     * @param result 发送完成后在主线程回调: 0 成功, 1 失败
     */
    void sendRemoteVideoMsg(String msg, Action1<Integer> result);

    /**
     * 视频对讲请求的响应
     *
     * @param response
     */
    void rptRemoteVideoResponse(String response);

    /**
     * 根据家庭id和业主id 获取邀请参
     */
    String getCustGlobalId();

    String getSendCustGlobalId();

    String getRecipientsFamilyId();

    String getSendFamilyId();

    void setReceiptGlobalId(String id);

    void setVideoRecordId(String videoRecordId);

    void setRecipientsMobile(String mobile);

    String getRecipientsMobile();

    void setSendCustGlobalId(String id);

    void setRecipientsFamilyId(String familyId);

    void setSendFamilyId(String sendFamilyId);
}
