/*
 * A stand-in for the payment server, made for this library's runs and tests; it is not that
 * server and drives no payment device. It speaks the wire form that ClientBase, TcpIpClient and
 * XmlUtility write and read: STX (2) ... ETX (3) frames, each holding one ChipDna document.
 *
 *   java stubs/PaymentServerStub.java PORT [KEYSTORE PASSWORD]
 *
 * Listens on 127.0.0.1:PORT (TLSv1.2 with a PKCS12 keystore). Every request message is printed as
 * one line and answered by a response frame that echoes its parameters; a connection that ends is
 * printed as "closed clientId=...". Each stdin line is either
 * "drop", which closes every client connection, or "EventName K=V ...", which is sent to every
 * client as an event.
 */

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PaymentServerStub {

    private static final int STX = 2;
    private static final int ETX = 3;
    private static final List<Socket> clients = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        ServerSocket server;
        if (args.length >= 3) {
            char[] password = args[2].toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(args[1])) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            context.init(kmf.getKeyManagers(), null, null);
            SSLServerSocket sslServer = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(port, 50, loopback);
            sslServer.setEnabledProtocols(new String[] {"TLSv1.2"});
            server = sslServer;
        } else {
            server = new ServerSocket(port, 50, loopback);
        }
        System.out.println("listening on " + port);

        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = server.accept();
                    clients.add(client);
                    new Thread(() -> serve(client), "client").start();
                } catch (IOException e) {
                    System.out.println("accept failed: " + e);
                }
            }
        }, "acceptor");
        acceptor.start();

        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = stdin.readLine()) != null) {
            line = line.trim();
            if (line.equals("drop")) {
                for (Socket client : clients) {
                    clients.remove(client);
                    client.close();
                }
            } else if (!line.isEmpty()) {
                String[] tokens = line.split("\\s+");
                List<String[]> parameters = new ArrayList<>();
                for (int i = 1; i < tokens.length; i++) {
                    int eq = tokens[i].indexOf('=');
                    parameters.add(eq < 0 ? new String[] {tokens[i], ""}
                            : new String[] {tokens[i].substring(0, eq), tokens[i].substring(eq + 1)});
                }
                String frame = message("event", null, tokens[0], null, parameters);
                for (Socket client : clients) {
                    send(client, frame);
                }
            }
        }
        // End of stdin leaves the acceptor and the clients running.
    }

    /**
     * Reads the bytes between STX and ETX; ACK bytes and anything outside a frame are dropped.
     * When the connection ends, prints "closed clientId=..." with the last clientId it carried.
     */
    private static void serve(Socket client) {
        ByteArrayOutputStream frame = null;
        String clientId = null;
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            int b;
            while ((b = in.read()) != -1) {
                if (b == STX) {
                    frame = new ByteArrayOutputStream();
                } else if (b == ETX && frame != null) {
                    clientId = answer(client, new String(frame.toByteArray(), StandardCharsets.UTF_8), clientId);
                    frame = null;
                } else if (frame != null) {
                    frame.write(b);
                }
            }
        } catch (Exception e) {
            // The connection ended or was dropped.
        } finally {
            clients.remove(client);
            try {
                client.close();
            } catch (IOException ignored) {
            }
            print("closed clientId=" + clientId);
        }
    }

    /** Answers each request of the frame; returns the clientId of the last one, else clientId. */
    private static String answer(Socket client, String xml, String clientId) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        NodeList messages = doc.getElementsByTagName("Message");
        for (int i = 0; i < messages.getLength(); i++) {
            Element request = (Element) messages.item(i);
            if (!"request".equals(request.getAttribute("type"))) {
                continue;
            }
            StringBuilder line = new StringBuilder(request.getAttribute("name"));
            line.append(" clientId=").append(request.getAttribute("clientId"));
            if (request.hasAttribute("apikey")) {
                line.append(" apikey=").append(request.getAttribute("apikey"));
            }
            List<String[]> parameters = new ArrayList<>();
            NodeList nodes = request.getElementsByTagName("Parameter");
            for (int j = 0; j < nodes.getLength(); j++) {
                Element parameter = (Element) nodes.item(j);
                parameters.add(new String[] {parameter.getAttribute("name"), parameter.getTextContent()});
                line.append(' ').append(parameter.getAttribute("name")).append('=').append(parameter.getTextContent());
            }
            print(line.toString());
            clientId = request.getAttribute("clientId");
            send(client, message("response", request.getAttribute("clientId"), request.getAttribute("name"),
                    request.getAttribute("id"), parameters));
        }
        return clientId;
    }

    private static void print(String line) {
        synchronized (System.out) {
            System.out.println(line);
            System.out.flush();
        }
    }

    /** One ChipDna document holding one Message; null attributes are left out. */
    private static String message(String type, String clientId, String name, String id, List<String[]> parameters) {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("ChipDna");
            root.setAttribute("version", "1.0.0");
            doc.appendChild(root);
            Element message = doc.createElement("Message");
            message.setAttribute("type", type);
            if (clientId != null) {
                message.setAttribute("clientId", clientId);
            }
            message.setAttribute("name", name);
            if (id != null) {
                message.setAttribute("id", id);
            }
            root.appendChild(message);
            Element list = doc.createElement("Parameters");
            message.appendChild(list);
            for (String[] parameter : parameters) {
                Element element = doc.createElement("Parameter");
                element.setAttribute("name", parameter[0]);
                element.setTextContent(parameter[1]);
                list.appendChild(element);
            }
            StringWriter writer = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(Socket client, String xml) {
        try {
            OutputStream out = client.getOutputStream();
            synchronized (client) {
                out.write(STX);
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.write(ETX);
                out.flush();
            }
        } catch (IOException e) {
            // The client has gone; its reader removes it.
        }
    }
}
