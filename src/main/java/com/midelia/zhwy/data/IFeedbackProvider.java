/*
 * Feedback submission plus a project lookup, both driven by request objects. Submission yields
 * only a ReturnValue, while getProject wraps a ProjectVo in a DataValue.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.selrorel.lib.restapi.vo.property.ProjectVo;
import com.midelia.zhwy.data.ro.CreateUserFeedbackRo;
import com.midelia.zhwy.data.ro.GetProjectRo;

import rx.Observable;

/**
 * 意见反馈
 */
public interface IFeedbackProvider {

    Observable<ReturnValue> createUserFeedback(CreateUserFeedbackRo ro);

    Observable<DataValue<ProjectVo>> getProject(GetProjectRo ro);
}
