package server;

/**
 * Serves the parking lot group (ParkinglotApi): its own paths under the property prefix.
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class ParkinglotHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/finger/parking/", "/api/finger/accessLock/", "/api/finger/accessRecord/"};
}
