package com.midelia.zhwy.data.ro;

import java.io.Serializable;

/**
 * Pushed request to refresh the stored login, for a family.
 */
public class RefreshLoginDataRo implements Serializable {
    /**
     * Serializable, so it can travel in an Intent extra or a Bundle.
     */
    private String familyId;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
}
