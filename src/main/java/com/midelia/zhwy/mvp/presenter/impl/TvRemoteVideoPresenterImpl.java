/*
 * Sends the TV side of a remote video call to the server: rptTvVideoResponse reports whether the
 * call was accepted and updateEndTvVideo marks it ended. Both take the record id and business type
 * from the caller, fill a request object, and subscribe to the provider's observable. Success is
 * checked through isSuccess and the DataValue.SUCCESS code, but the success branch does nothing;
 * errors are only printed. The provider and view contract are supplied by the constructor, and the
 * lifecycle overrides simply forward to the base presenter.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.data.ITvRemoteVideoProvider;
import com.midelia.zhwy.data.ro.EndTvRemoteVideoRo;
import com.midelia.zhwy.data.ro.TvRemoteVideoResponseRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.mvp.contract.ITvRemoteVideoContact;
import com.midelia.zhwy.mvp.presenter.ITvRemoteVideoPresenter;

public class TvRemoteVideoPresenterImpl extends BasePresenterImpl implements ITvRemoteVideoPresenter {
    private ITvRemoteVideoProvider mProvider;
    private ITvRemoteVideoContact mContact;

    public TvRemoteVideoPresenterImpl(ITvRemoteVideoProvider mProvider, ITvRemoteVideoContact mContact) {
        this.mProvider = mProvider;
        this.mContact = mContact;
    }


    @Override
    public void rptTvVideoResponse(String agreeStatus, String videoRecordId, String busiType) {
        TvRemoteVideoResponseRo ro = new TvRemoteVideoResponseRo();
        ro.setAgreeStatus(agreeStatus);
        ro.setVideoRecordId(videoRecordId);
        ro.setBusiType(busiType);
        // Only the response carries the customer global id, taken from the provider at call time;
        // the end request sends just the record id and business type.
        ro.setCustGlobalId(mProvider.getCustGlobalId());
        mProvider.rptTvVideoResponse(ro).subscribe(value -> {
                    if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                    }
                }
                , err -> {
                    Throwable e;
                    e = err;
                    // Failures reach neither the view nor the caller, so a lost report is visible
                    // only in the log.
                    e.printStackTrace();
                });
    }

    @Override
    public void updateEndTvVideo(String videoRecordId, String busiType) {
        EndTvRemoteVideoRo ro = new EndTvRemoteVideoRo();
        ro.setVideoRecordId(videoRecordId);
        ro.setBusiType(busiType);
        mProvider.updateEndTvVideo(ro).subscribe(value -> {
                    if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                    }
                }
                , err -> {
                    Throwable e;
                    e = err;
                    e.printStackTrace();
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
