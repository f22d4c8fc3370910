/*
 * Reuses all of HeTApModuleImpl's behaviour and only reports module id 9 through
 * ApModuleManager.AP_MODULE_ID. initialize simply calls the constructor.
 */
package com.calsalio.bind.logic.api.bind.modules.ap;

import android.content.Context;

/**
 * 模组ID 9的AP配网：与HeTApModuleImpl相同，扫描设备热点并把路由器信息发给设备
 */
public class ApModuleImpl extends HeTApModuleImpl {

    public ApModuleImpl(Context context) {
        super(context);
    }

    public static ApModuleImpl initialize(Context context) {
        return new ApModuleImpl(context);
    }

    @Override
    public int getModuleId() {
        return ApModuleManager.AP_MODULE_ID;
    }
}
