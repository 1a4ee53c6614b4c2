package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The wire rules under every job: STX/ETX framing in the reader, XmlUtility's round trip, and a
 * waiting sender released when the link drops. A raw socket plays the server here so that the
 * bytes and their timing are the test's own.
 */
public class ProtocolTest {

    private static byte[] frame(String eventName) {
        return ("\u0002<ChipDna version=\"1.0.0\"><Message type=\"event\" name=\"" + eventName
                + "\"><Parameters/></Message></ChipDna>\u0003").getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void readerFindsFramesHoweverTheyArrive() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            TcpIpClient client = new TcpIpClient();
            final BlockingQueue<String> names = new LinkedBlockingQueue<>();
            client.addClientEventListener(event -> names.add(event.getResponseName()));
            client.connect("127.0.0.1", server.getLocalPort(), false);
            try (Socket socket = server.accept()) {
                OutputStream out = socket.getOutputStream();
                // noise before the first frame, then two frames in one write
                out.write("noise".getBytes(StandardCharsets.UTF_8));
                out.write(concat(frame("One"), frame("Two")));
                out.flush();
                assertEquals("One", names.poll(5, TimeUnit.SECONDS));
                assertEquals("Two", names.poll(5, TimeUnit.SECONDS));

                // one frame split across two reads
                byte[] three = frame("Three");
                out.write(three, 0, 20);
                out.flush();
                Thread.sleep(200);
                out.write(three, 20, three.length - 20);
                out.flush();
                assertEquals("Three", names.poll(5, TimeUnit.SECONDS));

                // an ACK between frames
                out.write(concat(frame("Four"), new byte[] {6}, frame("Five")));
                out.flush();
                assertEquals("Four", names.poll(5, TimeUnit.SECONDS));
                assertEquals("Five", names.poll(5, TimeUnit.SECONDS));
            } finally {
                client.disconnect();
            }
        }
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            all.write(part, 0, part.length);
        }
        return all.toByteArray();
    }

    @Test
    public void emptyAndMarkupValuesSurviveTheXmlRoundTrip() throws Exception {
        ParameterSet request = new ParameterSet("EMPTY", "");
        request.add("MARKUP", "<a href=\"x\">&amp;</a>");
        String xml = XmlUtility.addHeader(Collections.singletonList(
                XmlUtility.createXmlRequest("GetStatus", "till", "id-1", request, "K")));
        ResponseContainer message = XmlUtility.parseXmlRequest(xml).get(0);

        assertEquals("1.0.0", message.getChipDnaVersion());
        assertEquals("request GetStatus till id-1 K", message.getResponseType() + " " + message.getResponseName()
                + " " + message.getTerminalId() + " " + message.getId() + " " + message.getApiKey());
        assertEquals("", message.GetResponse().getValue("EMPTY"));
        assertEquals("<a href=\"x\">&amp;</a>", message.GetResponse().getValue("MARKUP"));
    }

    @Test
    public void senderWaitingForAResponseIsReleasedWhenTheLinkDrops() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            TcpIpClient client = new TcpIpClient();
            client.connect("127.0.0.1", server.getLocalPort(), false);
            try (Socket socket = server.accept()) {
                final BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
                new Thread(() -> {
                    try {
                        outcome.add(client.sendRequest(CommandType.GET_STATUS, "till", new ParameterSet()));
                    } catch (NetworkException e) {
                        outcome.add(e);
                    }
                }).start();
                InputStream in = socket.getInputStream();
                int b;
                while ((b = in.read()) != 3) {
                    if (b == -1) {
                        fail("the request never came");
                    }
                }
                socket.close();
                Object result = outcome.poll(5, TimeUnit.SECONDS);
                assertNotNull(result);
                assertEquals(ClientErrorCodes.Connect_failure, ((NetworkException) result).getClientErrorCode());
            }
        }
    }
}
