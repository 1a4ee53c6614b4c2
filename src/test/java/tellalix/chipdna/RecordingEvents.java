/*
 * Collects every IClientEvents callback into one blocking queue so that a test thread can take
 * them in arrival order, with a timeout. Each entry is a two-element array: the callback's name,
 * then its argument. A test checks entry[0] to see which event fired and entry[1] for its
 * parameters.
 */
package tellalix.chipdna;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The caller's IClientEvents: records each call as {method name, EventParameters} or, for
 * errorEvent, {"errorEvent", message}.
 */
class RecordingEvents implements IClientEvents {
    /**
     * Unbounded and thread-safe. Callbacks may run on the client's own threads while the test
     * thread polls, and add never blocks them.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

    /** The next call, or null when none comes within timeoutMillis. */
    Object[] next(long timeoutMillis) throws InterruptedException {
        return calls.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * The ten-second default allows for a round trip through the stub process. A null here means
     * the expected call never came.
     */
    Object[] next() throws InterruptedException {
        return next(10000);
    }

    /**
     * Entries keep their order of arrival, so two events fired back to back are read back in that
     * order.
     */
    private void record(String method, Object argument) {
        calls.add(new Object[] {method, argument});
    }

    public void cardDetailsEvent(EventParameters p) { record("cardDetailsEvent", p); }
    public void transactionPauseEvent(EventParameters p) { record("transactionPauseEvent", p); }
    public void transactionFinishedEvent(EventParameters p) { record("transactionFinishedEvent", p); }
    public void signatureVerificationRequestedEvent(EventParameters p) { record("signatureVerificationRequestedEvent", p); }
    public void transactionUpdateEvent(EventParameters p) { record("transactionUpdateEvent", p); }
    public void voiceReferralEvent(EventParameters p) { record("voiceReferralEvent", p); }
    public void deferredAuthorizationEvent(EventParameters p) { record("deferredAuthorizationEvent", p); }
    public void paymentDeviceAvailabilityChangeEvent(EventParameters p) { record("paymentDeviceAvailabilityChangeEvent", p); }
    public void cardNotificationEvent(EventParameters p) { record("cardNotificationEvent", p); }
    public void tmsUpdateEvent(EventParameters p) { record("tmsUpdateEvent", p); }
    public void UpdateTransactionParametersFinishedEvent(EventParameters p) { record("UpdateTransactionParametersFinishedEvent", p); }
    public void SendPassThruCommandResponseEvent(EventParameters p) { record("SendPassThruCommandResponseEvent", p); }
    public void OpenPassThruSessionResponseEvent(EventParameters p) { record("OpenPassThruSessionResponseEvent", p); }
    public void ConfigurationUpdateEvent(EventParameters p) { record("ConfigurationUpdateEvent", p); }
    public void ConnectAndConfigureEvent(EventParameters p) { record("ConnectAndConfigureEvent", p); }
    public void DccRateInformationEvent(EventParameters p) { record("DccRateInformationEvent", p); }
    public void RequestQueueRunCompletedEvent(EventParameters p) { record("RequestQueueRunCompletedEvent", p); }
    /**
     * Only the message text is kept, so tests compare strings rather than exception objects.
     */
    public void errorEvent(ClientException e) { record("errorEvent", e.getMessage()); }
}
