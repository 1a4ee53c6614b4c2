/*
 * Drives ClientHelper end to end against a StubServer on 127.0.0.1. Tests either send commands and
 * read the lines the server reports through await, or push lines with server.send and read the
 * callbacks that RecordingEvents captured through next. One server is shared by the whole class
 * and is started and stopped once. The clients of each test are collected in clients and disposed
 * after it, so any client a test builds directly must be added to that list. Each test uses its
 * own client identifier, so an await on "Register clientId=..." matches that test's connection and
 * not an earlier one.
 */
package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that a caller runs through ClientHelper and IClientEvents, against the stand-in server.
 */
public class ClientHelperTest {
    private static StubServer server;
    /**
     * JUnit builds a fresh test instance per method, so each test gets its own recorder. All
     * clients within one test share it, so next returns their calls in arrival order.
     */
    private final RecordingEvents events = new RecordingEvents();
    private final List<ClientHelper> clients = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void disposeClients() throws Exception {
        // A test that disposes a client itself must clear this list first, as job9 does, or
        // Dispose runs a second time here.
        for (ClientHelper client : clients) {
            client.Dispose();
        }
    }

    /**
     * Picks the constructor with or without an API key. It then waits for the server to report the
     * Register line, so the test body starts only after the server has seen the client. A null
     * from await, meaning no such line, fails the assertion.
     */
    private ClientHelper connect(String identifier, String apiKey) throws Exception {
        ClientHelper client = apiKey == null
                ? new ClientHelper(identifier, "127.0.0.1", server.port, events)
                : new ClientHelper(identifier, "127.0.0.1", server.port, events, apiKey);
        clients.add(client);
        assertNotNull(server.await("Register clientId=" + identifier));
        return client;
    }

    /**
     * Threads are matched only by the name "Event Thread". Threads left over from earlier tests
     * count as well, which is why callers subtract a set taken beforehand.
     */
    private static Set<Thread> eventThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Event Thread")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** How many event threads live that were not in before, once that is expected or two seconds pass. */
    private static int newEventThreads(Set<Thread> before, int expected) throws InterruptedException {
        // Polls every 50 ms until the count of new event threads equals expected or two seconds
        // pass. For example, with expected 1 and a count that stays at 2, the method returns 2
        // after about two seconds, and the assertion reports the real count.
        long end = System.currentTimeMillis() + 2000;
        while (true) {
            Set<Thread> now = eventThreads();
            now.removeAll(before);
            if (now.size() == expected || System.currentTimeMillis() > end) {
                return now.size();
            }
            Thread.sleep(50);
        }
    }

    /**
     * A single shape for the command methods, so the method references in job4 can share one table
     * and one loop.
     */
    private interface Command {
        Response send(ParameterSet request) throws ClientException;
    }

    /**
     * The Register line must carry the four client fields. When a key is given, apikey appears on
     * Register and on later command lines; without a key it appears on neither.
     */
    @Test
    public void job1ConnectAndRegister() throws Exception {
        ClientHelper keyed = new ClientHelper("job1key", "127.0.0.1", server.port, events, "K-123");
        clients.add(keyed);
        String register = server.await("Register clientId=job1key apikey=K-123");
        assertNotNull(register);
        // The expected operating system text is os.name of the JVM running the test, so the check
        // holds on any host.
        for (String field : new String[] {"CLIENT_RELEASE_NAME=MYRDDIN", "CLIENT_VERSION=3.12.1283.4133",
                "CLIENT_OPERATING_SYSTEM=" + System.getProperty("os.name"), "CLIENT_TYPE=Java"}) {
            assertTrue(register, register.contains(" " + field));
        }
        keyed.getStatus(new ParameterSet());
        assertNotNull(server.await("GetStatus clientId=job1key apikey=K-123"));

        ClientHelper plain = new ClientHelper("job1plain", "127.0.0.1", server.port, events);
        clients.add(plain);
        assertFalse(server.await("Register clientId=job1plain").contains("apikey="));
        plain.getStatus(new ParameterSet());
        assertFalse(server.await("GetStatus clientId=job1plain").contains("apikey="));
    }

    @Test
    public void job3ServerVersion() throws Exception {
        ClientHelper client = connect("job3", null);
        // The test expects an empty parameter list from getVersion here.
        Response response = client.getVersion();
        assertNotNull(server.await("GetVersion clientId=job3"));
        assertTrue(response.getParameters().isEmpty());
    }

    @Test
    public void job4DeviceCommands() throws Exception {
        final ClientHelper c = connect("job4", "K4");
        // Pairs each wire command name with its ClientHelper method, 23 entries in all. The names
        // do not always match the method: requestTmsUpdate is sent as TmsUpdate.
        Object[][] commands = {
            {"GetStatus", (Command) c::getStatus},
            {"GetMerchantData", (Command) c::getMerchantData},
            {"GetCardStatus", (Command) c::getCardStatus},
            {"GetTransactionInformation", (Command) c::getTansactionInformation},
            {"GetCardDetails", (Command) c::getCardDetails},
            {"StartTransaction", (Command) c::startTransaction},
            {"UpdateTransactionParameters", (Command) c::updateTransactionParameters},
            {"ContinueTransaction", (Command) c::continueTransaction},
            {"ConfirmTransaction", (Command) c::confirmTransaction},
            {"VoidTransaction", (Command) c::voidTransaction},
            {"TerminateTransaction", (Command) c::terminateTransaction},
            {"LinkedRefundTransaction", (Command) c::linkedRefundTransaction},
            {"ContinueVoiceReferral", (Command) c::continueVoiceReferral},
            {"ContinueDeferredAuthorization", (Command) c::continueDeferredAuthorization},
            {"ContinueSignatureVerification", (Command) c::continueSignatureVerification},
            {"SetIdleMessage", (Command) c::setIdleMessage},
            {"ReleaseCard", (Command) c::releaseCard},
            {"TmsUpdate", (Command) c::requestTmsUpdate},
            {"RunRequestQueue", (Command) c::runRequestQueue},
            {"OpenPassThruSession", (Command) c::openPassThruSession},
            {"SendPassThruCommand", (Command) c::sendPassThruCommand},
            {"ClosePassThruSession", (Command) c::closePassThruSession},
            {"CustomCommand", (Command) c::customCommand},
        };
        for (Object[] command : commands) {
            String name = (String) command[0];
            // A fresh request per command, with AMOUNT from the constructor and COMMAND added
            // after. The server line must carry both. The reply must hold exactly these two
            // values, a count of 2, so no extra parameters reach the response for these commands.
            ParameterSet request = new ParameterSet("AMOUNT", "123");
            request.add("COMMAND", name);
            Response response = ((Command) command[1]).send(request);
            String line = server.await(name + " clientId=job4 apikey=K4");
            assertNotNull(name, line);
            assertTrue(line, line.contains(" COMMAND=" + name) && line.contains(" AMOUNT=123"));
            assertEquals(name, response.getValue("COMMAND"));
            assertEquals("123", response.getValue("AMOUNT"));
            assertEquals(2, response.count());
        }
    }

    /**
     * Unlike the commands in job4, connectAndConfigure must carry API_KEY and the four client
     * fields in its own parameters. API_KEY must be there only when the client was built with a
     * key.
     */
    @Test
    public void job5ConnectAndConfigure() throws Exception {
        ClientHelper keyed = connect("job5key", "K5");
        Response response = keyed.connectAndConfigure(new ParameterSet("DEVICE", "D1"));
        String line = server.await("ConnectAndConfigure clientId=job5key apikey=K5");
        for (String field : new String[] {"DEVICE=D1", "API_KEY=K5", "CLIENT_RELEASE_NAME=MYRDDIN",
                "CLIENT_VERSION=3.12.1283.4133", "CLIENT_OPERATING_SYSTEM=", "CLIENT_TYPE=Java"}) {
            assertTrue(line, line.contains(" " + field));
        }
        // The reply echoes the API_KEY the client added.
        assertEquals("K5", response.getValue("API_KEY"));

        ClientHelper plain = connect("job5plain", null);
        plain.connectAndConfigure(new ParameterSet("DEVICE", "D2"));
        line = server.await("ConnectAndConfigure clientId=job5plain");
        assertTrue(line, line.contains(" DEVICE=D2") && line.contains(" CLIENT_TYPE=Java"));
        assertFalse(line, line.contains("API_KEY"));
    }

    @Test
    public void job6ServerEvents() throws Exception {
        connect("job6", null);
        // Maps each server event name to the IClientEvents method that must receive it, 17 routes.
        String[][] routes = {
            {"CardDetails", "cardDetailsEvent"},
            {"CardNotification", "cardNotificationEvent"},
            {"TransactionFinished", "transactionFinishedEvent"},
            {"TransactionPause", "transactionPauseEvent"},
            {"TransactionUpdate", "transactionUpdateEvent"},
            {"VoiceReferral", "voiceReferralEvent"},
            {"DeferredAuthorization", "deferredAuthorizationEvent"},
            {"PaymentDeviceAvailabilityChange", "paymentDeviceAvailabilityChangeEvent"},
            {"TmsUpdate", "tmsUpdateEvent"},
            {"UpdateTransactionParametersFinished", "UpdateTransactionParametersFinishedEvent"},
            {"SendPassThruCommandResponse", "SendPassThruCommandResponseEvent"},
            {"OpenPassThruSessionResponse", "OpenPassThruSessionResponseEvent"},
            {"ConfigurationUpdate", "ConfigurationUpdateEvent"},
            {"ConnectAndConfigure", "ConnectAndConfigureEvent"},
            {"DccRateInformation", "DccRateInformationEvent"},
            {"SignatureVerificationRequested", "signatureVerificationRequestedEvent"},
            {"RequestQueueRunCompleted", "RequestQueueRunCompletedEvent"},
        };
        // The table must cover every EventTypes constant but one, so adding an event type without
        // a route here breaks this count.
        assertEquals(EventTypes.values().length - 1, routes.length);
        for (String[] route : routes) {
            // Each pushed line has the form "Name KEY=VALUE ...". The VALUE=a=b pair must come
            // back as VALUE "a=b", so only the first '=' separates key from value.
            server.send(route[0] + " EVENT=" + route[0] + " VALUE=a=b");
            // next returns the recorded call as {method name, argument}.
            Object[] call = events.next();
            assertNotNull(route[0], call);
            assertEquals(route[1], call[0]);
            EventParameters parameters = (EventParameters) call[1];
            assertEquals(route[0], parameters.getValue("EVENT"));
            assertEquals("a=b", parameters.getValue("VALUE"));
        }

        // The error message must be each parameter written as "KEY : VALUE\r\n". The contains
        // checks allow either order. The length check, 22 + 17 = 39 characters, rules out any
        // other text in the message.
        server.send("ErrorEvent ERROR_CODE=Timeout ERRORS=Device");
        Object[] call = events.next();
        assertEquals("errorEvent", call[0]);
        String message = (String) call[1];
        assertTrue(message, message.contains("ERROR_CODE : Timeout\r\n") && message.contains("ERRORS : Device\r\n"));
        assertEquals("ERROR_CODE : Timeout\r\nERRORS : Device\r\n".length(), message.length());
    }

    @Test
    public void unknownEventIsDroppedAndLaterEventsArrive() throws Exception {
        connect("unknown", null);
        server.send("NoSuchEvent A=1");
        server.send("TransactionFinished A=2");
        Object[] call = events.next();
        assertEquals("transactionFinishedEvent", call[0]);
        assertEquals("2", ((EventParameters) call[1]).getValue("A"));
    }

    /**
     * After the server is sent "drop", the client must report the lost connection through
     * errorEvent, then register again on its own and answer commands on the new link.
     */
    @Test
    public void job7LostConnection() throws Exception {
        Set<Thread> before = eventThreads();
        ClientHelper client = connect("job7", null);
        server.send("drop");
        Object[] call = events.next();
        assertEquals("errorEvent", call[0]);
        assertEquals("Connection Failure: Lost connection with the server", call[1]);
        assertNotNull(server.await("Register clientId=job7"));
        assertEquals("again", client.getStatus(new ParameterSet("STEP", "again")).getValue("STEP"));
        // the event thread of the lost link ends, so one thread alone delivers the events
        assertEquals(1, newEventThreads(before, 1));
    }

    /**
     * After Dispose, the event thread must end and the server must see the link close. No new
     * Register may arrive within 4 seconds, and no event may be pending.
     */
    @Test
    public void job9Dispose() throws Exception {
        Set<Thread> before = eventThreads();
        ClientHelper client = connect("job9", null);
        client.Dispose();
        assertEquals(0, newEventThreads(before, 0));
        // The client is already disposed here; clearing the list keeps disposeClients from
        // disposing it again.
        clients.clear();
        assertNotNull(server.await("closed clientId=job9"));
        assertNull(server.await("Register clientId=job9", 4000));
        // next(0) returns at once, with null when no call was recorded.
        assertNull(events.next(0));
    }

    @Test
    public void job10Logging() throws Exception {
        PrintStream original = System.out;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Captures every byte written to System.out, including lines the logger writes.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                captured.write(b);
            }
        }, true));
        // The finally block turns the static logger off and restores System.out even when a step
        // fails, so later tests run unlogged and print normally.
        try {
            ClientHelper.setLoggerEnabled(true);
            ClientHelper client = connect("job10", "SECRET-KEY");
            client.getStatus(new ParameterSet());
            client.connectAndConfigure(new ParameterSet());
        } finally {
            ClientHelper.setLoggerEnabled(false);
            System.setOut(original);
        }
        String log = captured.toString();
        assertTrue(log.contains("ClientHelper.startCommand CommandType=GetStatus Request=>"));
        // The ConnectAndConfigure request, which job5 shows holds API_KEY, must be logged as
        // "[parameters omitted]" rather than with its values.
        assertTrue(log.contains("ClientHelper.startCommand CommandType=ConnectAndConfigure Request=> [parameters omitted]"));
    }

    @Test
    public void job16DeviceAvailability() throws Exception {
        connect("job16", null);
        String entry = "<PaymentDeviceAvailabilityErrorInformation><AvailabilityError>%s</AvailabilityError>"
                + "<IsImmediateAction>%s</IsImmediateAction></PaymentDeviceAvailabilityErrorInformation>";
        String information = "<ArrayOfPaymentDeviceAvailabilityErrorInformation>" + String.format(entry, "CommsLink", "true")
                + String.format(entry, "DeviceNotConfigured", "false") + "</ArrayOfPaymentDeviceAvailabilityErrorInformation>";
        server.send("PaymentDeviceAvailabilityChange IS_AVAILABLE=false AVAILABILITY_ERROR=CommsLink AVAILABILITY_ERROR_INFORMATION=" + information);
        AvailabilityChangeData data = AvailabilityChangeData.getAvailabilityChangeData((EventParameters) events.next()[1]);
        assertFalse(data.getIsAvailable());
        assertEquals(PaymentDeviceAvailabilityError.CommsLink, data.getAvailabilityError());
        List<ChipDnaStatus.PaymentDeviceAvailabilityErrorInformation> list = data.getAvailabilityErrorInformation();
        assertEquals(2, list.size());
        assertEquals(PaymentDeviceAvailabilityError.CommsLink, list.get(0).getAvailabilityError());
        assertTrue(list.get(0).getIsImmediateAction());
        assertEquals(PaymentDeviceAvailabilityError.DeviceNotConfigured, list.get(1).getAvailabilityError());
        assertFalse(list.get(1).getIsImmediateAction());

        server.send("PaymentDeviceAvailabilityChange IS_AVAILABLE=true AVAILABILITY_ERROR=None");
        // getAvailabilityChangeData is expected to give null when the device is available.
        assertNull(AvailabilityChangeData.getAvailabilityChangeData((EventParameters) events.next()[1]));
        // Renaming one entry to a name that PaymentDeviceAvailabilityError does not declare must
        // also give null rather than an exception.
        server.send("PaymentDeviceAvailabilityChange IS_AVAILABLE=false AVAILABILITY_ERROR=CommsLink AVAILABILITY_ERROR_INFORMATION="
                + information.replace("DeviceNotConfigured", "NoSuchError"));
        assertNull(AvailabilityChangeData.getAvailabilityChangeData((EventParameters) events.next()[1]));
    }
}
