package server;

import java.util.List;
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
    /** Phone to the last verification code sent to it by SMS. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Account name (phone) to the customer's global id. */
    public final Map<String, String> globalIds = new ConcurrentHashMap<>();
    /** Customer global id to the houses the customer lives in, each as the UserHouseVo fields. */
    public final Map<String, List<Map<String, Object>>> houses = new ConcurrentHashMap<>();
}
