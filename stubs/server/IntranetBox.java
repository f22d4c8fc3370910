// Part of the stub back end, a stand-in for the app's servers, which cannot be had here (README, stubs/).
package server;

import com.google.gson.JsonObject;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a family's home box on the local network, which cannot be had here: it answers the app's UDP frames
 * on 127.0.0.1. A query ("qip", broadcast) is answered with the box's family ("rip"); a device command
 * ("cmd=...#_customer[_temperature]") or a scene ("scene:...#_customer") is carried out on the family's devices in
 * {@link StubData} and answered with the result ("usbs", usbStatus "0" done, "1" not known). Replies go to the app's
 * port 43608 on 127.0.0.1.
 */
public class IntranetBox implements Closeable {
    public static final int BOX_PORT = 43708;
    public static final int APP_PORT = 43608;

    private final StubData data;
    private final String familyId;
    private final String boxName;
    private final DatagramSocket broadcast;
    private final DatagramSocket unicast;
    private final List<String> frames = new ArrayList<>();
    private volatile boolean running = true;

    public IntranetBox(StubData data, String familyId, String boxName) throws IOException {
        this.data = data;
        this.familyId = familyId;
        this.boxName = boxName;
        broadcast = open(new InetSocketAddress(BOX_PORT));
        unicast = open(new InetSocketAddress(InetAddress.getLoopbackAddress(), BOX_PORT));
        listen(broadcast);
        listen(unicast);
    }

    /** A socket on {@code address} that shares it; waits up to 5 s while another program holds the port alone. */
    static DatagramSocket open(InetSocketAddress address) throws SocketException {
        for (int attempt = 0; ; attempt++) {
            DatagramSocket socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            try {
                socket.bind(address);
                return socket;
            } catch (SocketException e) {
                socket.close();
                if (attempt >= 50) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    private void listen(DatagramSocket socket) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (running) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    String frame = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    synchronized (frames) {
                        frames.add(frame);
                    }
                    String reply = answer(frame);
                    if (reply != null) {
                        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                        unicast.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), APP_PORT));
                    }
                } catch (IOException e) {
                    if (running) {
                        e.printStackTrace();
                    }
                }
            }
        }, "intranet-box-" + socket.getLocalSocketAddress());
        thread.setDaemon(true);
        thread.start();
    }

    /** The frames received so far, oldest first. */
    public List<String> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The reply to one frame, or null when the frame asks nothing of this box. */
    String answer(String frame) {
        long now = System.currentTimeMillis();
        if (frame.equals("qip")) {
            JsonObject body = new JsonObject();
            body.addProperty("familyId", familyId);
            body.addProperty("boxName", boxName);
            body.addProperty("time", now);
            JsonObject reply = new JsonObject();
            reply.addProperty("udpType", "rip");
            reply.add("data", body);
            reply.addProperty("time", now);
            return reply.toString();
        }
        boolean done;
        if (frame.startsWith("cmd")) {
            done = runDeviceCommand(frame);
        } else if (frame.startsWith("scene:")) {
            done = runScene(frame);
        } else {
            return null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("udpType", "usbs");
        reply.addProperty("usbStatus", done ? "0" : "1");
        reply.addProperty("time", now);
        return reply.toString();
    }

    /** The "=...#" part of a frame or a command, which names the learned command. */
    static String code(String text) {
        int eq = text.indexOf('=');
        int end = text.indexOf('#', Math.max(eq, 0));
        return eq < 0 || end < 0 ? null : text.substring(eq, end + 1);
    }

    @SuppressWarnings("unchecked")
    private boolean runDeviceCommand(String frame) {
        String code = code(frame);
        if (code == null) {
            return false;
        }
        String[] tail = frame.substring(frame.indexOf('#') + 1).split("_");
        for (Map<String, Object> device : devices()) {
            Object cmds = device.get("actionCmds");
            for (Map<String, Object> cmd : cmds instanceof List ? (List<Map<String, Object>>) cmds : new ArrayList<Map<String, Object>>()) {
                if (code.equals(code(String.valueOf(cmd.get("completeCmd"))))) {
                    TvboxHandler.applyCommand(device, cmd, tail.length > 2 && !tail[2].isEmpty() ? tail[2] : null);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean runScene(String frame) {
        String code = code(frame);
        List<Map<String, Object>> scenes = data.familyScenes.get(familyId);
        for (Map<String, Object> scene : scenes == null ? new ArrayList<Map<String, Object>>() : scenes) {
            if (code != null && code.equals(code(String.valueOf(scene.get("completeCmd"))))) {
                return true;
            }
        }
        return false;
    }

    private List<Map<String, Object>> devices() {
        List<Map<String, Object>> devices = data.familyDevices.get(familyId);
        return devices == null ? new ArrayList<>() : devices;
    }

    @Override
    public void close() {
        running = false;
        broadcast.close();
        unicast.close();
    }
}
