/*
 * Checks TLS between ClientHelper and the stub server, using certificates made on each run with
 * the JDK's keytool. Before the tests, the JVM-wide trust properties are pointed at one PKCS12
 * truststore. Each test makes a keystore for the stub, and that step also adds the stub's
 * certificate to the truststore. Because the client trusts every certificate made here, only the
 * host name check separates the two cases.
 */
package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 2: the stand-in serves TLSv1.2 with a keystore made by keytool; the client trusts its
 * certificate through javax.net.ssl.trustStore and checks that it names the host it connects to.
 */
public class TlsTest {
    private static final File dir = new File("target/tls-test");
    private static final String truststore = new File(dir, "truststore.p12").getPath();

    /**
     * Runs keytool from the running JDK and fails the test on any nonzero exit.
     */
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

    /** Makes a keystore whose certificate names san, and adds the certificate to the truststore. */
    private static String keystore(String alias, String san) throws Exception {
        String keystore = new File(dir, alias + ".p12").getPath();
        String certificate = new File(dir, alias + ".cer").getPath();
        // Makes an RSA key valid for two days that carries the given SAN. Every file shares the
        // password changeit.
        keytool("-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + alias, "-ext", "SAN=" + san, "-storetype", "PKCS12", "-keystore", keystore,
                "-storepass", "changeit");
        keytool("-exportcert", "-alias", alias, "-keystore", keystore, "-storepass", "changeit", "-file", certificate);
        keytool("-importcert", "-noprompt", "-alias", alias, "-file", certificate, "-storetype", "PKCS12",
                "-keystore", truststore, "-storepass", "changeit");
        return keystore;
    }

    @BeforeClass
    public static void trustTheStandIn() {
        // Deleting leftover files makes each run start with an empty truststore and fresh
        // keystores.
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // These properties apply to the whole JVM and are cleared after the class, so later test
        // classes don't inherit this truststore.
        System.setProperty("javax.net.ssl.trustStore", truststore);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    @AfterClass
    public static void forgetTheStandIn() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Test
    public void job2ConnectOverTls() throws Exception {
        StubServer server = new StubServer(keystore("stub", "ip:127.0.0.1"), "changeit");
        ClientHelper client = null;
        try {
            client = new ClientHelper("job2", "127.0.0.1", server.port, true, new RecordingEvents(), "K2");
            assertNotNull(server.await("Register clientId=job2 apikey=K2"));
            // The stub echoes parameters in its response, so getting LINK=tls back shows that a
            // full request and response crossed the link.
            assertEquals("tls", client.getStatus(new ParameterSet("LINK", "tls")).getValue("LINK"));
            assertNotNull(server.await("GetStatus clientId=job2 apikey=K2 LINK=tls"));
        } finally {
            if (client != null) {
                client.Dispose();
            }
            server.stop();
        }
    }

    @Test
    public void trustedCertificateForAnotherHostIsRefused() throws Exception {
        // This certificate is trusted but names only other.invalid, not 127.0.0.1.
        StubServer server = new StubServer(keystore("other", "dns:other.invalid"), "changeit");
        ClientHelper client = null;
        try {
            client = new ClientHelper("job2other", "127.0.0.1", server.port, true, new RecordingEvents(), "K2");
            // No Register line within one second means that no request reached the stub.
            assertNull(server.await("Register clientId=job2other", 1000));
        } finally {
            if (client != null) {
                client.Dispose();
            }
            server.stop();
        }
    }
}
