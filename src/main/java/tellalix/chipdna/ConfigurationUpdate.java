package tellalix.chipdna;

/**
 * The ConfigurationUpdate events enumeration.
 * <p><i>ConfigurationUpdate</i> event launched when for the case of outside initiated updates</p>
 * <p>Enumeration containing possible ConfigurationUpdate event types.</p>
 */
public enum ConfigurationUpdate {
	/**
	 * ConnectAndConfigure started event type.
	 */
	ConnectAndConfigureStarted("ConnectAndConfigureStarted"),
	
	/**
	 * Registering event type.
	 */
	Registering("Registering");
		
	private final String name;       

	private ConfigurationUpdate(String s) {
	    name = s;
	}
		
	@Override
    public String toString() {
		// Returns the wire name, which here equals the constant name.
		return this.name;
	}
}
