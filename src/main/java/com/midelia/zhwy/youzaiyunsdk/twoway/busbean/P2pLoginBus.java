package com.midelia.zhwy.youzaiyunsdk.twoway.busbean;

/**
 * Asks the P2P service to log in to the XLink cloud again.
 */
public class P2pLoginBus {
}
