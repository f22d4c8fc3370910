/*
 * Holds one clock-in record as String fields for ids, oemCode, status text and a planned sign
 * time, plus one Integer, limitTime. The accessors only store and return values. status and
 * statusError are separate fields that are never derived from each other, and signtimePlan is kept
 * as text without being parsed.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 打卡记录
 */
    public class SignRecordVo extends BaseValue {
        
        private static final long serialVersionUID = -1L;

        /**
         * schedulingId and staffId are plain strings, and nothing here checks that they refer to
         * an existing schedule or staff member.
         */
        protected String schedulingId;

        protected String oemCode;

        protected String signtimePlan;

        protected String id;

        protected String updateCase;

        protected String staffId;

        protected String status;

        protected String statusError;

        /**
         * This is the only numeric field. As an Integer it is null until set, so unboxing it into
         * an int before setLimitTime has been called throws NullPointerException.
         */
        protected Integer limitTime;

    public Integer getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(Integer limitTime) {
        this.limitTime = limitTime;
    }

    public String getStatusError() {
            return statusError;
        }

        public void setStatusError(String statusError) {
            this.statusError = statusError;
        }

        public String getSchedulingId() {
        return schedulingId;
    }

    public void setSchedulingId(String schedulingId) {
        this.schedulingId = schedulingId;
    }

    public String getOemCode() {
            return oemCode;
        }

        public void setOemCode(String oemCode) {
            this.oemCode = oemCode;
        }

        public String getSigntimePlan() {
            return signtimePlan;
        }

        public void setSigntimePlan(String signtimePlan) {
            this.signtimePlan = signtimePlan;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateCase() {
            return updateCase;
        }

        public void setUpdateCase(String updateCase) {
            this.updateCase = updateCase;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
}
