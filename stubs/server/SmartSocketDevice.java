// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for a smart socket waiting to be put on a Wi-Fi network, which cannot be had here. It reads the phone's
 * Esptouch packets on UDP port 7001 by their lengths only (after the guide code 515..512, each data byte comes as
 * three lengths: high nibble with CRC, 0x100 | index, low nibble with CRC; all minus 40), rebuilds the data
 * (total length, password length, SSID CRC, BSSID CRC, XOR, phone IPv4, password), and joins the one router it
 * can see when the SSID's CRC and the password match. Then it answers the phone on port 18266 with the total
 * length, its MAC and its new IPv4 address.
 */
public class SmartSocketDevice implements Closeable {
    public static final int LISTEN_PORT = 7001;
    public static final int ANSWER_PORT = 18266;
    private static final int EXTRA_LEN = 40;
    private static final int[] GUIDE = {515, 514, 513, 512};

    private final String routerSsid;
    private final String routerPassword;
    private final byte[] mac;
    private final byte[] ip;
    private final DatagramSocket socket;
    private volatile boolean running = true;
    private volatile String joinedSsid;

    /** A device that can see the router {@code ssid} (password {@code password}) and gets {@code ip} from it. */
    public SmartSocketDevice(String ssid, String password, byte[] mac, byte[] ip) throws SocketException {
        this.routerSsid = ssid;
        this.routerPassword = password;
        this.mac = mac.clone();
        this.ip = ip.clone();
        socket = IntranetBox.open(new InetSocketAddress(LISTEN_PORT));
        Thread thread = new Thread(this::listen, "smart-socket");
        thread.setDaemon(true);
        thread.start();
    }

    /** The network the device joined, or null while it has not. */
    public String joinedSsid() {
        return joinedSsid;
    }

    private void listen() {
        byte[] buffer = new byte[1024];
        int guideSeen = 0;
        int[] bytes = new int[256];
        boolean[] have = new boolean[256];
        int[] pending = new int[3];
        int pendingCount = 0;
        while (running && joinedSsid == null) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            int length = packet.getLength();
            if (guideSeen < GUIDE.length) {
                guideSeen = length == GUIDE[guideSeen] ? guideSeen + 1 : (length == GUIDE[0] ? 1 : 0);
                continue;
            }
            if (length >= GUIDE[GUIDE.length - 1]) {
                continue;
            }
            int value = length - EXTRA_LEN;
            pending[pendingCount++ % 3] = value;
            if (pendingCount < 3) {
                continue;
            }
            int hi = pending[(pendingCount - 3) % 3];
            int index = pending[(pendingCount - 2) % 3];
            int lo = pending[(pendingCount - 1) % 3];
            if ((index & 0x100) == 0 || (hi & 0x100) != 0 || (lo & 0x100) != 0) {
                continue;
            }
            index &= 0xff;
            int b = (hi & 0x0f) << 4 | (lo & 0x0f);
            int crc = (hi & 0xf0) | (lo & 0xf0) >> 4;
            if (crc != crc8(new byte[]{(byte) b, (byte) index})) {
                continue;
            }
            bytes[index] = b;
            have[index] = true;
            pendingCount = 0;
            if (have[0] && complete(have, bytes[0])) {
                byte[] data = new byte[bytes[0]];
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) bytes[i];
                }
                if (join(data)) {
                    answer(data[0], packet.getAddress());
                } else {
                    Arrays.fill(have, false);
                }
            }
        }
    }

    private static boolean complete(boolean[] have, int total) {
        if (total < 9) {
            return false;
        }
        for (int i = 0; i < total; i++) {
            if (!have[i]) {
                return false;
            }
        }
        return true;
    }

    /** Checks the data against the router it sees; joins when the SSID CRC and the password fit. */
    private boolean join(byte[] data) {
        int xor = 0;
        for (int i = 0; i < data.length; i++) {
            if (i != 4) {
                xor ^= data[i] & 0xff;
            }
        }
        if ((xor & 0xff) != (data[4] & 0xff)) {
            return false;
        }
        int passwordLength = data[1] & 0xff;
        if (9 + passwordLength > data.length) {
            return false;
        }
        String password = new String(data, 9, passwordLength, StandardCharsets.UTF_8);
        boolean ssidFits = (crc8(routerSsid.getBytes(StandardCharsets.UTF_8)) & 0xff) == (data[2] & 0xff);
        if (ssidFits && routerPassword.equals(password)) {
            // Joining only records the SSID: no network is joined, and the ip given to the
            // constructor is what the phone is told, where a real device gets its address from the
            // router.
            joinedSsid = routerSsid;
            return true;
        }
        return false;
    }

    private void answer(byte total, InetAddress phone) {
        byte[] answer = new byte[11];
        answer[0] = total;
        System.arraycopy(mac, 0, answer, 1, 6);
        System.arraycopy(ip, 0, answer, 7, 4);
        try (DatagramSocket out = new DatagramSocket()) {
            // The answer also goes to this machine's loopback address, which a real device
            // elsewhere on the network could not reach.
            for (InetAddress to : new InetAddress[]{phone, InetAddress.getLoopbackAddress()}) {
                out.send(new DatagramPacket(answer, answer.length, to, ANSWER_PORT));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** CRC-8, polynomial 0x31 reflected, initial 0. */
    static int crc8(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8c : crc >>> 1;
            }
        }
        return crc;
    }

    @Override
    public void close() {
        running = false;
        socket.close();
    }
}
