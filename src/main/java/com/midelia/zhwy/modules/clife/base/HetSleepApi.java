package com.midelia.zhwy.modules.clife.base;

/**
 * Retrofit service of the sleep-monitoring cloud; SelrorelRetrofit creates it on the clife base URL.
 */
public interface HetSleepApi {
}
