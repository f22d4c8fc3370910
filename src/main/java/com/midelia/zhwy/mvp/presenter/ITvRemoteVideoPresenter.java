package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

/**
 * Presenter that reports call responses to a TV and ends the aggregated TV video push.
 */
public interface ITvRemoteVideoPresenter extends IBaseActivityPresenter {
    /**
     * 发送到TV的响应
     *
     * @param senderId       发送者
     * @param recipientId    接受者
     * @param responseStates 响应
     */
    void rptTvVideoResponse(String senderId, String recipientId, String responseStates);

    /**
     * 关闭视频聚合推流
     *
     * @param senderId
     * @param recipientId
     */
    void updateEndTvVideo(String senderId, String recipientId);
}
