/*
 * Enumerates configuration progress states, and toString returns the stored label, which matches
 * each constant's name.
 */
package tellalix.chipdna;

public enum PaymentDeviceConfigurationState {
    NotConfigured("NotConfigured"),
    ConfigurationInProgress("ConfigurationInProgress"),
    FirmwareUpdateInProgress("FirmwareUpdateInProgress"),
    Configured("Configured");

    /**
     * Assigned once in the constructor and never changed, so each label stays fixed.
     */
    private final String name;

    PaymentDeviceConfigurationState(String theName) {
        this.name = theName;
    }

    /**
     * Convert to string description.
     * @return String description
     */
    @Override
    public String toString() {
        return this.name;
    }
}
