// Stand-in for ijkplayer, which no registry here serves: a player without a decoder that keeps the
// player's states (idle, initialized, preparing, prepared, started, paused, stopped, released) and
// its clock, and reports prepared / buffering / error through the listeners on the main thread.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, RELEASED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnErrorListener onErrorListener;

    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        if (TextUtils.isEmpty(path)) {
            throw new IOException("empty data source");
        }
        dataSource = path;
        state = State.INITIALIZED;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * The holder is ignored in this stub, unlike ijkplayer, which draws video onto the holder's
     * surface.
     */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void setAudioStreamType(int streamType) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /** Prepares on the main thread: a player with a source becomes prepared; one without a source (idle) throws, others report an error. */
    public void prepareAsync() {
        if (state == State.IDLE) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        if (state == State.INITIALIZED || state == State.STOPPED) {
            state = State.PREPARING;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != State.PREPARING) {
                        return;
                    }
                    state = State.PREPARED;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(IjkMediaPlayer.this);
                    }
                    if (onBufferingUpdateListener != null) {
                        onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                    }
                }
            });
        } else {
            final State at = state;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (at != State.RELEASED && onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED) {
            startedAt = SystemClock.uptimeMillis();
            state = State.STARTED;
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            position = getCurrentPosition();
            state = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        if (state == State.STARTED || state == State.PAUSED || state == State.PREPARED) {
            position = getCurrentPosition();
            state = State.STOPPED;
        }
    }

    public void reset() {
        if (state != State.RELEASED) {
            state = State.IDLE;
            dataSource = null;
            position = 0;
        }
    }

    @Override
    public void release() {
        state = State.RELEASED;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getCurrentPosition() {
        return state == State.STARTED ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * The listener is stored but never called here, unlike ijkplayer, which calls it when playback
     * reaches the end.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
