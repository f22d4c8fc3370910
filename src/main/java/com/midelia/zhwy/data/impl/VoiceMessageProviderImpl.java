/*
 * Uploads a recorded voice file through the common API singleton and reports a voice message
 * through the basic-common one. Both Observables subscribe on the IO scheduler and deliver on the
 * main thread, and neither call depends on the other here.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IVoiceMessageProvider;
import com.midelia.zhwy.data.ro.RptVoiceMessageRo;
import com.midelia.zhwy.modules.common.mvp.provider.BaseProviderImpl;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoiceMessageProviderImpl extends BaseProviderImpl implements IVoiceMessageProvider {

    public VoiceMessageProviderImpl() {

    }

    @Override
    public Observable<DataValue<String>> uploadVoiceFileToOss(File filePath) {
        // The file is not read here; OkHttp streams its content when the request body is written.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("audio/**"), filePath);
        return SelrorelFactory.getCommonSingleton().uploadVoiceFileToOss(requestFile
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataValue<String>> rptVoiceMessage(RptVoiceMessageRo ro) {
        // Seven values go by position: business type, sender id, receiver id, message file,
        // content, receiving family id, then message length.
        return SelrorelFactory.getBasicCommonApiSingleton().rptVoiceMessage(
                ro.getBusiType(),
                ro.getSenderId(),
                ro.getReceiveId(),
                ro.getMessageFile(),
                ro.getContent(),
                ro.getRecFamilyId(),
                ro.getMsgLength()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
