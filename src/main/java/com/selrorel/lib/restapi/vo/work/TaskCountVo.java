/*
 * Holds three task counts as Long fields with plain getters and setters and no checks on their
 * values.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class TaskCountVo extends BaseValue {
    private static final long serialVersionUID = -1L;

    //待评价
    protected Long waitCheckCount;

    //待反馈
    protected Long waitFeedbackCount;

    //待确认
    protected Long waitComfirmCount;

    /**
     * Each count is null until set, so unboxing a getter's result into a long throws
     * NullPointerException; callers that need zero must supply it.
     */
    public Long getWaitCheckCount() {
        return waitCheckCount;
    }

    public void setWaitCheckCount(Long waitCheckCount) {
        this.waitCheckCount = waitCheckCount;
    }

    public Long getWaitFeedbackCount() {
        return waitFeedbackCount;
    }

    public void setWaitFeedbackCount(Long waitFeedbackCount) {
        this.waitFeedbackCount = waitFeedbackCount;
    }

    public Long getWaitComfirmCount() {
        return waitComfirmCount;
    }

    public void setWaitComfirmCount(Long waitComfirmCount) {
        this.waitComfirmCount = waitComfirmCount;
    }
}
