/*
 * Keeps a single MediaPlayer in a static field. playSound builds it on first use and resets it on
 * later calls, so a new sound cuts off the previous one. release drops the player, so the next
 * playSound starts fresh.
 */
package com.midelia.zhwy.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one sound file at a time; {@link #release()} stops and frees the player.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    private static MediaPlayer sMediaPlayer;

    public static synchronized void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            // Reset puts the player back in its idle state, which setDataSource requires before a
            // new file can be loaded.
            sMediaPlayer.reset();
        }
        try {
            sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            sMediaPlayer.setDataSource(filePath);
            sMediaPlayer.prepare();
            sMediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "playSound " + filePath, e);
        }
    }

    public static synchronized void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
