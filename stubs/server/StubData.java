package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's in-memory state, shared by its handlers. Each API group adds the records
 * (accounts, codes, tokens, houses, devices, morning calls, messages) that its endpoints keep.
 */
public class StubData {
    /** Account name (phone) to password. */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Access token to account name. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Device cloud (lanvirel): access token to user id. */
    public final Map<String, String> miotTokens = new ConcurrentHashMap<>();
    /** Device cloud (lanvirel): device id to its record (did, name, model, mac, isOnline, owner, props, firmware). */
    public final Map<String, com.google.gson.JsonObject> miotDevices = new ConcurrentHashMap<>();
}
