// Stand-in for the HiFlying smartlink library, which no registry here serves: sends the router's
// SSID and password as a loop of small UDP multicast packets, each carrying one byte and its index
// in the group address (239.46.index.byte), until stopped.
package com.hiflying.smartlink.v7;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;

public class MulticastSmartLinker {
    public static final int PORT = 49999;
    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private volatile Thread sender;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    /** Starts sending; a running send is replaced. */
    public synchronized void start(Context context, String password, String ssid) throws Exception {
        if (ssid == null || ssid.isEmpty()) {
            throw new Exception("ssid is empty");
        }
        stop();
        final byte[] payload = payload(ssid, password == null ? "" : password);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (MulticastSocket socket = new MulticastSocket()) {
                    socket.setTimeToLive(1);
                    while (sender == Thread.currentThread()) {
                        for (int i = 0; i < payload.length && sender == Thread.currentThread(); i++) {
                            InetAddress group = InetAddress.getByAddress(new byte[]{(byte) 239, 46, (byte) i, payload[i]});
                            socket.send(new DatagramPacket(new byte[]{0}, 1, group, PORT));
                        }
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException e) {
                    // the network refused multicast or the send was stopped
                }
            }
        }, "MulticastSmartLinker");
        sender = t;
        t.start();
    }

    public synchronized void stop() {
        Thread t = sender;
        sender = null;
        if (t != null) {
            t.interrupt();
        }
    }

    /** Length-prefixed SSID then password. */
    static byte[] payload(String ssid, String password) {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[2 + s.length + p.length];
        out[0] = (byte) s.length;
        System.arraycopy(s, 0, out, 1, s.length);
        out[1 + s.length] = (byte) p.length;
        System.arraycopy(p, 0, out, 2 + s.length, p.length);
        return out;
    }
}
