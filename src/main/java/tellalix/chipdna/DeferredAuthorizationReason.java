package tellalix.chipdna;

/**
 * DeferredAuthorizationReason enumeration.
 * <p>Enumeration containing possible DeferredAuthorizationReason event types.</p>
 */
public enum DeferredAuthorizationReason {
	/**
	 * None deferred authorization reason event type.
	 */
	None("None"),
	/**
	 * Connection Failed deferred authorization reason event type.
	 */	
	ConnectionFailed("ConnectionFailed"), 
	/**
	 * Communication Failed deferred authorization reason event type.
	 */	
	CommunicationFailed("CommunicationFailed"), 
	/**
	* Processing Failed deferred authorization reason event type.
	 */	
	ProcessingFailed("ProcessingFailed"), 
	/**
	 * Offline only deferred authorization reason event type.
	 */	
	OfflineOnly("OfflineOnly");
	
	private final String name;

	private DeferredAuthorizationReason(String s) {
		name = s;
		}

	@Override
	public String toString() {
		// Returns the string given to the constructor; for every constant here it equals name(),
		// e.g. OfflineOnly gives "OfflineOnly".
		return this.name;
	}
}
