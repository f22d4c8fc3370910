package com.calsalio.basic.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Events by tag for the SDK's screens: a screen registers an action for a tag (on behalf of its
 * class); a post reaches every action registered for the tag, on the main thread. A screen's
 * registrations end with unregister or clear(its class).
 */
public class RxBus {
    private static RxBus instance;

    /**
     * Tag to its subjects, one per registration. A tag with none left is removed.
     */
    private final Map<String, List<Subject<Object, Object>>> subjects = new HashMap<>();
    /**
     * Each registration's subject to its main-thread subscription, which unregister ends.
     */
    private final Map<Observable, Subscription> subscriptions = new HashMap<>();
    /**
     * Owner class to its [tag, observable] pairs, read by clear(owner).
     */
    private final Map<Class, List<Object[]>> owners = new HashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /** Registers action for tag on behalf of owner; returns the registration's Observable. */
    public synchronized Observable register(String tag, Action1<Object> action, Class owner) {
        // A fresh subject per call, so two registrations of one tag both receive each post.
        Subject<Object, Object> subject = PublishSubject.create();
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(tag, list);
        }
        list.add(subject);
        Observable<Object> observable = subject;
        subscriptions.put(observable, observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action));
        List<Object[]> owned = owners.get(owner);
        if (owned == null) {
            owned = new ArrayList<>();
            owners.put(owner, owned);
        }
        owned.add(new Object[]{tag, observable});
        return observable;
    }

    public synchronized void unregister(String tag, Observable observable) {
        if (observable == null) {
            return;
        }
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list != null) {
            // Matches only the observable that register returned.
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
        Subscription subscription = subscriptions.remove(observable);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** Ends every registration made on behalf of owner. */
    public synchronized void clear(Class owner) {
        List<Object[]> owned = owners.remove(owner);
        if (owned == null) {
            return;
        }
        for (Object[] entry : owned) {
            // Unregistering a registration that has already ended does nothing.
            unregister((String) entry[0], (Observable) entry[1]);
        }
    }

    public void post(String tag, Object content) {
        List<Subject<Object, Object>> targets;
        synchronized (this) {
            List<Subject<Object, Object>> list = subjects.get(tag);
            // Copied under the lock and delivered outside it. Register or unregister during
            // delivery leaves this loop untouched.
            targets = list == null ? new ArrayList<Subject<Object, Object>>() : new ArrayList<>(list);
        }
        for (Iterator<Subject<Object, Object>> it = targets.iterator(); it.hasNext(); ) {
            // onNext runs on the posting thread. The actions run later on the main thread.
            it.next().onNext(content);
        }
    }
}
