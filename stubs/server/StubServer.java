// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the app's back end, which cannot be had here: one small in-memory HTTP server on
 * 127.0.0.1 and a free port, one handler per API group. The app reaches it through the system
 * property {@link #PROPERTY}: when set, a base URL such as {@code https://basic.prod.vendor.example/}
 * becomes {@code <property>/basic.prod.vendor.example/}, so each group is served under its host name.
 */
public class StubServer {
    public static final String PROPERTY = "zhwy.server";

    private final HttpServer server;
    public final StubData data = new StubData();

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    }

    /**
     * Serves {@code handler} under every host name in {@code hosts}. An entry that starts with "/"
     * is a path prefix instead, served with its whole path: an API whose paths are absolute
     * (Retrofit's {@code @POST("/api/...")}) replaces the host segment of its base URL.
     */
    public StubServer add(JsonHandler handler, String... hosts) {
        handler.data = data;
        for (String host : hosts) {
            if (host.startsWith("/")) {
                handler.pathPrefixes.add(host);
                server.createContext(host, handler);
            } else {
                server.createContext("/" + host + "/", handler);
            }
        }
        return this;
    }

    /** Starts the server and points the app at it; returns the base address. */
    public String start() {
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, address);
        return address;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(PROPERTY);
    }

    /** The address that the app uses for {@code url}: the stub server's when it runs, else {@code url}. */
    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        return base == null ? url : base + "/" + url.replaceFirst("^https?://", "");
    }
}
