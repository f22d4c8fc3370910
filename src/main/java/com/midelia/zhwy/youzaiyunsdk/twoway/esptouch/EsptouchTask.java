/*
 * Runs one Esptouch provisioning attempt on the calling thread. executeForResult builds guide and
 * data packets from the Wi-Fi details and the phone's IP, and starts a listener thread on
 * LISTEN_PORT. It then alternates guide code for GUIDE_MS with data code for DATA_MS until an
 * answer arrives, timeoutMs runs out, or interrupt is called. The listener and the sending loops
 * share a one-slot answer array. interrupt closes the listener socket from another thread to end
 * its wait. Each task executes only once.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.midelia.zhwy.youzaiyunsdk.twoway.esptouch.task.__IEsptouchTask;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

/**
 * Sends the Wi-Fi name and password to a device by Esptouch: rounds of guide code (2 s) then data
 * code (4 s), broadcast to {@link #TARGET_PORT}, until a device answers on {@link #LISTEN_PORT},
 * the task times out or it is interrupted. The device's answer is the total length of the data it
 * took, its BSSID (6 bytes) and its IPv4 address.
 */
public class EsptouchTask implements IEsptouchTask, __IEsptouchTask {
    static final int TARGET_PORT = 7001;
    static final int LISTEN_PORT = 18266;
    static final long TIMEOUT_MS = 58000;
    static final long GUIDE_MS = 2000;
    static final long DATA_MS = 4000;
    static final long INTERVAL_GUIDE_MS = 8;
    static final long INTERVAL_DATA_MS = 8;

    private final String apSsid;
    private final String apBssid;
    private final String apPassword;
    private final boolean isSsidHidden;
    private final Context context;
    /**
     * Volatile so a cancel from another thread is seen by the sending loops at their next check.
     */
    private volatile boolean cancelled;
    private volatile boolean executed;
    /**
     * Published so interrupt can close it from another thread; null outside executeForResult.
     */
    private volatile DatagramSocket listenSocket;
    /**
     * When set, packets go to this address instead of the broadcast address.
     */
    InetAddress target;
    /**
     * Not final, so code in this package may change the overall limit before execution.
     */
    long timeoutMs = TIMEOUT_MS;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword == null ? "" : apPassword;
        this.isSsidHidden = isSsidHidden;
        this.context = context;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void interrupt() {
        cancelled = true;
        DatagramSocket socket = listenSocket;
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public IEsptouchResult executeForResult() throws RuntimeException {
        // The flag is set before any work, so a run that failed still counts as the one run.
        if (executed) {
            throw new IllegalStateException("an Esptouch task runs once");
        }
        executed = true;
        byte[] ip = localIp();
        EsptouchGenerator generator = new EsptouchGenerator(apSsid, apBssid, apPassword, ip, isSsidHidden);
        // The first data byte is the total data length modulo 256. The device echoes it in its
        // answer, and receive uses it to recognise a reply.
        int expected = generator.getDataBytes()[0] & 0xff;
        final Result[] answer = new Result[1];
        try (DatagramSocket sender = new DatagramSocket(); DatagramSocket listener = new DatagramSocket(null)) {
            // Address reuse only takes effect if set before bind, hence the unbound constructor.
            listener.setReuseAddress(true);
            listener.bind(new InetSocketAddress(LISTEN_PORT));
            listenSocket = listener;
            sender.setBroadcast(true);
            InetAddress to = target != null ? target : InetAddress.getByName("255.255.255.255");
            // The listener thread fills the answer slot, and the sending loops poll it to stop
            // early.
            Thread receiver = new Thread(() -> answer[0] = receive(listener, expected), "Esptouch-listen");
            receiver.start();
            long end = System.currentTimeMillis() + timeoutMs;
            // One pass lasts up to 6 s (2 s guide, then 4 s data). The deadline is checked only
            // between passes, so a run can exceed timeoutMs by up to one pass.
            while (!cancelled && answer[0] == null && System.currentTimeMillis() < end) {
                send(sender, to, generator.getGCBytes2(), GUIDE_MS, INTERVAL_GUIDE_MS, answer);
                send(sender, to, generator.getDCBytes2(), DATA_MS, INTERVAL_DATA_MS, answer);
            }
            // Closing the listener ends receive's loop, either through its closed check or through
            // an IOException, so join returns.
            listener.close();
            receiver.join();
        } catch (IOException | InterruptedException e) {
            // An I/O error or thread interrupt still returns an answer that already arrived.
            // Otherwise the result is a failure, marked cancelled if interrupt was called.
            return answer[0] != null ? answer[0] : new Result(false, cancelled, null, null);
        } finally {
            listenSocket = null;
        }
        return answer[0] != null ? answer[0] : new Result(false, cancelled, null, null);
    }

    private void send(DatagramSocket socket, InetAddress to, byte[][] packets, long forMs, long intervalMs, Result[] answer)
            throws IOException, InterruptedException {
        // e.g. guide code: four packets, one every 8 ms for 2 s, is about 250 sends, so each
        // length goes out about 62 times.
        long end = System.currentTimeMillis() + forMs;
        int i = 0;
        while (!cancelled && answer[0] == null && System.currentTimeMillis() < end) {
            // Packets are cycled in order; a 13-byte data code is 39 lengths, sent one after
            // another and then repeated.
            byte[] packet = packets[i++ % packets.length];
            socket.send(new DatagramPacket(packet, packet.length, to, TARGET_PORT));
            // If the thread is interrupted, the sleep throws, and executeForResult's catch ends
            // the run.
            Thread.sleep(intervalMs);
        }
    }

    private Result receive(DatagramSocket socket, int expected) {
        // Answer layout: byte 0 is the echoed length, bytes 1 to 6 the BSSID, bytes 7 to 10 the
        // IPv4 address. Longer datagrams are cut to 64 bytes.
        byte[] buffer = new byte[64];
        while (!socket.isClosed()) {
            try {
                // The 500 ms timeout wakes the loop regularly so it rechecks whether the socket
                // was closed.
                socket.setSoTimeout(500);
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // Datagrams that are too short, or that carry another length byte, are ignored,
                // and the wait goes on.
                if (packet.getLength() >= 11 && (buffer[0] & 0xff) == expected) {
                    StringBuilder bssid = new StringBuilder();
                    for (int i = 1; i <= 6; i++) {
                        // Each byte becomes two lowercase hex digits with no separators; e.g. 0x0a
                        // then 0xff give "0aff".
                        bssid.append(String.format("%02x", buffer[i] & 0xff));
                    }
                    InetAddress device = InetAddress.getByAddress(new byte[]{buffer[7], buffer[8], buffer[9], buffer[10]});
                    return new Result(true, false, bssid.toString(), device);
                }
            } catch (SocketTimeoutException e) {
                // wait on
            } catch (IOException e) {
                // Closing the socket from another thread makes receive throw a SocketException,
                // which lands here as no answer.
                return null;
            }
        }
        return null;
    }

    /** The phone's IPv4 address on the Wi-Fi, low byte first as the Wi-Fi manager gives it. */
    private byte[] localIp() {
        // With no context, the data carries four zero bytes as the address.
        if (context == null) {
            return new byte[4];
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // The low byte goes first; e.g. 0x0501A8C0 gives bytes C0 A8 01 05, which is 192.168.1.5.
        return new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
    }

    /**
     * The fixed outcome of one run: either success with the device's BSSID and address, or failure
     * with both null and the cancel flag recorded.
     */
    static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress inetAddress;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress inetAddress) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.inetAddress = inetAddress;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return inetAddress;
        }
    }
}
