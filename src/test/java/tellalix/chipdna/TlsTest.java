package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.junit.Test;

/**
 * Job 2: the stand-in serves TLSv1.2 with a keystore made by keytool; the client trusts its
 * certificate through javax.net.ssl.trustStore.
 */
public class TlsTest {

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        while (process.getInputStream().read() != -1) {
            // drained so that keytool never blocks on its output
        }
        assertEquals(0, process.waitFor());
    }

    @Test
    public void job2ConnectOverTls() throws Exception {
        File dir = new File("target/tls-test");
        dir.mkdirs();
        String keystore = new File(dir, "stub.p12").getPath();
        String certificate = new File(dir, "stub.cer").getPath();
        String truststore = new File(dir, "truststore.p12").getPath();
        for (String path : new String[] {keystore, certificate, truststore}) {
            new File(path).delete();
        }
        keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-storetype", "PKCS12", "-keystore", keystore, "-storepass", "changeit");
        keytool("-exportcert", "-alias", "stub", "-keystore", keystore, "-storepass", "changeit", "-file", certificate);
        keytool("-importcert", "-noprompt", "-alias", "stub", "-file", certificate, "-storetype", "PKCS12",
                "-keystore", truststore, "-storepass", "changeit");

        StubServer server = new StubServer(keystore, "changeit");
        System.setProperty("javax.net.ssl.trustStore", truststore);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        ClientHelper client = null;
        try {
            client = new ClientHelper("job2", "127.0.0.1", server.port, true, new RecordingEvents(), "K2");
            assertNotNull(server.await("Register clientId=job2 apikey=K2"));
            assertEquals("tls", client.getStatus(new ParameterSet("LINK", "tls")).getValue("LINK"));
            assertNotNull(server.await("GetStatus clientId=job2 apikey=K2 LINK=tls"));
        } finally {
            if (client != null) {
                client.Dispose();
            }
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            server.stop();
        }
    }
}
