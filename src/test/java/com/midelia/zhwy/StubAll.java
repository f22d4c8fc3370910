package com.midelia.zhwy;

import server.MiotCloudHandler;
import server.StubServer;

/** The stub server with every API group that the app's jobs call. */
public final class StubAll {
    private StubAll() {
    }

    public static StubServer create() throws Exception {
        return new StubServer()
                .add(new server.DeviceCloudHandler(), server.DeviceCloudHandler.HOSTS)
                .add(new MiotCloudHandler(), MiotCloudHandler.HOST);
    }
}
