package tellalix.chipdna;

/**
 * LandingZone transaction processing component state
 */
public enum PaymentPlatformState {
    Unavailable("Unavailable"),
    Available("Available");

    /**
     * Constructor text, identical to each constant's identifier, and returned by toString.
     */
    private final String name;

    private PaymentPlatformState(String value) {
        name = value;
    }

    /**
     * Gets the text value for this enum.
     *
     * @return String
     */
    @Override
    public String toString() {
        return name;
    }
}
