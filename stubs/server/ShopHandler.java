package server;

/**
 * Serves the shop group (ShopApi).
 * Endpoints are added with {@code on(path, request -> answer)} as the app's jobs call them.
 */
public class ShopHandler extends ValueHandler {
    public static final String[] PATHS = {"/api/o2o/"};
}
