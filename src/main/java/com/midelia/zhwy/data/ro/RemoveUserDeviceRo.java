/*
 * Carries a deviceGlobalId and a familyId as package-private strings, read and written through
 * plain accessors or directly by other classes in this package.
 */
package com.midelia.zhwy.data.ro;

public class RemoveUserDeviceRo {
    String deviceGlobalId;
    String familyId;

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
