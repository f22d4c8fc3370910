// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one kit per user and app key, and keeps the profiles the IM directory knows.
 */
public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static final Map<String, YWProfileInfo> PROFILES = new HashMap<>();

    public static synchronized Object getIMKitInstance(String userId, String appKey) {
        String key = appKey + "/" + userId;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }

    /** Puts a profile into the directory, replacing the one of the same user id. */
    public static synchronized void putProfile(YWProfileInfo info) {
        PROFILES.put(info.userId, info);
    }

    public static synchronized YWProfileInfo findProfile(String userId) {
        return PROFILES.get(userId);
    }
}
