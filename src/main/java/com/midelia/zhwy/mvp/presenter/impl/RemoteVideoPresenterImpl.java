/*
 * Holds the identifiers of one remote video call as mutable string fields and turns them into
 * request objects for the remote video provider: start a call, end it, send a message and report a
 * response. The caller's own ids are read from the provider on every use through getUseInfo, while
 * the call's ids are filled in by the setters and by sendRemoteVideo. A successful start stores
 * the server's video record id, which endRemoteVideo and rptRemoteVideoResponse later read, so
 * those two depend on a prior successful send or an explicit setVideoRecordId. Progress and
 * failure texts go to the view contract through ShowConnectStaus.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.midelia.zhwy.data.IRemoteVideoProvider;
import com.midelia.zhwy.data.impl.RemoteVideoProviderImpl;
import com.midelia.zhwy.data.ro.EndRemoteVideoRo;
import com.midelia.zhwy.data.ro.RemoteVideoResponseRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.data.ro.SendRemoteVideoRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.IVideoIntercomContract;
import com.midelia.zhwy.mvp.presenter.IRemoteVideoPresenter;
import com.litesuits.android.log.Log;

import rx.functions.Action1;

public class RemoteVideoPresenterImpl extends BasePresenterImpl implements IRemoteVideoPresenter {
    private static final String KEY_CLIENT = "1";
    private static final String KEY_Success = "1";

    /**
     * The ids start as empty strings, not null, so each getter returns "" until its setter has run
     * or a send has stored a record id.
     */
    private String videoRecordId = "";
    private String RecipientsFamilyId = "";
    private String SendFamilyId = "";
    private String SendCustGlobalId = "";
    private String receiptGlobalId = "";
    private String recipientsMobile = "";


    /**
     * The provider is built here rather than passed in, so every instance talks to its own
     * RemoteVideoProviderImpl.
     */
    private IRemoteVideoProvider mIRemoteVideoProvider = new RemoteVideoProviderImpl();
    private IVideoIntercomContract mIVideoIntercomContract;

    public RemoteVideoPresenterImpl(IVideoIntercomContract mIVideoIntercomContract) {
        this.mIVideoIntercomContract = mIVideoIntercomContract;
    }

    @Override
    public String getCustGlobalId() {
        // Not cached: each call goes back to the provider, so a change in the stored user info
        // shows up in the next request.
        return mIRemoteVideoProvider.getUseInfo(2);
    }

    @Override
    public String getMobile() {
        return mIRemoteVideoProvider.getUseInfo(3);
    }

    @Override
    public String getSendFamilyId() {
        return SendFamilyId;
    }

    @Override
    public String getRecipientsFamilyId() {
        return RecipientsFamilyId;
    }

    @Override
    public String getVideoRecordId() {
        return videoRecordId;
    }

    @Override
    public String getSendCustGlobalId() {
        return SendCustGlobalId;
    }

    @Override
    public String getRecipientsMobile() {
        return recipientsMobile;
    }

    @Override
    public String getReceiptGlobalId() {
        return receiptGlobalId;
    }

    @Override
    public void setRecipientsMobile(String recipientsMobile) {
        this.recipientsMobile = recipientsMobile;
    }

    @Override
    public void setReceiptGlobalId(String receiptGlobalId) {
        this.receiptGlobalId = receiptGlobalId;
    }

    @Override
    public void setSendCustGlobalId(String SendCustGlobalId) {
        this.SendCustGlobalId = SendCustGlobalId;
    }

    @Override
    public void setRecipientsFamilyId(String RecipientsFamilyId) {
        this.RecipientsFamilyId = RecipientsFamilyId;
    }

    @Override
    public void setSendFamilyId(String SendFamilyId) {
        this.SendFamilyId = SendFamilyId;
    }

    @Override
    public void setVideoRecordId(String videoRecordId) {
        this.videoRecordId = videoRecordId;
    }

    @Override
    public void sendRemoteVideo() {
        // Status code 1 is used both for this progress text and for every failure text below, so
        // the view tells them apart only by the message.
        mIVideoIntercomContract.ShowConnectStaus(1, "视频请求中...");
        SendRemoteVideoRo ro = new SendRemoteVideoRo();
        ro.setBoxGlobalId(null);
        ro.setCustGlobalId(getCustGlobalId());
        ro.setDeviceGlobalId(null);
        ro.setSnedMobile(getMobile());
        ro.setRecipientsMobile(getRecipientsMobile());
        ro.setRemoteType("1");
        ro.setSendFamilyId(getSendFamilyId());
        ro.setRecipientsFamilyId(getRecipientsFamilyId());
        // A result that is not successful and a stream error both end in the same failure text; a
        // successful result with null data changes nothing.
        mIRemoteVideoProvider.sendRemoteVideo(ro).subscribe(s -> {
            if (s.isSuccess()) {
                if (s.getData() != null) {
                    // Only status "1" with a non-null record id updates the stored id; status "2"
                    // reports failure, and any other status is silently ignored.
                    if (s.getData().getStatus().equals("1") && s.getData().getVideoRecordId() != null) {
                        setVideoRecordId(s.getData().getVideoRecordId());
                    }
                    if (s.getData().getStatus().equals("2")) {
                        mIVideoIntercomContract.ShowConnectStaus(1, "请求发送失败,请稍后重试...");
                    }
                }
            } else {
                mIVideoIntercomContract.ShowConnectStaus(1, "请求发送失败,请稍后重试...");
            }
        }, e -> {
            mIVideoIntercomContract.ShowConnectStaus(1, "请求发送失败,请稍后重试...");
        });
    }

    @Override
    public void endRemoteVideo() {
        // Reads the stored record id, which is still "" if no start request has succeeded.
        EndRemoteVideoRo ro = new EndRemoteVideoRo(getVideoRecordId(), getCustGlobalId(), "1");
        mIRemoteVideoProvider.updateEndRemoteVideo(ro).subscribe(s -> {
            if (s.isSuccess()) {
                // Only a successful result with status "1" is logged; other outcomes and stream
                // errors are dropped without telling the view.
                if (s.getData().getStatus().equals("1")) {
                    Log.e("RemoteVideoPresenterImpl", "endRemoteVideo(RemoteVideoPresenterImpl.java:145)结束视频");
                }
            }
        }, e -> {
        });
    }

    @Override
    public void sendRemoteVideoMsg(String msg, Action1<Integer> result) {
        SendMsgRo ro = new SendMsgRo();
        ro.setAction(msg);
        ro.setParamString(getRecipientsFamilyId());
        ro.setPhoneNum(getCustGlobalId());
        // The callback receives 0 on success and 1 on a failed result or a stream error, so the
        // caller always gets exactly one answer.
        mIRemoteVideoProvider.sendRemoteVideoMsg(ro).subscribe(s -> {
            if (s.isSuccess()) {
                result.call(0);
            } else {
                result.call(1);
            }
        }, e -> {
            result.call(1);
        });
    }

    @Override
    public void rptRemoteVideoResponse(String staus) {
        // The given status is passed through unchanged with response type fixed to "1"; the result
        // of the report is not acted on.
        RemoteVideoResponseRo ro = new RemoteVideoResponseRo();
        ro.setVideoRecordId(getVideoRecordId());
        ro.setDeviceGlobalId(null);
        ro.setBoxGlobalId(null);
        ro.setCustGlobalId(getCustGlobalId());
        ro.setStatus(staus);
        ro.setResponseType("1");
        mIRemoteVideoProvider.rptRemoteVideoResponse(ro).subscribe(s -> {
            if (s.isSuccess()) {
            }
        }, e -> {
        });
    }
}
