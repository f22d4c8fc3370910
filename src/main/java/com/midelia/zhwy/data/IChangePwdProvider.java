/*
 * Single password-change call: the request travels in a ChangePwdRo, and only a ReturnValue status
 * comes back.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.ChangePwdRo;

import rx.Observable;

public interface IChangePwdProvider {

    /**
     * 修改密码
     *
     * @param ro
     * @return
     */
    Observable<ReturnValue> changePwd(ChangePwdRo ro);
}
