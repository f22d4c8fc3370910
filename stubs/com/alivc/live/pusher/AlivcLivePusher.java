// Stand-in for the Alivc live push SDK, which no registry here serves: a pusher with the SDK's
// order of states (init, preview, push, pause/resume, stop, destroy). It captures and sends no
// picture; a push needs a running preview and an rtmp:// address, and a call out of order throws
// IllegalStateException.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Moves between states only through the previewing, pushing and paused flags, each checked by
 * check() first, and calls the matching info listener at once on the calling thread. The error
 * listener is stored but never called, and of the network listener only onConnectFail is, unlike
 * the SDK, which reports errors and reconnections through them.
 */
public class AlivcLivePusher {
    static final int ERROR_BAD_URL = -301;

    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushError lastError = new AlivcLivePushError(0, "");
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private String url;

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are needed");
        }
        this.config = config;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void startPreview(SurfaceView surfaceView) {
        check(config != null && surfaceView != null, "init first, with a surface to preview on");
        previewing = true;
        if (infoListener != null) {
            infoListener.onPreviewStarted(this);
            infoListener.onFirstFramePreviewed(this);
        }
    }

    public void startPush(String url) {
        check(previewing && !pushing, "preview first, and push once");
        if (url == null || !url.startsWith("rtmp://")) {
            lastError = new AlivcLivePushError(ERROR_BAD_URL, "not an rtmp address: " + url);
            if (networkListener != null) {
                networkListener.onConnectFail(this);
            }
            return;
        }
        this.url = url;
        pushing = true;
        paused = false;
        if (infoListener != null) {
            infoListener.onPushStarted(this);
        }
    }

    public void pause() {
        check(pushing && !paused, "not pushing");
        paused = true;
        if (infoListener != null) {
            infoListener.onPushPauesed(this);
        }
    }

    public void resume() {
        check(pushing && paused, "not paused");
        paused = false;
        if (infoListener != null) {
            infoListener.onPushResumed(this);
        }
    }

    public void stopPush() {
        check(pushing, "not pushing");
        pushing = false;
        paused = false;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    public AlivcLivePushError getLastError() {
        return lastError;
    }

    public void destroy() {
        pushing = false;
        if (previewing) {
            previewing = false;
            if (infoListener != null) {
                infoListener.onPreviewStoped(this);
            }
        }
        config = null;
    }

    private static void check(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
