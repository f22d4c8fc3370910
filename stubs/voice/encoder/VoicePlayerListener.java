// Stand-in for the voice encoder library, which no registry here serves: the start and end of each
// playback.
package voice.encoder;

public interface VoicePlayerListener {
    void onPlayStart(VoicePlayer player);

    void onPlayEnd(VoicePlayer player);
}
