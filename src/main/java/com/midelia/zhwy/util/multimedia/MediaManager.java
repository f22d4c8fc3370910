/*
 * Runs recording and playback through one shared instance that holds at most one MediaRecorder and
 * one MediaPlayer. startRecord stops any recording first, writes a new timestamped file, and stops
 * by itself when the recorder reports its maximum duration. stopRecord frees the recorder and
 * fixes the recorded length. play replaces any current player, pause, resume and stop act on that
 * player, and mPaused tells resume whether to restart it. Every public method is synchronized on
 * the instance, so recorder callbacks and caller threads take turns.
 */
package com.midelia.zhwy.util.multimedia;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Records one voice message at a time into a folder and plays recordings back. A recording stops
 * by itself after its longest length.
 */
public class MediaManager {
    private static final String TAG = "MediaManager";
    private static final MediaManager INSTANCE = new MediaManager();

    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mCurrentRecordFilePath;
    /**
     * Clock reading from SystemClock.elapsedRealtime() at the start of the current recording, so
     * wall-clock changes do not affect the measured length.
     */
    private long mRecordStart;
    private long mRecordTime;
    private boolean mPaused;

    private MediaManager() {
    }

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts recording into a new file under dir; a recording under way is stopped first.
     *
     * @param maxDuration longest recording in milliseconds
     */
    public synchronized void startRecord(RecordType type, String dir, int maxDuration) {
        stopRecord();
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        // Names the file after the current time in milliseconds plus the type's suffix, such as
        // <millis>.amr for AMR.
        File file = new File(folder, System.currentTimeMillis() + type.getSuffix());
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(type.getOutputFormat());
            recorder.setAudioEncoder(type.getAudioEncoder());
            recorder.setMaxDuration(maxDuration);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching maxDuration stops the recording through stopRecord, so mRecordTime
                    // is set just as on a manual stop.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            // Fields change only after start succeeds, so a failed attempt leaves mRecorder null
            // and keeps the previous file path.
            mRecorder = recorder;
            mCurrentRecordFilePath = file.getAbsolutePath();
            mRecordStart = SystemClock.elapsedRealtime();
            mRecordTime = 0;
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            recorder.release();
        }
    }

    public synchronized void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            // stop can throw a RuntimeException, for example when called right after start; the
            // exception is logged and the recorder is still released.
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecord", e);
        }
        mRecorder.release();
        mRecorder = null;
        // Example: a recording started at elapsed time 10000 and stopped at 13500 gives 3500 ms.
        mRecordTime = SystemClock.elapsedRealtime() - mRecordStart;
    }

    public synchronized String getCurrentRecordFilePath() {
        return mCurrentRecordFilePath;
    }

    /** Length of the last finished recording, or of the one under way so far, in milliseconds. */
    public synchronized long getRecordTime() {
        return mRecorder != null ? SystemClock.elapsedRealtime() - mRecordStart : mRecordTime;
    }

    public synchronized void play(String filePath) {
        stop();
        if (filePath == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback ends the player is released, so later pause or resume calls do
                    // nothing until play runs again.
                    stop();
                }
            });
            player.prepare();
            player.start();
            mPlayer = player;
            mPaused = false;
        } catch (Exception e) {
            Log.e(TAG, "play " + filePath, e);
            player.release();
        }
    }

    public synchronized void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
        }
    }

    public synchronized void resume() {
        // Only a player paused through pause is restarted; after stop or a finished playback,
        // mPlayer is null and nothing happens.
        if (mPlayer != null && mPaused) {
            mPlayer.start();
            mPaused = false;
        }
    }

    public synchronized void stop() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop", e);
            }
            mPlayer.release();
            mPlayer = null;
            mPaused = false;
        }
    }
}
