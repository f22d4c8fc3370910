// Stand-in for the voice encoder library, which no registry here serves: plays hexadecimal text as
// tones, one 50 ms tone a digit at the digit's frequency among those set (frequency 16 marks the
// start, 17 the end, 18 a digit that repeats the one before), framed by the set silence. The tones
// go to an AudioTrack on the player's own thread; each finished playback is reported, a stopped one
// is not.
package voice.encoder;

import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.io.InputStream;

public class VoicePlayer {
    static final int SAMPLE_RATE = 44100;
    static final int TONE_MS = 50;

    private VoicePlayerListener listener;
    private int[] freqs = new int[0];
    private String wavPath;
    private short[] mix = new short[0];
    private float mixVolume;
    private volatile Thread playing;

    public void setListener(VoicePlayerListener listener) {
        this.listener = listener;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs.clone();
    }

    public void setWavPlayer(String path) {
        this.wavPath = path;
    }

    /** Mixes the asset's 16-bit PCM under the tones at the given volume; a missing asset mixes nothing. */
    public void mixAssetWav(AssetManager assets, String name, float volume, int maxMs) {
        try (InputStream in = assets.open(name)) {
            byte[] bytes = new byte[SAMPLE_RATE * 2 * Math.max(0, maxMs) / 1000];
            int n = 0;
            for (int r; n < bytes.length && (r = in.read(bytes, n, bytes.length - n)) > 0; ) {
                n += r;
            }
            int skip = Math.min(44, n);
            short[] samples = new short[(n - skip) / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) ((bytes[skip + 2 * i] & 0xff) | (bytes[skip + 2 * i + 1] << 8));
            }
            mix = samples;
            mixVolume = volume;
        } catch (IOException e) {
            mix = new short[0];
        }
    }

    /** Plays the text playCount times with muteMs of silence after each; replaces a running playback. */
    public synchronized void play(final String text, final int playCount, final int muteMs) {
        stop();
        if (text == null || freqs.length < 19) {
            return;
        }
        final short[] pcm = tones(text, muteMs);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayStart(VoicePlayer.this);
                }
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
                try {
                    track.play();
                    for (int i = 0; i < Math.max(1, playCount) && playing == Thread.currentThread(); i++) {
                        track.write(pcm, 0, pcm.length);
                        Thread.sleep(pcm.length * 1000L / SAMPLE_RATE);
                    }
                } catch (InterruptedException e) {
                    return;
                } finally {
                    track.release();
                }
                if (playing == Thread.currentThread() && listener != null) {
                    playing = null;
                    listener.onPlayEnd(VoicePlayer.this);
                }
            }
        }, "VoicePlayer");
        playing = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = playing;
        playing = null;
        if (t != null) {
            t.interrupt();
        }
    }

    private short[] tones(String text, int muteMs) {
        int tone = SAMPLE_RATE * TONE_MS / 1000;
        int mute = SAMPLE_RATE * Math.max(0, muteMs) / 1000;
        short[] pcm = new short[(text.length() + 2) * tone + mute];
        int at = 0;
        int previous = -1;
        at = tone(pcm, at, freqs[16], tone);
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 16);
            if (digit < 0) {
                continue;
            }
            at = tone(pcm, at, freqs[digit == previous ? 18 : digit], tone);
            previous = digit == previous ? -1 : digit;
        }
        tone(pcm, at, freqs[17], tone);
        for (int i = 0; i < pcm.length && i < mix.length; i++) {
            pcm[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, pcm[i] + (int) (mix[i] * mixVolume)));
        }
        return pcm;
    }

    private static int tone(short[] pcm, int at, int frequency, int length) {
        for (int i = 0; i < length && at + i < pcm.length; i++) {
            pcm[at + i] = (short) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 12000);
        }
        return at + length;
    }
}
