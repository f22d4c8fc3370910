// Stand-in for an Android TV box reached over adb, which no registry here serves: listens on HOST:5555 and records the keys it receives.
package adb;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A TV box answering {@link Adb}: it accepts adb connections (one host), opens shells for a
 * connected host, answers {@code cat /system/build.prop | grep "product.name"} with its product
 * name and records each {@code input keyevent N}.
 */
public class TvBox {
    private final String host;
    private final String productName;
    private final List<Integer> keys = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private ServerSocket serverSocket;
    private boolean connected;
    private int openShells;

    public TvBox(String host, String productName) {
        this.host = host;
        this.productName = productName;
    }

    public TvBox start() throws IOException {
        serverSocket = new ServerSocket(Adb.DEFAULT_PORT, 50, InetAddress.getByName(host));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Socket socket = serverSocket.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        }, "tvbox-" + host);
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "tvbox-accept-" + host);
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public String getHost() {
        return host;
    }

    /** Key codes received through {@code input keyevent}, in order. */
    public synchronized List<Integer> keys() {
        return new ArrayList<>(keys);
    }

    /** The adb requests received (CONNECT, DISCONNECT, SHELL), in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized int openShells() {
        return openShells;
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            OutputStream out = socket.getOutputStream();
            String request = in.readLine();
            String answer;
            boolean shell = false;
            synchronized (this) {
                if (request == null) {
                    return; // a port probe: connected and closed without a request
                }
                requests.add(request);
                if ("CONNECT".equals(request)) {
                    answer = connected ? "ALREADY" : "OK";
                    connected = true;
                } else if ("DISCONNECT".equals(request)) {
                    answer = connected ? "OK" : "ERR";
                    connected = false;
                } else if ("SHELL".equals(request) && connected) {
                    answer = "OK";
                    shell = true;
                    openShells++;
                } else {
                    answer = "ERR";
                }
            }
            write(out, answer);
            if (shell) {
                try {
                    runShell(in, out);
                } finally {
                    synchronized (this) {
                        openShells--;
                    }
                }
            }
        } catch (IOException e) {
            // client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void runShell(BufferedReader in, OutputStream out) throws IOException {
        String line;
        while ((line = in.readLine()) != null) {
            String cmd = line.trim();
            if (cmd.isEmpty()) {
                continue;
            }
            if (cmd.equals("exit")) {
                return;
            }
            // Only the code is recorded, while a real box injects the key event. Only a decimal
            // code parses here, whereas the input command on a real box also takes key names such
            // as KEYCODE_HOME.
            if (cmd.startsWith("input keyevent ")) {
                try {
                    int code = Integer.parseInt(cmd.substring("input keyevent ".length()).trim());
                    synchronized (this) {
                        keys.add(code);
                    }
                } catch (NumberFormatException e) {
                    write(out, "Error: Invalid arguments for command: keyevent");
                }
            } else if (cmd.startsWith("cat /system/build.prop")) {
                // The build.prop here is this one line, and the grep is a plain substring test of
                // the pattern with its quotes stripped, whereas a real box runs cat and grep over
                // the whole file.
                String prop = "ro.product.name=" + productName;
                int grep = cmd.indexOf("grep ");
                String pattern = grep < 0 ? "" : cmd.substring(grep + 5).replace("\"", "").trim();
                if (prop.contains(pattern)) {
                    write(out, prop);
                }
            } else {
                write(out, "/system/bin/sh: " + cmd.split("\\s+")[0] + ": not found");
            }
        }
    }

    private static void write(OutputStream out, String line) throws IOException {
        out.write((line + "\n").getBytes("UTF-8"));
        out.flush();
    }
}
