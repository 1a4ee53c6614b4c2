package tellalix.chipdna;

/** An enumeration of event types that may be received */
public enum EventTypes {
	/**
	 * An ICC transaction has been initiated and payment card details are
	 * available.
	 */
	CardDetails("CardDetails"),

	/**
	 * The CHIP DNA Client has an update to the payment device or connected
	 * card.
	 */
	CardNotification("CardNotification"),

	/** A transaction is finished. */
	TransactionFinished("TransactionFinished"),

	/**
	 * An event sent to the client where additional transaction information is
	 * needed to continue.
	 */
	TransactionPause("TransactionPause"),

	/** The transaction has an update to the prompt. */
	TransactionUpdate("TransactionUpdate"),

	/** A transaction has reached a point where voice referral is required. */
	VoiceReferral("VoiceReferral"),

	/**
	 * A transaction requested authorization is approved offline (and now needs
	 * to be authorised online in order to debit the card).
	 */
	DeferredAuthorization("DeferredAuthorization"),

	/**
	 * An event sent to the client when the availability of the payment device
	 * has changed.
	 */
	PaymentDeviceAvailabilityChange("PaymentDeviceAvailabilityChange"),

	/** An error has occurred. */
	ErrorEvent("ErrorEvent"),

	/** A TMS update event. */
	TmsUpdate("TmsUpdate"),

	/** UpdateTransactionParameters has finished. */
	UpdateTransactionParametersFinished("UpdateTransactionParametersFinished"),

	/** A send pass through command has been issued. */
	SendPassThruCommandResponse("SendPassThruCommandResponse"),

	/** An Open pass through session response has been issued. */
	OpenPassThruSessionResponse("OpenPassThruSessionResponse"),

	/** An ConfigurationUpdate has been called. */
	ConfigurationUpdate("ConfigurationUpdate"),

	/** An ConnectAndConfigure has been called. */
	ConnectAndConfigure("ConnectAndConfigure"),

	/** An Dcc rate event has been called. */
	DccRateInformation("DccRateInformation"),

	/** Signature verification is required. */
	SignatureVerificationRequested("SignatureVerificationRequested"),

	/**
	 * Signals the end of a queue processed in the background.
	 */
	RequestQueueRunCompleted("RequestQueueRunCompleted");

	/**
	 * Set once per constant from the constructor argument; two constants given the same string
	 * would be indistinguishable by toString.
	 */
	private final String name;

	EventTypes(String s) {
		name = s;
	}

	/**
	 * Returns the constructor string, not name(). Each string currently equals its constant's
	 * identifier, so both agree; renaming a constant leaves this text unchanged, while editing the
	 * string changes it even though name() stays the same.
	 */
	@Override
	public String toString() {
		return this.name;
	}
}
