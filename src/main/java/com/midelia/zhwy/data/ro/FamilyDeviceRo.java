/*
 * Carries a familyId, a roomLabel and a custGlobalId as strings through plain getters and setters;
 * with only the implicit no-arg constructor, every field starts null until it is set.
 */
package com.midelia.zhwy.data.ro;

public class FamilyDeviceRo {
    String familyId;
    String roomLabel;
    String custGlobalId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(String roomLabel) {
        this.roomLabel = roomLabel;
    }

    public String getCustGlobalId() {
        return custGlobalId;
    }

    public void setCustGlobalId(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }
}
