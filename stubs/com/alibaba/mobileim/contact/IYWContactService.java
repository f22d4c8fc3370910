// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user's contact list and the directory look-up of profiles by user id.
 */
public class IYWContactService {
    private final String ownerId;
    private final List<YWProfileInfo> contacts = new ArrayList<>();

    public IYWContactService(String ownerId) {
        this.ownerId = ownerId;
    }

    /** Looks up the profiles of the given user ids; unknown ids are left out of the result. */
    public void fetchUserProfile(List<String> userIds, IWxCallback callback) {
        // Profiles come from YWAPI's in-process directory here; the SDK fetches them from its
        // server.
        List<YWProfileInfo> found = new ArrayList<>();
        for (String id : userIds) {
            YWProfileInfo info = YWAPI.findProfile(id);
            if (info != null) {
                found.add(info);
            }
        }
        callback.onSuccess(found);
    }

    public synchronized boolean isMyContact(String userId) {
        for (YWProfileInfo info : contacts) {
            if (info.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void addContact(YWProfileInfo info) {
        if (!ownerId.equals(info.userId) && !isMyContact(info.userId)) {
            contacts.add(info);
        }
    }

    public synchronized List<YWProfileInfo> getContacts() {
        return Collections.unmodifiableList(new ArrayList<>(contacts));
    }
}
