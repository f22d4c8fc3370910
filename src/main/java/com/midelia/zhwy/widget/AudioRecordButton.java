/*
 * Drives a MediaRecorder from touch events. ACTION_DOWN starts a recording only when the listener
 * agrees, and ACTION_UP or ACTION_CANCEL ends it through finish, which either hands the file to
 * the listener or deletes it. The recorder, file and start time are shared between start and
 * finish, and a null recorder means nothing is recording.
 */
package com.midelia.zhwy.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.midelia.zhwy.util.FileUtils;

import java.io.File;

/**
 * Hold to talk: pressing asks the listener's onStart and, when it answers true, records from the
 * microphone into a new AAC file under {@link FileUtils#VoiceRecordDir}; releasing stops and hands
 * over the length in seconds and the file. A press shorter than a second, or one slid off the
 * button, is thrown away.
 */
public class AudioRecordButton extends Button {

    public interface AudioFinishRecorderListener {
        /**
         * Returning false keeps the button idle; with no listener set, no recording starts either.
         */
        boolean onStart();

        void onFinished(float seconds, String filePath);
    }

    /**
     * Shortest recording, in milliseconds, that is passed on rather than deleted.
     */
    static final long MIN_MS = 1000;

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is consumed whether or not recording starts, so the UP or CANCEL
                // that follows still reaches this view.
                if (listener != null && listener.onStart()) {
                    start();
                    setText("松开 结束");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point is in view coordinates, so a finger released off the button falls
                // outside 0..width or 0..height and the recording is dropped.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                finish(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        File dir = new File(FileUtils.VoiceRecordDir);
        dir.mkdirs();
        // The file is named by the wall-clock milliseconds plus .m4a, which matches the MPEG-4
        // container set below.
        file = new File(dir, System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Elapsed realtime is used, not the wall clock, so the measured length does not change
            // when the clock is set.
            startedAt = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // On any failure the recorder is released and nulled, so finish later finds nothing to
            // stop, and the empty file is removed.
            recorder.release();
            recorder = null;
            file.delete();
        }
    }

    private void finish(boolean keep) {
        setText("按住 说话");
        if (recorder == null) {
            return;
        }
        // The length is taken before stop, so the time stop itself takes is not counted.
        long ms = SystemClock.elapsedRealtime() - startedAt;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; the
            // recording is then dropped instead of passed on.
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        recorder.release();
        recorder = null;
        // Example: a hold of 2350 ms gives onFinished(2.35f, path), while a hold of 900 ms is
        // below MIN_MS and the file is deleted.
        if (keep && ms >= MIN_MS && listener != null) {
            listener.onFinished(ms / 1000f, file.getAbsolutePath());
        } else {
            file.delete();
        }
    }
}
