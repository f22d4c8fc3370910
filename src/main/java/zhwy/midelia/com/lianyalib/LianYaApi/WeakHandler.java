package zhwy.midelia.com.lianyalib.LianYaApi;

import android.os.Handler;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its owner weakly, so a pending message does not keep a closed screen. */
public class WeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    /**
     * super() takes the calling thread's Looper, so construct this on the main thread.
     */
    public WeakHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        // Returns null once the owner has been collected. Message handling must check for that.
        return owner.get();
    }
}
