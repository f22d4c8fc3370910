package server;

/**
 * Serves the property staff group (WorkApi).
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class WorkHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/work/"};
}
