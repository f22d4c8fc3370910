// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

/**
 * Serves the parking lot group (ParkinglotApi): its own paths under the property prefix.
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class ParkinglotHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/finger/parking/", "/api/finger/accessLock/", "/api/finger/accessRecord/"};
}
