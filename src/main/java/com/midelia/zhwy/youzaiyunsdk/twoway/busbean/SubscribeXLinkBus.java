package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * Logged in to the XLink cloud: time for each screen to subscribe to its devices.
 */
public class SubscribeXLinkBus {
}
