/*
 * Single-value enum whose toString returns the stored label, which here matches the constant name.
 */
package tellalix.chipdna;

public enum PauseTransactionState {
    PostCardDetails("PostCardDetails");
    private final String name;

    PauseTransactionState(String theName) {
        this.name = theName;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
