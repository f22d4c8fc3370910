/*
 * Customer certificate calls: fetching a random code for a customer and device, creating a
 * certificate from ID number, real name, card type and image links, and looking one up. Each
 * result arrives through an rx Observable, with data wrapped in DataValue and the creation call
 * returning only a ReturnValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.basiccommon.CustCertificateVo;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.modules.common.mvp.provider.IBaseProvider;

import rx.Observable;

public interface ICLifeHomeProvider extends IBaseProvider {

    Observable<DataValue<String>> getRandomCode(String custId, String imei, String type);

    Observable<ReturnValue> createCustCertificate(String certNo, String realName, String cordType, String httpImgs);

    Observable<DataValue<CustCertificateVo>> findCustCertificate(String custId, String imei);
}
