// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

/**
 * Serves the property staff group (WorkApi).
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class WorkHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/work/"};

    public WorkHandler() {
        on("/api/work/workFlow/initAllFlows", request -> ok());
    }
}
