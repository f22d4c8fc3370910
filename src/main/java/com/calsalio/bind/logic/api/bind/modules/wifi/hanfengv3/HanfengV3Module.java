/*
 * Sends router credentials through packet lengths. startConfig encodes the name and password as
 * UTF-8 and starts one sender thread that repeats UDP broadcasts to PORT, and stopConfig ends it;
 * the sender field both names the active thread and serves as its stop signal.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv3;

import android.content.Context;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * 汉枫V3 smartlink：把ssid和密码编码进UDP广播包的长度，循环发送直到停止。
 * 每轮先发4个长度为1、2、3、4的同步包，再按序为每个字节发一个长度为 76+字节值 的包，
 * 数据为 ssid + '\n' + 密码
 */
public class HanfengV3Module {
    public static final int PORT = 49999;
    private static final int BASE = 76;

    private final Context context;
    private String ssid;
    private String password;
    private volatile Thread sender;

    public HanfengV3Module(Context context) {
        this.context = context;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void startConfig() throws Exception {
        if (ssid == null || ssid.isEmpty()) {
            throw new Exception("ssid is empty");
        }
        // Stopping first signals any earlier sender to end, so only the new thread keeps looping.
        stopConfig();
        // Example: ssid "ab" and password "1" give bytes 97, 98, 10, 49, sent as packets of length
        // 173, 174, 86 and 125.
        final byte[] data = (ssid + "\n" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.setBroadcast(true);
                    InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                    // 76 + 256 bytes covers the longest packet, 76 + 255 = 331; the content stays
                    // zero because only the length carries data.
                    byte[] buf = new byte[BASE + 256];
                    // Loops only while this thread is still the registered sender, so stopConfig
                    // or a newer startConfig ends it.
                    while (sender == Thread.currentThread()) {
                        for (int i = 1; i <= 4; i++) {
                            socket.send(new DatagramPacket(buf, i, broadcast, PORT));
                        }
                        for (byte b : data) {
                            socket.send(new DatagramPacket(buf, BASE + (b & 0xff), broadcast, PORT));
                            Thread.sleep(5);
                        }
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    // stopped, or the network refused broadcast
                }
            }
        }, "HanfengV3Module");
        sender = t;
        t.start();
    }

    public void stopConfig() {
        Thread t = sender;
        sender = null;
        if (t != null) {
            // The interrupt makes the current or next Thread.sleep throw, so the sender stops
            // within one packet and the catch ends the thread.
            t.interrupt();
        }
    }
}
