/*
 * Builds one encrypted frame from the router credentials and the phone's IPv4 address, then sends
 * it over and over on a background thread until release or a send error. setSsid must come before
 * startConfig, and setPassword is optional. startConfig releases any earlier sender before
 * starting a new one. The loop and release both read the sender field to decide which thread may
 * keep sending.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink.aec.Aec;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * HeT smartlink：明文为 ssid长度、密码长度、ssid、密码、手机IP(4字节，低位在前)，
 * 经Aec加密后在末尾加上Aec.crc8校验；每个字节编码为一个长度 76+字节值 的UDP广播包，
 * 每轮之前发长度1..4的同步包，循环发送直到release
 */
public class EasyLinkManager {
    public static final int PORT = 49999;
    /**
     * Added to each byte value, so data packets are 76 to 331 bytes long and never share a length
     * with the 1 to 4 byte sync packets.
     */
    private static final int BASE = 76;

    private final Context context;
    private String ssid;
    private String password;
    /**
     * The only thread allowed to keep sending; volatile so the running loop sees release set it to
     * null.
     */
    private volatile Thread sender;

    public EasyLinkManager(Context context) {
        this.context = context;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 加密后的数据帧(含crc8)
     */
    byte[] frame() throws Exception {
        // Reached only after startConfig has checked ssid, so it is not null here.
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = (password == null ? "" : password).getBytes(StandardCharsets.UTF_8);
        int ip = 0;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.getConnectionInfo() != null) {
            ip = wifi.getConnectionInfo().getIpAddress();
        }
        byte[] plain = new byte[2 + s.length + p.length + 4];
        // Each length takes one byte, so a length above 255 keeps only its low 8 bits.
        plain[0] = (byte) s.length;
        plain[1] = (byte) p.length;
        System.arraycopy(s, 0, plain, 2, s.length);
        System.arraycopy(p, 0, plain, 2 + s.length, p.length);
        int at = 2 + s.length + p.length;
        // Writes the address low byte first: an ip of 0x04030201 gives bytes 01 02 03 04.
        for (int i = 0; i < 4; i++) {
            plain[at + i] = (byte) (ip >> (8 * i));
        }
        byte[] encrypted = Aec.Encrypt(plain);
        byte[] frame = new byte[encrypted.length + 1];
        System.arraycopy(encrypted, 0, frame, 0, encrypted.length);
        frame[encrypted.length] = Aec.crc8(encrypted, encrypted.length);
        return frame;
    }

    public void startConfig() throws Exception {
        if (ssid == null || ssid.isEmpty()) {
            throw new Exception("ssid is empty");
        }
        release();
        // Built before the thread starts, so an encryption failure reaches the caller instead of
        // vanishing inside run.
        final byte[] frame = frame();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                    // Sized for the largest data packet. Only the length of each datagram carries
                    // data; for example, frame byte 0x41 goes out as a 76 + 65 = 141 byte packet.
                    byte[] buf = new byte[BASE + 256];
                    while (sender == Thread.currentThread()) {
                        for (int i = 1; i <= 4; i++) {
                            socket.send(new DatagramPacket(buf, i, broadcast, PORT));
                        }
                        for (byte b : frame) {
                            socket.send(new DatagramPacket(buf, BASE + (b & 0xff), broadcast, PORT));
                            Thread.sleep(5);
                        }
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    // released, or the network refused broadcast
                }
            }
        }, "EasyLinkManager");
        sender = t;
        t.start();
    }

    /**
     * Clearing sender first makes the loop stop at its next check. The interrupt wakes a sleep at
     * once, and the resulting exception ends run, which closes the socket.
     */
    public void release() {
        Thread t = sender;
        sender = null;
        if (t != null) {
            t.interrupt();
        }
    }
}
