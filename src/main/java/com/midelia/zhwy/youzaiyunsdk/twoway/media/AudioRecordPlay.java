/*
 * Records 8 kHz mono 16-bit PCM from the microphone and drains it on a Handler poll loop.
 * startRecord starts the recorder and posts one message, and each message runs dealVoice, which
 * reads a block and reschedules itself every 40 ms while isRecord is true. setRecord(false) ends
 * the loop at the next message but leaves the recorder running; stopRecord both clears the flag
 * and releases the recorder.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class AudioRecordPlay {
    int recordResult = 0;

    //音频获取源
    private int audioSource = MediaRecorder.AudioSource.MIC;
    //设置采样率
    private static int sampleRateInHz = 8000;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓存的大小
    private int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,channelConfig, audioFormat);
    //AudioRecord对象，由startRecord创建
    private AudioRecord audioRecord;

    private boolean isRecord;
    /**
     * 640 bytes is 320 16-bit mono samples, which is 40 ms at 8000 Hz and matches the 40 ms poll
     * delay.
     */
    private byte[] firstByte = new byte[640];
    private byte[] secondByte = new byte[1000];
    private MyHandler mMyHandler;

    /**
     * setRecord(true) must be called before this, because MyHandler drops the one message sent
     * here when isRecord is false and no polling starts. The handler binds to the calling thread's
     * Looper, so the caller needs a Looper thread, and every later read runs on that thread.
     */
    public void startRecord(int recordResult) {
        if (audioRecord == null) {
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2);
        }
        if (audioRecord != null) {
            this.recordResult = recordResult;
            audioRecord.startRecording();
        }
        mMyHandler = new MyHandler();
        Message msg = mMyHandler.obtainMessage();
        msg.sendToTarget();
    }

    private synchronized void dealVoice() {
        try {
            if (mMyHandler == null) {
                mMyHandler = new MyHandler();
            }
            if (isRecord) {
                // A failed or empty read schedules the next poll and returns, so only one poll
                // stays pending.
                if (audioRecord.read(firstByte, 0, firstByte.length) <= 0) {
                    mMyHandler.sendEmptyMessageDelayed(0, 40);
                    return;
                }
            }
            if (isRecord){
                mMyHandler.sendEmptyMessageDelayed(0, 40);
            } else {
                stopRecord();
            }
        } catch (Exception e) {
            // No message is rescheduled after an exception, so any error ends the poll loop until
            // startRecord runs again.
            Log.e("dealVoice",e.getMessage());
        }
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Clears the flag first so pending handler messages stop polling. The microphone is released;
     * the next startRecord makes a new recorder.
     */
    public synchronized void stopRecord() {
        isRecord = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRecord) {
                dealVoice();
            }
        }
    }
}
