package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.tvbox.FamilyVo;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

/**
 * 语音识别悬浮框Provider
 */
public interface IVoiceControlFloatingWindowProvider extends IBaseProvider {

    /**
     * @return rx.Observable<com.selrorel.lib.restapi.vo.core.DataValue<com.selrorel.lib.restapi.vo.tvbox.FamilyVo>>
     * @desc 获取家信息
     */
    public Observable<DataValue<FamilyVo>> loadFamily(String custId, String familyId);
}
