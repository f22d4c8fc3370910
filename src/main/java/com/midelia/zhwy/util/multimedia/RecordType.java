/*
 * Gives each recording type the MediaRecorder output format, audio encoder and file suffix that
 * startRecord applies. AMR records narrow-band AMR into an .amr file, and AAC records AAC inside
 * an MPEG-4 container saved as .m4a.
 */
package com.midelia.zhwy.util.multimedia;

import android.media.MediaRecorder;

/**
 * Container format of a voice recording, with the recorder settings and file suffix it takes.
 */
public enum RecordType {
    AMR(MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, ".amr"),
    AAC(MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, ".m4a");

    private final int outputFormat;
    private final int audioEncoder;
    private final String suffix;

    RecordType(int outputFormat, int audioEncoder, String suffix) {
        this.outputFormat = outputFormat;
        this.audioEncoder = audioEncoder;
        this.suffix = suffix;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    public int getAudioEncoder() {
        return audioEncoder;
    }

    public String getSuffix() {
        return suffix;
    }
}
