package server;

/**
 * Serves the TV box group (TvboxApi, GsTvboxApi, PropertyTvboxApi): families, rooms, devices,
 * scenes, morning calls, remote video.
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class TvboxHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/tvbox/"};
}
