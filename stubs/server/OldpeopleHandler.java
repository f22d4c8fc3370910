// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

/**
 * Serves the old-people group (OldpeopleApi): its health paths; the paths it shares with the
 * property group are served by {@link PropertyHandler}.
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class OldpeopleHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/finger/health/"};
}
