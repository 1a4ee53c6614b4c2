/*
 * Starts the payment server stub as a child JVM on a free loopback port, feeds it commands through
 * stdin and lets tests wait for the lines it prints. A daemon thread copies each output line into
 * a shared list. await removes matching lines under the same lock, so each printed line satisfies
 * at most one await. The constructor returns only after the stub reports that it is listening.
 */
package tellalix.chipdna;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Runs stubs/PaymentServerStub.java as the README does, writes to its stdin and takes the request
 * lines that it prints.
 */
class StubServer {
    final int port;
    private final Process process;
    private final Writer stdin;
    private final List<String> lines = new ArrayList<>();

    StubServer(String... keystoreAndPassword) throws Exception {
        port = freePort();
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "stubs/PaymentServerStub.java", String.valueOf(port)));
        command.addAll(Arrays.asList(keystoreAndPassword));
        // stderr is merged into stdout, so startup errors land in lines and appear in the
        // exception below.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        stdin = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) {
                    synchronized (lines) {
                        lines.add(line);
                        lines.notifyAll();
                    }
                }
            } catch (IOException ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        // Sixty seconds leaves room for the source launcher to compile the stub before it prints
        // its first line.
        if (await("listening on " + port, 60000) == null) {
            stop();
            throw new IllegalStateException("the stand-in did not start: " + lines);
        }
    }

    static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        }
    }

    /** Takes the first line that is prefix or starts with prefix and a space; null on timeout. */
    String await(String prefix, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (lines) {
            while (true) {
                for (Iterator<String> it = lines.iterator(); it.hasNext();) {
                    String line = it.next();
                    // The trailing space makes the prefix match only whole tokens. "Register
                    // clientId=job2" matches "Register clientId=job2 apikey=K2" but not "Register
                    // clientId=job2other apikey=K2".
                    if ((line + " ").startsWith(prefix + " ")) {
                        // Removing the line stops a later await from matching it again. Lines that
                        // don't match stay in the list for other waits.
                        it.remove();
                        return line;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                // wait releases the lock so that the reader can append. After any wakeup the loop
                // rescans and recomputes the time left.
                lines.wait(left);
            }
        }
    }

    String await(String prefix) throws InterruptedException {
        return await(prefix, 10000);
    }

    void send(String line) throws IOException {
        // The newline ends the line that the stub reads, and flush sends it at once instead of
        // leaving it buffered.
        stdin.write(line + "\n");
        stdin.flush();
    }

    void stop() {
        process.destroy();
    }
}
