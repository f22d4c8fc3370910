// Stand-in for the TUTK IOTC P2P library, which no registry here serves: a camera reached by its
// UID. A UID is 20 capital letters and digits; any other is an unknown device. A connected camera
// starts a channel for a non-empty account and password, answers each control request with the
// type after it, and shows a blank picture; its recordings are of that picture.
package com.tutk.IOTC;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Camera {
    public static final int CONNECTION_STATE_CONNECTING = 1;
    public static final int CONNECTION_STATE_CONNECTED = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 3;
    public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 4;
    public static final int CONNECTION_STATE_TIMEOUT = 6;
    public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

    private static boolean initialized;

    /** The audio mode the camera was left in: 0 none, 1 listening, 2 speaking. */
    public int LastAudioMode;

    private final List<IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
    private String uid;
    private boolean connected;
    private int channel = -1;
    private boolean showing;
    private boolean listening;
    private boolean speaking;
    private File recording;

    public static synchronized void init() {
        initialized = true;
    }

    public boolean registerIOTCListener(IRegisterIOTCListener listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
        return listeners.remove(listener);
    }

    public void connect(String uid) {
        this.uid = uid;
        // Every session state reaches the listeners on the calling thread before connect returns,
        // unlike the library, which connects on a thread of its own and reports later.
        session(CONNECTION_STATE_CONNECTING);
        if (!initialized) {
            session(CONNECTION_STATE_CONNECT_FAILED);
        } else if (uid == null || !uid.matches("[A-Z0-9]{20}")) {
            session(CONNECTION_STATE_UNKNOWN_DEVICE);
        } else {
            connected = true;
            session(CONNECTION_STATE_CONNECTED);
        }
    }

    public void start(int avChannel, String viewAccount, String viewPassword) {
        boolean ok = connected && viewAccount != null && !viewAccount.isEmpty()
                && viewPassword != null && !viewPassword.isEmpty();
        if (ok) {
            channel = avChannel;
        }
        for (IRegisterIOTCListener listener : listeners) {
            listener.receiveChannelInfo(this, avChannel, ok ? CONNECTION_STATE_CONNECTED : CONNECTION_STATE_CONNECT_FAILED);
        }
    }

    public void sendIOCtrl(int avChannel, int type, byte[] data) {
        if (!isChannelConnected(avChannel)) {
            return;
        }
        for (IRegisterIOTCListener listener : listeners) {
            listener.receiveIOCtrlData(this, avChannel, type + 1, new byte[4]);
        }
    }

    public boolean isChannelConnected(int avChannel) {
        return connected && channel == avChannel;
    }

    public void startShow(int avChannel) {
        showing = isChannelConnected(avChannel);
    }

    public void stopShow(int avChannel) {
        if (avChannel == channel) {
            showing = false;
        }
    }

    public void startListening(int avChannel) {
        listening = isChannelConnected(avChannel);
    }

    public void stopListening(int avChannel) {
        if (avChannel == channel) {
            listening = false;
        }
    }

    public void startSpeaking(int avChannel) {
        speaking = isChannelConnected(avChannel);
    }

    public void stopSpeaking(int avChannel) {
        if (avChannel == channel) {
            speaking = false;
        }
    }

    /** The picture the channel shows now, or null when it shows nothing. */
    public Bitmap Snapshot(int avChannel) {
        if (!showing || avChannel != channel) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        return picture;
    }

    public boolean StartRecordvideo(String path, boolean withAudio) {
        if (!showing || path == null) {
            return false;
        }
        File file = new File(path);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        recording = file;
        return true;
    }

    public boolean StopRecordvideo() {
        boolean was = recording != null;
        recording = null;
        return was;
    }

    public void disconnect() {
        StopRecordvideo();
        showing = false;
        listening = false;
        speaking = false;
        channel = -1;
        if (connected) {
            connected = false;
            session(CONNECTION_STATE_DISCONNECTED);
        }
    }

    private void session(int state) {
        for (IRegisterIOTCListener listener : listeners) {
            listener.receiveSessionInfo(this, state);
        }
    }
}
