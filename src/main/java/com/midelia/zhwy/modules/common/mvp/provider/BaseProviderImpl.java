/*
 * Answers session questions for the providers by reading the stored login afresh on each call, so
 * a newer login is seen without rebuilding anything. The family id is instead the shared static
 * ApiKey.familyId.
 */
package com.midelia.zhwy.modules.common.mvp.provider;

import com.selrorel.lib.restapi.vo.basiccommon.CustLoginVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.constant.ApiKey;
import com.midelia.zhwy.util.PreferencesProvider;

/**
 * Base of the providers: reads the session from the stored login and the current family id.
 */
public class BaseProviderImpl implements IBaseProvider {

    @Override
    public String getCustGlobalId() {
        CustLoginVo custLoginVo = PreferencesProvider.getUserInfo().getCustLoginVo();
        // A login without a customer part gives null here rather than throwing.
        return custLoginVo == null ? null : custLoginVo.getGlobalId();
    }

    @Override
    public String getFamilyId() {
        return ApiKey.familyId;
    }

    @Override
    public String getHouseNum() {
        UserHouseVo house = PreferencesProvider.getUserInfo().getUserHouseVo();
        // A login without a house gives null for the house number.
        return house == null ? null : house.getHouseNum();
    }

    @Override
    public String getProjectId() {
        return PreferencesProvider.getUserInfo().getProjectId();
    }

    @Override
    public String getUserId() {
        return PreferencesProvider.getUserInfo().getUserId();
    }
}
