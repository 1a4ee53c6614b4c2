/*
 * One short program in a caller's place: connects to the server, prints the version, starts a
 * transaction, prints the events that arrive for a few seconds and disposes the client.
 *
 *   java -cp "target/classes:target/lib/*" example/ClientExample.java HOST PORT [API_KEY]
 */

import tellalix.chipdna.ClientException;
import tellalix.chipdna.ClientHelper;
import tellalix.chipdna.EventParameters;
import tellalix.chipdna.IClientEvents;
import tellalix.chipdna.Parameter;
import tellalix.chipdna.ParameterSet;
import tellalix.chipdna.Response;

/**
 * Acts as its own IClientEvents listener: each callback below prints one line, so events that the
 * client delivers during the sleep in main show up on standard output next to the printed
 * responses.
 */
public class ClientExample implements IClientEvents {

    public static void main(String[] args) throws Exception {
        // Host and port are required: with fewer than two arguments main throws
        // ArrayIndexOutOfBoundsException. The API key is the optional third argument and is null
        // when it is absent.
        String apiKey = args.length > 2 ? args[2] : null;
        // The TLS flag is true only when a trust store is named with the javax.net.ssl.trustStore
        // system property, for example -Djavax.net.ssl.trustStore=... on the command line.
        // Otherwise it is false.
        boolean tls = System.getProperty("javax.net.ssl.trustStore") != null;
        // Integer.parseInt throws NumberFormatException when the port is not a decimal number.
        ClientHelper client = new ClientHelper(args[0], Integer.parseInt(args[1]), tls, new ClientExample(), apiKey);

        print("GetVersion", client.getVersion());

        // Parameter values are text, so the amount goes in as the string "123" and not as a
        // number.
        ParameterSet request = new ParameterSet();
        request.add("AMOUNT", "123");
        request.add("TRANSACTION_TYPE", "SALE");
        print("StartTransaction", client.startTransaction(request));

        // Events arrive on the client's own event thread, so main waits 15 seconds to let them
        // print before Dispose. Events that come later than this are not shown.
        Thread.sleep(15000);
        client.Dispose();
    }

    /**
     * Builds one line from the name and each key=value pair. For example, a response with
     * AMOUNT=123 prints "StartTransaction AMOUNT=123", and an empty response prints only the name.
     */
    private static void print(String name, Response response) {
        StringBuilder line = new StringBuilder(name);
        for (Parameter parameter : response.getParameters()) {
            line.append(' ').append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        System.out.println(line);
    }

    /**
     * Prints whatever EventParameters.toString yields after the event name.
     */
    private static void event(String name, EventParameters parameters) {
        System.out.println("event " + name + ": " + parameters);
    }

    public void cardDetailsEvent(EventParameters p) { event("CardDetails", p); }
    public void transactionPauseEvent(EventParameters p) { event("TransactionPause", p); }
    public void transactionFinishedEvent(EventParameters p) { event("TransactionFinished", p); }
    public void signatureVerificationRequestedEvent(EventParameters p) { event("SignatureVerificationRequested", p); }
    public void transactionUpdateEvent(EventParameters p) { event("TransactionUpdate", p); }
    public void voiceReferralEvent(EventParameters p) { event("VoiceReferral", p); }
    public void deferredAuthorizationEvent(EventParameters p) { event("DeferredAuthorization", p); }
    public void paymentDeviceAvailabilityChangeEvent(EventParameters p) { event("PaymentDeviceAvailabilityChange", p); }
    public void cardNotificationEvent(EventParameters p) { event("CardNotification", p); }
    public void tmsUpdateEvent(EventParameters p) { event("TmsUpdate", p); }
    public void UpdateTransactionParametersFinishedEvent(EventParameters p) { event("UpdateTransactionParametersFinished", p); }
    public void SendPassThruCommandResponseEvent(EventParameters p) { event("SendPassThruCommandResponse", p); }
    public void OpenPassThruSessionResponseEvent(EventParameters p) { event("OpenPassThruSessionResponse", p); }
    public void ConfigurationUpdateEvent(EventParameters p) { event("ConfigurationUpdate", p); }
    public void ConnectAndConfigureEvent(EventParameters p) { event("ConnectAndConfigure", p); }
    public void DccRateInformationEvent(EventParameters p) { event("DccRateInformation", p); }
    public void RequestQueueRunCompletedEvent(EventParameters p) { event("RequestQueueRunCompleted", p); }

    /**
     * Only the exception message is printed. The error's parameters reach the output only as far
     * as that message holds them.
     */
    public void errorEvent(ClientException e) {
        System.out.println("event ErrorEvent: " + e.getMessage());
    }
}
