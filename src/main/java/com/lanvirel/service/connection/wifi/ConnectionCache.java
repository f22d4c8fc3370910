/*
 * Process-wide singleton map from string keys to arbitrary objects that holds the Wi-Fi setup
 * choices, such as the chosen access point and its password. The typed getters read the
 * "selected_ap" ScanResult and the "selected_ap_passwd" string. Null keys read as absent, and puts
 * with a null key or value are dropped.
 */
package com.lanvirel.service.connection.wifi;

import android.net.wifi.ScanResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache for wlan connection settings.
 */
public class ConnectionCache {
    /**
     * A ConcurrentHashMap rejects null keys and values, which is why get and put check for null
     * before touching it.
     */
    private ConcurrentHashMap<String, Object> cache;

    private static ConnectionCache instance = null;

    private ConnectionCache() {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * The instance is created lazily on the first call, and every later call returns that same
     * object.
     */
    public static ConnectionCache getInstance() {
        if (instance == null)
            instance = new ConnectionCache();
        return instance;
    }

    public Object get(String key) {
        return key != null && cache.containsKey(key)
                ? cache.get(key) : null;
    }

    public Object getOrDefault(String key, Object defaultValue) {
        return key != null && cache.containsKey(key)
                ? cache.get(key) : defaultValue;
    }

    public void put(String key, Object value) {
        // A null value is ignored instead of clearing the key, so remove is the only way to drop
        // an entry.
        if (key != null && value != null)
            cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public String getSelectedSsid() {
        return get("selected_ap") != null
                ? ((ScanResult) get("selected_ap")).SSID : null;
    }

    public String getSelectedPassword() {
        return (String) get("selected_ap_passwd");
    }

    public String getSelectedSecurity() {
        return ((ScanResult) get("selected_ap")).capabilities;
    }

    public void clear() {
        cache.clear();
    }
}
