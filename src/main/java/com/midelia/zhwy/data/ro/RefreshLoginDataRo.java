package com.midelia.zhwy.data.ro;

/**
 * Pushed request to refresh the stored login, for a family.
 */
public class RefreshLoginDataRo {
    private String familyId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
