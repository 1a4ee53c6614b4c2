/*
 * Enumerates kinds of payment device availability error, each holding a label that toString
 * returns.
 */
package tellalix.chipdna;

public enum PaymentDeviceAvailabilityError {
    None("None"),
    CommsLink("CommsLink"),
    DeviceIdMismatch("DeviceIdMismatch"),
    InvalidFirmwareVersion("InvalidFirmwareVersion"),
    DeviceNotConfigured("DeviceNotConfigured"),
    DeviceModelMismatch("DeviceModelMismatch"),
    DeviceModelMismatchAfterReboot("DeviceModelMismatchAfterReboot");

    private final String name;

    PaymentDeviceAvailabilityError(final String theName) {
        this.name = theName;
    }

    /**
     * Convert to string description.
     * @return String description
     */
    @Override
    public String toString() {
        // Each label is spelled like its constant, so Enum.valueOf on this result gives back the
        // same constant.
        return this.name;
    }

}
