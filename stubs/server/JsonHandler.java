// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One API group of the stub server: routes a request by the path after its host segment to an
 * endpoint, which reads the request's parameters (query, form or JSON body) and answers JSON (or
 * a file, when it answers bytes).
 */
public abstract class JsonHandler implements HttpHandler {
    protected static final Gson GSON = new Gson();
    protected StubData data;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Contexts served with their whole path (see {@link StubServer#add}). */
    final Set<String> pathPrefixes = new HashSet<>();

    public interface Endpoint {
        Object answer(Request request) throws Exception;
    }

    /** A request: its path after the host segment, its parameters, and its headers. */
    public static class Request {
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json;
        public HttpExchange exchange;

        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                return json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            }
            return null;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    protected void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        String path = exchange.getRequestURI().getPath();
        request.path = pathPrefixes.contains(exchange.getHttpContext().getPath())
                ? path : path.substring(path.indexOf('/', 1));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        String body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.trim().startsWith("{")) {
            request.json = new JsonParser().parse(body).getAsJsonObject();
        } else if (type == null || type.contains("urlencoded")) {
            parseQuery(body, request.params);
        }
        Endpoint endpoint = endpoints.get(request.path);
        int status = 200;
        String answer;
        byte[] file = null;
        try {
            if (endpoint == null) {
                status = 404;
                answer = "{\"code\":404,\"msg\":\"no such endpoint " + request.path + "\"}";
            } else {
                Object result = endpoint.answer(request);
                file = result instanceof byte[] ? (byte[]) result : null;
                answer = result instanceof String ? (String) result : GSON.toJson(result);
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":" + GSON.toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
