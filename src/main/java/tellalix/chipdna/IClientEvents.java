package tellalix.chipdna;

/**
 * Callbacks for events. Apart from errorEvent, which receives a ClientException, each method takes
 * EventParameters and matches one EventTypes constant by name (cardDetailsEvent to CardDetails,
 * and so on). Method names keep their mixed first-letter case. Every method is abstract, so
 * renaming or adding one breaks every implementation; keep this list in step with EventTypes when
 * adding a constant.
 */
public interface IClientEvents
{
	/**
     * An ICC transaction has been initiated and payment card details are available.
     */
	void cardDetailsEvent(EventParameters eventParams);
	 
	/**
     * An event sent to the client when pause is received
     */
	void transactionPauseEvent(EventParameters eventParams);
        
	/**
     * Called to notify the client that a transaction is complete
     */
	void transactionFinishedEvent(EventParameters eventParams);
	
	/**
     * Called to request signature verification
     */
	void signatureVerificationRequestedEvent(EventParameters eventParams);
	
	/**
     * The transaction has an update to the Prompt.
     */
	void transactionUpdateEvent(EventParameters eventParams);
	 
	/**
     * A transaction has reached a point where voice referral is required.
     */
	void voiceReferralEvent(EventParameters eventParams);

    /**
     * A transaction requested authorization is approved offline (and now 
     * needs to be authorised online in order to debit the card).
     */
	void deferredAuthorizationEvent(EventParameters eventParams);

    /**
     * When the availability of the payment device changes
     */
	void paymentDeviceAvailabilityChangeEvent(EventParameters eventParams);

    /**
     * The CHIP DNA client has an update to the payment device or card
     */
	void cardNotificationEvent(EventParameters eventParams);

    /**
     * TMS Update has finished
     */
    void tmsUpdateEvent(EventParameters eventParams);

    /**
     * Update Transaction Parameters has finished
     */
    void UpdateTransactionParametersFinishedEvent(EventParameters eventParams);

    /**
     * Send Pass Through command has been issued
     */
    void SendPassThruCommandResponseEvent(EventParameters eventParams);

    /**
     * Open Pass Through Session has been issued
     */
    void OpenPassThruSessionResponseEvent(EventParameters eventParams);

    /**
     * Configuration Update has been issued.
     */
    void ConfigurationUpdateEvent(EventParameters eventParams);

    /**
     * Connect And Configure has been issued.
     */
    void ConnectAndConfigureEvent(EventParameters eventParams);

    /**
     * DCC rate information is available.
     */
    void DccRateInformationEvent(EventParameters eventParams);
    
    /**
     * Event fired when the background processing of a request queue is completed.
     */
    void RequestQueueRunCompletedEvent(EventParameters eventParams);

    /**
     * An error had occured.
     */
	void errorEvent(ClientException clientException);
}
