/*
 * Checks ClientHelper with nothing listening on the port from StubServer.freePort.
 * startTransaction must answer with a one-parameter Response whose ERRORS says the client is not
 * connected. getVersion must instead throw ClientException with the message
 * Client_Request_Failure. The client is disposed in finally either way.
 */
package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Job 8: commands while nothing listens on the port.
 */
public class NoServerTest {

    @Test
    public void job8NoServer() throws Exception {
        ClientHelper client = new ClientHelper("job8", "127.0.0.1", StubServer.freePort(), new RecordingEvents());
        try {
            Response response = client.startTransaction(new ParameterSet("AMOUNT", "123"));
            assertEquals(1, response.count());
            assertEquals("Client is not connected to server", response.getValue("ERRORS"));
            try {
                client.getVersion();
                fail("getVersion answered without a server");
            } catch (ClientException e) {
                assertEquals("Client_Request_Failure", e.getMessage());
            }
        } finally {
            client.Dispose();
        }
    }
}
