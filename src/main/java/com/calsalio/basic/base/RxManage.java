package com.calsalio.basic.base;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * The SDK's event tags and the subscriptions a presenter holds until it is done. A post of any
 * instance reaches the actions registered for its tag on every instance (one action per tag and
 * instance, run on the main thread). SDK-wide events: "loginout" (the login ended), "othersLogin"
 * (signed in elsewhere), "loginSucess".
 */
public class RxManage {
    /**
     * Shared instance. Presenters make their own, and all of them share the static bus.
     */
    private static RxManage instance;

    /**
     * Static and serialized. Posts from any thread on any instance reach every instance's
     * registrations one at a time.
     */
    private static final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());
    private final Map<String, Subscription> registered = new HashMap<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static synchronized RxManage getInstance() {
        if (instance == null) {
            instance = new RxManage();
        }
        return instance;
    }

    /** Runs action for each post of tag; a new registration of the tag replaces the old one. */
    public synchronized void register(final String tag, final Action1<Object> action) {
        // Ends this instance's earlier action for tag, so at most one per tag here.
        unregister(tag);
        // event is [tag, content]. Only content reaches the action.
        registered.put(tag, bus.filter(event -> tag.equals(event[0]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> action.call(event[1])));
    }

    public synchronized void unregister(String tag) {
        Subscription subscription = registered.remove(tag);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void post(String tag, Object content) {
        // No lock is needed, since the serialized bus takes concurrent posts. A post with no
        // registration for tag is dropped.
        bus.onNext(new Object[]{tag, content});
    }

    /** Keeps a subscription until clear(). */
    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Ends the subscriptions added and the tags registered here. */
    public synchronized void clear() {
        // Unsubscribes what was added, and the composite stays usable for later add.
        subscriptions.clear();
        for (Subscription subscription : registered.values()) {
            subscription.unsubscribe();
        }
        registered.clear();
    }
}
