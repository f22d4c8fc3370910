/*
 * Holds a left message's family id, customer global id and sender nickname as Strings with plain
 * accessors.
 */
package com.midelia.zhwy.vo;

public class LeaveMessageVo {

    /**
     * The getter's comment calls this the visitor's family id, while MediaRecordUpLoadBean uses
     * the same field name for the owner's, so check which one a caller means.
     */
    private  String familyId;
    private  String custGlobalId;
    private  String name; //发送人nickname

    /**
     * 访客的familyId
     * @return
     */
    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
