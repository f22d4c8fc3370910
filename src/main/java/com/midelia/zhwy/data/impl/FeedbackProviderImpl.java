/*
 * Reads a project through the property API client and submits user feedback through the
 * basic-common client. Both Observables are returned as the clients produce them, with no
 * scheduler applied here, so threading depends on the caller.
 */
package com.midelia.zhwy.data.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.ProjectVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IFeedbackProvider;
import com.midelia.zhwy.data.ro.CreateUserFeedbackRo;
import com.midelia.zhwy.data.ro.GetProjectRo;

import rx.Observable;

public class FeedbackProviderImpl implements IFeedbackProvider {

    @Override
    public Observable<DataValue<ProjectVo>> getProject(GetProjectRo param) {
        return  SelrorelFactory.getPropertySingleton().getProject(param.getProjectId());
    }

    @Override
    public Observable<ReturnValue> createUserFeedback(CreateUserFeedbackRo param) {
        // The five feedback fields go out positionally: project code, house number, user name,
        // mobile and content.
        return SelrorelFactory.getBasicCommonApiSingleton().createUserFeedback(param.getProjectCode(),param.getHouseNum(),param.getUserName(),param.getMobile(),param.getContent());
    }
}
