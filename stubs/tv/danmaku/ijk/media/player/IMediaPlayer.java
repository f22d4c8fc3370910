// Stand-in for ijkplayer, which no registry here serves: the player interface and its listeners.
package tv.danmaku.ijk.media.player;

/**
 * Declares playback controls and the callbacks for preparation, completion, buffering percent,
 * errors and info events.
 */
public interface IMediaPlayer {
    int MEDIA_ERROR_UNKNOWN = 1;

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
