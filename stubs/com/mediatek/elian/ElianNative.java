// Stand-in for the MediaTek smart connection library, which no registry here serves: sends the
// Wi-Fi name, password and custom data to unconfigured devices as a loop of UDP multicast packets,
// one byte each in the group address (239.126.index.byte), until stopped.
package com.mediatek.elian;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

public class ElianNative {
    public static final int PORT = 7681;

    private volatile Thread sender;
    private boolean initialized;

    /** There is no native part to load. */
    public static boolean LoadLib() {
        // Always true here; the MediaTek library loads its native part and gives false when that
        // fails.
        return true;
    }

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        initialized = sendV1 != 0 || sendV4 != 0;
        return initialized ? 0 : -1;
    }

    public synchronized int StartSmartConnection(String ssid, String password, String custom) {
        if (!initialized || ssid == null || ssid.isEmpty()) {
            return -1;
        }
        StopSmartConnection();
        final byte[] payload = payload(ssid, password, custom);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (MulticastSocket socket = new MulticastSocket()) {
                    socket.setTimeToLive(1);
                    while (sender == Thread.currentThread()) {
                        for (int i = 0; i < payload.length && sender == Thread.currentThread(); i++) {
                            InetAddress group = InetAddress.getByAddress(new byte[]{(byte) 239, 126, (byte) i, payload[i]});
                            socket.send(new DatagramPacket(new byte[]{0}, 1, group, PORT));
                        }
                        Thread.sleep(200);
                    }
                } catch (IOException | InterruptedException e) {
                    // the network refused multicast, or sending was stopped
                }
            }
        }, "ElianNative");
        t.setDaemon(true);
        sender = t;
        t.start();
        return 0;
    }

    public synchronized int StopSmartConnection() {
        Thread t = sender;
        sender = null;
        if (t != null) {
            t.interrupt();
        }
        return 0;
    }

    /** Each of name, password and custom data with its length before it. */
    static byte[] payload(String ssid, String password, String custom) {
        byte[][] parts = {bytes(ssid), bytes(password), bytes(custom)};
        int length = 0;
        for (byte[] part : parts) {
            length += part.length + 1;
        }
        byte[] out = new byte[length];
        int at = 0;
        for (byte[] part : parts) {
            out[at++] = (byte) part.length;
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }

    private static byte[] bytes(String text) {
        return (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
    }
}
