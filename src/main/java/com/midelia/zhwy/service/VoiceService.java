/*
 * Each start command first releases any player still held, so a new push restarts the sound
 * instead of playing over the previous one.
 */
package com.midelia.zhwy.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

/**
 * Rings once for a push that needs the user now (door bell, alarm, morning call, car notice),
 * then stops itself.
 */
public class VoiceService extends Service {
    private static final String TAG = "VoiceService";
    private MediaPlayer mPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        release();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With no default notification sound, this start ends at once.
        if (sound == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            mPlayer.setDataSource(this, sound);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                    // Stopping with this start's id leaves the service running if a newer start
                    // has arrived since.
                    stopSelf(startId);
                }
            });
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot ring", e);
            release();
            stopSelf(startId);
        }
        // Not sticky: a killed service is not restarted to ring again.
        return START_NOT_STICKY;
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
