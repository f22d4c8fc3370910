package zhwy.midelia.com.exoplayerlib.audio;

/** Watches for changes of the device's audio output capabilities (e.g. an HDMI sink being plugged in). */
public final class AudioCapabilitiesReceiver {
}
