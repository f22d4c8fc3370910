// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

/**
 * Serves the shop group (ShopApi).
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class ShopHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/o2o/"};
}
