package tellalix.chipdna;

public enum RequestQueueTypes {
    /**
     * Only run pending request queue.
     */
    Pending("Pending"),
    /**
     * Only run failed request queue.
     */
    Failed("Failed"),
    /**
     * Run both pending and failed request queues.
     */
    PendingAndFailed("PendingAndFailed");

    /**
     * Each constant's text equals its identifier, so valueOf accepts exactly the strings toString
     * returns.
     */
    private final String name;

    private RequestQueueTypes(String value) {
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
