/*
 * Uploads a recorded voice file through the provider and gives the returned non-empty string to
 * the view. A failed reply, an error or an empty result all show the same recording-error message.
 */
package com.midelia.zhwy.modules.morningcall.presenter;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.data.IMorningCallMomeProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.morningcall.contract.IMorningCallMomeContract;
import com.midelia.zhwy.util.Toasts;

import java.io.File;

public class MorningCallMomePresenterImpl extends BasePresenterImpl implements IMorningCallMomePresenter {
    private IMorningCallMomeContract mContract;
    private IMorningCallMomeProvider mProvider;

    public MorningCallMomePresenterImpl(IMorningCallMomeProvider provider, IMorningCallMomeContract contract){
        this.mContract = contract;
        this.mProvider = provider;
    }

    @Override
    public void uploadVoiceFileToOss(File file) {
        mProvider.uploadVoiceFileToOss(file).subscribe(returnmessage -> {
            if(returnmessage.isSuccess() && DataValue.SUCCESS.equals(returnmessage.getCode())){
                // A success with a null or empty result is shown through the Toasts helper instead
                // of the view's showToast.
                if(returnmessage.getData() == null || returnmessage.getData().length()==0){
                    Toasts.showShort("录音文件出错，请重新录制！");
                }else{
                    mContract.uploadVoiceFileToOss(returnmessage.getData());
                }
            }else{
                mContract.showToast("录音文件出错，请重新录制！");
            }
        } , err -> {
            // A thrown error shows the same message as a failed reply before its stack trace is
            // printed.
            mContract.showToast("录音文件出错，请重新录制！");
            err.printStackTrace();
        } );
    }
}
