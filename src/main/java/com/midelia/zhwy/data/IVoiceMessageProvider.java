/*
 * Uploads a File and reports a voice message; both calls emit a String inside a DataValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.data.ro.RptVoiceMessageRo;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import java.io.File;

import rx.Observable;

public interface IVoiceMessageProvider extends IBaseProvider {
    /**
     * Takes a local File rather than a request object.
     */
    Observable<DataValue<String>> uploadVoiceFileToOss(File file);

    Observable<DataValue<String>> rptVoiceMessage(RptVoiceMessageRo ro);
}
