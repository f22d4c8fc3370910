/*
 * Builds, but does not start, the stub server that the app tests use; its callers in AppFlows and
 * AppServer start it and then reset the app's REST clients.
 */
package com.midelia.zhwy;

import server.BasicHandler;
import server.DeviceCloudHandler;
import server.FileHandler;
import server.InternetHandler;
import server.LianYaHandler;
import server.MimemexAppHandler;
import server.MiotCloudHandler;
import server.OldpeopleHandler;
import server.ParkinglotHandler;
import server.PropertyHandler;
import server.ShopHandler;
import server.StubServer;
import server.TvboxHandler;
import server.WorkHandler;

/** The stub server with every API group that the app's jobs call. */
public final class StubAll {
    private StubAll() {
    }

    public static StubServer create() throws Exception {
        // Each add returns the server, so the chain builds it in one expression; the first five
        // handlers are given hosts (HOST or HOSTS) and the other eight are given path lists
        // (PATHS).
        return new StubServer()
                .add(new MiotCloudHandler(), MiotCloudHandler.HOST)
                .add(new MimemexAppHandler(), MimemexAppHandler.HOST)
                .add(new DeviceCloudHandler(), DeviceCloudHandler.HOSTS)
                .add(new InternetHandler(), InternetHandler.HOSTS)
                .add(new LianYaHandler(), LianYaHandler.HOSTS)
                .add(new BasicHandler(), BasicHandler.PATHS)
                .add(new PropertyHandler(), PropertyHandler.PATHS)
                .add(new OldpeopleHandler(), OldpeopleHandler.PATHS)
                .add(new ParkinglotHandler(), ParkinglotHandler.PATHS)
                .add(new TvboxHandler(), TvboxHandler.PATHS)
                .add(new WorkHandler(), WorkHandler.PATHS)
                .add(new ShopHandler(), ShopHandler.PATHS)
                .add(new FileHandler(), FileHandler.PATHS);
    }
}
