package zhwy.midelia.com.lianyalib;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import server.LianYaHandler;
import server.StubServer;

/** The stub server with the LianYa service, and a wait that runs the main looper until a condition holds. */
final class LianYaServer {
    final LianYaHandler handler;
    final StubServer server;

    LianYaServer() throws Exception {
        this(new LianYaHandler());
    }

    LianYaServer(LianYaHandler handler) throws Exception {
        this.handler = handler;
        // Serves the handler under LianYaHandler.HOSTS.
        server = new StubServer().add(handler, LianYaHandler.HOSTS);
        server.start();
    }

    /**
     * Polls for up to 30 s, checking every 20 ms. Each check first runs queued main-looper tasks,
     * so callbacks posted from network threads are seen. A timeout throws AssertionError.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
