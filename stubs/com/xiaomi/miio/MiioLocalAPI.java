// Stand-in for the smart-home host SDK's LAN RPC, which no registry here serves: plain JSON over UDP.
package com.xiaomi.miio;

import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Talks to a device on the LAN: each call sends one JSON datagram to the device's port 54321 on a
 * worker thread and hands the device's JSON reply (or an error reply) to the callback.
 */
public class MiioLocalAPI {
    static final int PORT = 54321;
    static final int TIMEOUT_MS = 5000;
    private static volatile boolean smartConfigRunning;

    public static void rpc(String ip, String payload, long deviceId, String token, MiioLocalRpcResponse response) {
        send(ip, payload, response);
    }

    public static void async_get_token(String ip, MiioLocalRpcResponse response, int retries) {
        send(ip, "{\"method\":\"get_token\",\"params\":[],\"retry\":" + retries + "}", response);
    }

    public static void stop_smart_config() {
        smartConfigRunning = false;
    }

    private static void send(final String ip, final String payload, final MiioLocalRpcResponse response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setSoTimeout(TIMEOUT_MS);
                    byte[] out = payload.getBytes("UTF-8");
                    socket.send(new DatagramPacket(out, out.length, InetAddress.getByName(ip), PORT));
                    byte[] in = new byte[8192];
                    DatagramPacket reply = new DatagramPacket(in, in.length);
                    socket.receive(reply);
                    answer = new String(reply.getData(), 0, reply.getLength(), "UTF-8");
                } catch (Exception e) {
                    answer = "{\"code\":-1,\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
                response.onResponse(answer);
            }
        }, "MiioLocalAPI").start();
    }
}
