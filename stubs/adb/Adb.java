// Stand-in for the adb command-line tool, which no registry here serves: connect, disconnect and an interactive shell, spoken to a TvBox.
package adb;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * {@code adb connect HOST[:PORT]}, {@code adb disconnect HOST[:PORT]} and
 * {@code adb -s HOST:PORT shell}, printing what adb prints. The box side is {@link TvBox}; its
 * protocol is one request line (CONNECT, DISCONNECT or SHELL), one answer line (OK, ALREADY or
 * ERR), then, for SHELL, command lines one way and output lines the other.
 */
public class Adb {
    static final int DEFAULT_PORT = 5555;

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        String serial = null;
        int i = 0;
        if (args.length > 1 && args[0].equals("-s")) {
            serial = args[1];
            i = 2;
        }
        String command = i < args.length ? args[i] : "";
        String target = i + 1 < args.length ? args[i + 1] : serial;
        int code;
        switch (command) {
            case "connect":
                code = connect(withPort(target), out);
                break;
            case "disconnect":
                code = disconnect(withPort(target), out);
                break;
            case "shell":
                // Without -s this stub finds no device, unlike adb, which opens a shell on the
                // only connected device.
                code = shell(serial == null ? null : withPort(serial), out);
                break;
            default:
                out.println("adb: unknown command " + command);
                code = 1;
        }
        out.flush();
        System.exit(code);
    }

    static String withPort(String target) {
        if (target == null) {
            return null;
        }
        return target.contains(":") ? target : target + ":" + DEFAULT_PORT;
    }

    static Socket open(String serial) throws IOException {
        int colon = serial.lastIndexOf(':');
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(serial.substring(0, colon),
                Integer.parseInt(serial.substring(colon + 1))), 1500);
        return socket;
    }

    static String request(Socket socket, String line) throws IOException {
        OutputStream os = socket.getOutputStream();
        os.write((line + "\n").getBytes("UTF-8"));
        os.flush();
        return readLine(socket.getInputStream());
    }

    /** Reads one line byte by byte, so nothing after it is taken from the stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            buf.write(b);
        }
        return b == -1 && buf.size() == 0 ? null : buf.toString("UTF-8");
    }

    static int connect(String serial, PrintStream out) {
        if (serial == null) {
            out.println("error: adb connect requires an address");
            return 1;
        }
        try (Socket socket = open(serial)) {
            String answer = request(socket, "CONNECT");
            if ("OK".equals(answer)) {
                out.println("connected to " + serial);
                return 0;
            }
            if ("ALREADY".equals(answer)) {
                out.println("already connected to " + serial);
                return 0;
            }
        } catch (IOException e) {
            out.println("unable to connect to " + serial + ": " + e.getMessage());
            return 1;
        }
        out.println("failed to connect to " + serial);
        return 1;
    }

    static int disconnect(String serial, PrintStream out) {
        try (Socket socket = open(serial)) {
            if ("OK".equals(request(socket, "DISCONNECT"))) {
                out.println("disconnected " + serial);
                return 0;
            }
        } catch (IOException e) {
            // no box there: nothing to disconnect
        }
        out.println("error: no such device '" + serial + "'");
        return 1;
    }

    static int shell(String serial, PrintStream out) {
        if (serial == null) {
            out.println("error: no devices/emulators found");
            return 1;
        }
        final Socket socket;
        try {
            socket = open(serial);
            if (!"OK".equals(request(socket, "SHELL"))) {
                out.println("error: device '" + serial + "' not found");
                socket.close();
                return 1;
            }
        } catch (IOException e) {
            out.println("error: device '" + serial + "' not found");
            return 1;
        }
        // Keyboard input: a line ends at CR or LF, as on a terminal.
        Thread pump = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OutputStream os = socket.getOutputStream();
                    ByteArrayOutputStream line = new ByteArrayOutputStream();
                    int b;
                    while ((b = System.in.read()) != -1) {
                        if (b == '\r' || b == '\n') {
                            line.write('\n');
                            os.write(line.toByteArray());
                            os.flush();
                            line.reset();
                        } else {
                            line.write(b);
                        }
                    }
                    socket.shutdownOutput();
                } catch (IOException e) {
                    // the box has closed the shell
                }
            }
        });
        pump.setDaemon(true);
        pump.start();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                out.println(line);
            }
            socket.close();
        } catch (IOException e) {
            return 1;
        }
        return 0;
    }
}
