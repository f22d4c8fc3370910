package com.calsalio.bind.logic;

import com.calsalio.udp.core.smartlink.BindDataInteractions;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A Wi-Fi device on loopback, speaking the bind frames of the local network
 * ({@code 0x5A, type, length, body}): it announces itself to the phone; told the router by an
 * 0x8100 frame it confirms with 0x8200 and logs in to the cloud with the bind code of the frame;
 * told its server by an 0x0100 frame it logs in there with the user key. The cloud's login is
 * {@code /device/login} on the device cloud's host.
 */
class LanDevice implements AutoCloseable {
    /**
     * Sent as the first path segment after the server address, not as the host name.
     */
    static final String CLOUD_HOST = "api.vendor.example";
    final String mac;
    final int type;
    final int subtype;
    private final DatagramSocket socket;
    /** The cloud the device knows from its firmware, "http://host:port". */
    private final String cloud;
    volatile String routerSsid;
    volatile String routerPassword;
    volatile String loggedInWith;
    /** The last frame the device could not act on. */
    volatile Exception failure;

    /** A device listening at address (port 0: any). */
    LanDevice(String mac, int type, int subtype, InetSocketAddress address, String cloud) throws Exception {
        this.mac = mac;
        this.type = type;
        this.subtype = subtype;
        this.cloud = cloud;
        // Created unbound, because address reuse must be set before bind takes effect.
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(address);
        Thread receiver = new Thread(this::receive, "lan-device-" + mac);
        // Daemon, so a device left open does not keep the test JVM alive.
        receiver.setDaemon(true);
        receiver.start();
    }

    /** Tells the phone (its bind port on this host) that the device is on the network. */
    void announce() throws Exception {
        byte[] name = ("dev_" + mac).getBytes(StandardCharsets.UTF_8);
        // Body: bytes 0-5 MAC, 6-7 type big-endian, 8 subtype, 10 and 14 set to 1, name from 15;
        // "dev_" plus 12 hex digits makes a 31-byte body.
        byte[] body = new byte[15 + name.length];
        System.arraycopy(macBytes(), 0, body, 0, 6);
        body[6] = (byte) (type >> 8);
        body[7] = (byte) type;
        body[8] = (byte) subtype;
        body[10] = 1;
        body[14] = 1;
        System.arraycopy(name, 0, body, 15, name.length);
        send(BindDataInteractions.TYPE_ANNOUNCE, body, new InetSocketAddress(InetAddress.getLoopbackAddress(), BindDataInteractions.PORT));
    }

    private void receive() {
        // Datagrams over 1024 bytes are cut to fit.
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (Exception closed) {
                return;
            }
            try {
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                // The type sits in bytes 1-2; the length field in bytes 3-4 is not checked, and
                // the body is everything after byte 4.
                int frameType = ((frame[1] & 0xff) << 8) | (frame[2] & 0xff);
                byte[] body = Arrays.copyOfRange(frame, 5, frame.length);
                if (frameType == BindDataInteractions.TYPE_RAW) {
                    String bindCode = router(body, 0);
                    // The acknowledgement goes back to the sender's address before the cloud
                    // login.
                    send(BindDataInteractions.TYPE_SSID_OK, macBytes(), (InetSocketAddress) packet.getSocketAddress());
                    login(cloud, "bindCode", bindCode);
                } else if (frameType == BindDataInteractions.TYPE_SERVER) {
                    String server = "http://" + InetAddress.getByAddress(Arrays.copyOf(body, 4)).getHostAddress()
                            + ":" + (((body[4] & 0xff) << 8) | (body[5] & 0xff));
                    login(server, "userKey", new String(body, 9, body.length - 9, StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                // A bad frame is recorded and the loop keeps listening; only the latest failure is
                // kept.
                failure = e;
            }
        }
    }

    /** Reads the network settings body at offset (bind code, SSID, password); returns the bind code. */
    String router(byte[] body, int offset) {
        // Layout: 8-byte bind code, SSID length, password length, SSID, password; an SSID of 4
        // bytes puts the password at offset + 14.
        int ssidLength = body[offset + 8] & 0xff;
        int passLength = body[offset + 9] & 0xff;
        routerSsid = new String(body, offset + 10, ssidLength, StandardCharsets.UTF_8);
        routerPassword = new String(body, offset + 10 + ssidLength, passLength, StandardCharsets.UTF_8);
        return new String(body, offset, 8, StandardCharsets.UTF_8);
    }

    /** Logs in to the cloud at server with key=value. */
    void login(String server, String key, String value) throws Exception {
        // Only the value is URL-encoded; the MAC goes in as it stands.
        URL url = new URL(server + "/" + CLOUD_HOST + "/device/login?mac=" + mac + "&" + key + "=" + URLEncoder.encode(value, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        for (int n; (n = connection.getInputStream().read(buffer)) > 0; ) {
            answer.write(buffer, 0, n);
        }
        connection.disconnect();
        // Only a body containing "code":0 with no space counts as a login; otherwise loggedInWith
        // keeps its old value.
        if (answer.toString("UTF-8").contains("\"code\":0")) {
            loggedInWith = key;
        }
    }

    byte[] macBytes() {
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            // The MAC is 12 hex digits with no separators; "FF" parses to 255 and is stored as
            // byte -1.
            bytes[i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private void send(int frameType, byte[] body, InetSocketAddress to) throws Exception {
        byte[] frame = new byte[5 + body.length];
        frame[0] = 0x5A;
        frame[1] = (byte) (frameType >> 8);
        frame[2] = (byte) frameType;
        // The length is 16 bits big-endian, so a body of 300 bytes gives 0x01 0x2C.
        frame[3] = (byte) (body.length >> 8);
        frame[4] = (byte) body.length;
        System.arraycopy(body, 0, frame, 5, body.length);
        socket.send(new DatagramPacket(frame, frame.length, to));
    }

    @Override
    public void close() {
        socket.close();
    }
}
