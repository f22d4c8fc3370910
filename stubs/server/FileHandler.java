// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves the files of {@link StubData#files} by name under {@code /files/}, as a download server
 * does: the bytes as they are, with their length. An unknown name is answered 404.
 */
public class FileHandler extends JsonHandler {
    public static final String[] PATHS = {"/files/"};

    /** The address of a file once the server runs. */
    public static String url(String name) {
        return System.getProperty(StubServer.PROPERTY) + "/files/" + name;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = data.files.get(name);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
