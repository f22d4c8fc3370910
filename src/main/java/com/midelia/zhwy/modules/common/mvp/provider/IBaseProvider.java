package com.midelia.zhwy.modules.common.mvp.provider;

/**
 * What every provider knows of the session: the logged-in customer, the current family and house.
 */
public interface IBaseProvider {

    /**
     * The session values that requests, such as the box commands, carry.
     */
    String getCustGlobalId();

    String getFamilyId();

    String getHouseNum();

    String getProjectId();

    String getUserId();
}
