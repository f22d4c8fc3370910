/*
 * Runs one DatagramSocket on a fixed port and shares it between a receiver thread, an optional
 * sender thread and callers of send8100Data. The receiver parses each datagram and passes announce
 * frames to the discover listener and 0x8200 confirmations to the SSID listener. The sender
 * resends the server frame once a second until a confirmation or a stop. startUdpService must come
 * first, because every send is dropped while the socket is null. stopConfigDeviceModule ends both
 * loops by clearing the flag and closing the socket, which makes the blocked receive throw.
 */
package com.calsalio.udp.core.smartlink;

import android.content.Context;

import com.calsalio.log.Logc;
import com.calsalio.udp.core.Utils.IpUtils;
import com.calsalio.udp.core.smartlink.bind.OnDeviceDiscoverListener;
import com.calsalio.udp.core.smartlink.bind.OnDeviceRecvSsidListener;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;
import com.calsalio.udp.wifi.utils.ByteUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The UDP talk with devices on the local network while binding. A frame is
 * {@code 0x5A, type (2 bytes), length (2 bytes), body}, big-endian:
 * <ul>
 * <li>0x0001, a device announcing itself: MAC (6), device type (2), subtype (1), brand (2),
 * module (2), bind type (1), open protocol (1), radiocast name (rest, UTF-8);</li>
 * <li>0x8200, a device confirming the network settings: MAC (6);</li>
 * <li>0x0100, the phone telling a device its server: server ip (4), server port (2), device
 * port (2), protocol (1), user key (rest, UTF-8);</li>
 * <li>0x8100, the phone sending a device a raw body.</li>
 * </ul>
 */
public class BindDataInteractions {
    /** The port the phone listens on and sends from. */
    public static final int PORT = 18899;
    public static final int TYPE_ANNOUNCE = 0x0001;
    public static final int TYPE_SERVER = 0x0100;
    public static final int TYPE_RAW = 0x8100;
    public static final int TYPE_SSID_OK = 0x8200;

    private final OnDeviceDiscoverListener<UdpDeviceDataBean> discoverListener;
    private OnDeviceRecvSsidListener recvSsidListener;
    /**
     * Volatile because the receiver and sender threads poll it for null to know when to stop.
     */
    private volatile DatagramSocket socket;
    /**
     * Cleared by stopConfigDeviceModule or by the receiver on a 0x8200 frame, which ends the
     * resend loop within about a second.
     */
    private volatile boolean configuring;
    private byte[] serverFrame;
    private InetSocketAddress configTarget;

    public BindDataInteractions(OnDeviceDiscoverListener<UdpDeviceDataBean> listener) {
        this.discoverListener = listener;
    }

    public void setOnDeviceRecvSsidListener(OnDeviceRecvSsidListener listener) {
        this.recvSsidListener = listener;
    }

    /** Opens the socket and hears devices until stopConfigDeviceModule. */
    public synchronized void startUdpService(Context context) throws Exception {
        // A second call while the socket is open does nothing, so only one receiver thread runs
        // per socket.
        if (socket != null) {
            return;
        }
        // Created unbound so that address reuse can be enabled before bind, where it takes effect.
        DatagramSocket opened = new DatagramSocket(null);
        opened.setReuseAddress(true);
        opened.setBroadcast(true);
        opened.bind(new InetSocketAddress(PORT));
        socket = opened;
        Thread receiver = new Thread(this::receive, "udp-bind-receiver");
        receiver.setDaemon(true);
        receiver.start();
    }

    /** Tells the device at deviceIp:devicePort the server it should use, until it confirms. */
    public void startConfigDeviceModule(String ip, short port, String userKey, String deviceIp, boolean isOpenProtocol, int devicePort) {
        // A null key leaves an empty tail and a 9-byte body; a 3-byte key gives 12 bytes.
        byte[] key = userKey == null ? new byte[0] : userKey.getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[9 + key.length];
        try {
            // A hostname is resolved here on the calling thread; on failure the method logs and
            // returns before any state changes.
            System.arraycopy(InetAddress.getByName(ip).getAddress(), 0, body, 0, 4);
        } catch (Exception e) {
            Logc.e("udp bind: bad server ip " + ip, false);
            return;
        }
        System.arraycopy(ByteUtils.short2bytes(port), 0, body, 4, 2);
        System.arraycopy(ByteUtils.short2bytes(devicePort), 0, body, 6, 2);
        body[8] = (byte) (isOpenProtocol ? 1 : 0);
        System.arraycopy(key, 0, body, 9, key.length);
        // With a 3-byte key the server frame is 5 + 12 = 17 bytes.
        serverFrame = frame(TYPE_SERVER, body);
        configTarget = new InetSocketAddress(deviceIp, devicePort);
        configuring = true;
        Thread sender = new Thread(() -> {
            // There is no retry limit: without a confirming device the frame is resent every
            // second until the stop call closes the socket.
            while (configuring && socket != null) {
                send(serverFrame, configTarget);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "udp-bind-config");
        sender.setDaemon(true);
        sender.start();
    }

    public void send8100Data(String ip, byte[] body) {
        // A null ip sends to the network's broadcast address; raw frames always go to PORT, not to
        // the device port used for configuration.
        send(frame(TYPE_RAW, body), new InetSocketAddress(ip == null ? IpUtils.getBroadcast() : ip, PORT));
    }

    /** Stops the configuration and closes the socket. */
    public synchronized void stopConfigDeviceModule(Context context) {
        configuring = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void send(byte[] frame, InetSocketAddress target) {
        // Reads the volatile field once, so a concurrent stop cannot null it between the check and
        // the send; a send on a just-closed socket throws and is only logged.
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        try {
            s.send(new DatagramPacket(frame, frame.length, target));
        } catch (Exception e) {
            Logc.e("udp bind: send failed " + e, false);
        }
    }

    static byte[] frame(int type, byte[] body) {
        // For example, a 6-byte body gives an 11-byte frame: 0x5A, the two type bytes, the length
        // 6 in two bytes, then the body.
        byte[] frame = new byte[5 + body.length];
        frame[0] = 0x5A;
        System.arraycopy(ByteUtils.short2bytes(type), 0, frame, 1, 2);
        System.arraycopy(ByteUtils.short2bytes(body.length), 0, frame, 3, 2);
        System.arraycopy(body, 0, frame, 5, body.length);
        return frame;
    }

    private void receive() {
        // Reused for every packet; a datagram longer than 1024 bytes is truncated by receive, and
        // the copy below keeps only the received length.
        byte[] buffer = new byte[1024];
        while (socket != null) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (Exception e) {
                // Closing the socket makes receive throw, which is how stopConfigDeviceModule ends
                // this thread.
                return;
            }
            UdpDeviceDataBean device = parse(Arrays.copyOf(packet.getData(), packet.getLength()));
            if (device == null) {
                continue;
            }
            // The device's ip and port come from the packet's sender, not from the frame.
            device.setIp(packet.getAddress().getHostAddress());
            device.setPort(packet.getPort());
            // Announcements are dropped without a discover listener, but a 0x8200 frame stops
            // configuring even when no SSID listener is set.
            if (device.getPacketType() == TYPE_ANNOUNCE && discoverListener != null) {
                discoverListener.onDiscover(device);
            } else if (device.getPacketType() == TYPE_SSID_OK) {
                configuring = false;
                if (recvSsidListener != null) {
                    recvSsidListener.onResult(device);
                }
            }
        }
    }

    /** The device a frame describes, or null when it is not one. */
    static UdpDeviceDataBean parse(byte[] frame) {
        // Anything shorter than the 5-byte header, or not starting with 0x5A, is rejected.
        if (frame.length < 5 || frame[0] != 0x5A) {
            return null;
        }
        int type = ByteUtils.bytes2short(frame, 1);
        int length = ByteUtils.bytes2short(frame, 3);
        // A declared length beyond the bytes received rejects the frame; extra bytes after the
        // body are ignored.
        if (frame.length < 5 + length) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(frame, 5, 5 + length);
        UdpDeviceDataBean device = new UdpDeviceDataBean();
        device.setPacketType(type);
        device.setData(body);
        // 15 is the fixed part: 6 MAC + 2 type + 1 subtype + 2 brand + 2 module + 1 bind type + 1
        // protocol; the radiocast name may be empty.
        if (type == TYPE_ANNOUNCE && body.length >= 15) {
            device.setDeviceMac(ByteUtils.byteToMac(Arrays.copyOfRange(body, 0, 6)));
            device.setDeviceType(ByteUtils.bytes2short(body, 6));
            device.setDeviceSubType(body[8] & 0xff);
            device.setCustomerId(ByteUtils.bytes2short(body, 9));
            device.setModuleId(ByteUtils.bytes2short(body, 11));
            device.setBindType(body[13] & 0xff);
            device.setOpenProtocol(body[14] != 0);
            device.setRadioCastName(new String(body, 15, body.length - 15, StandardCharsets.UTF_8));
            return device;
        }
        if (type == TYPE_SSID_OK && body.length >= 6) {
            device.setDeviceMac(ByteUtils.byteToMac(Arrays.copyOfRange(body, 0, 6)));
            return device;
        }
        // Other types, or bodies too short for their type, return null, so the receiver ignores
        // them even though type and data were already set.
        return null;
    }
}
