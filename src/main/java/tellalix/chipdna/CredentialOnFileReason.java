package tellalix.chipdna;

/**
 * Enumeration containing possible CredentialOnFileReason types.
 */
public enum CredentialOnFileReason {
	/**
	 * CredentialOnFileReason Unscheduled.
	 */
	Unscheduled("UNSCHEDULED"),
	/**
	 * CredentialOnFileReason Installment.
	 */
	Installment("INSTALLMENT"),
	/**
	 * CredentialOnFileReason Incremental.
	 */
	Incremental("INCREMENTAL"),
	/**
	 * CredentialOnFileReason Resubmission.
	 */
	Resubmission("RESUBMISSION"),
	/**
	 * CredentialOnFileReason DelayedCharge.
	 */
	DelayedCharge("DELAYED_CHARGE"),	
	/**
	 * CredentialOnFileReason ReAuth.
	 */
	ReAuth("RE_AUTH"),
	/**
	 * CredentialOnFileReason NoShow.
	 */
	NoShow("NO_SHOW");
	
	private final String name;       

	private CredentialOnFileReason(String s) {
	    name = s;
	}
	
	@Override
	public String toString() {
		// toString gives the wire value, which differs from name(): DelayedCharge gives
		// "DELAYED_CHARGE" and ReAuth gives "RE_AUTH".
		return this.name;
	}
}
