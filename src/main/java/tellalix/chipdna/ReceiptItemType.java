/*
 * Names the receipt item kinds; each constant's toString returns the same text as its name.
 */
package tellalix.chipdna;

public enum ReceiptItemType {

    Optional("Optional"),
    Mandatory("Mandatory"),
    MandatoryCardHolder("MandatoryCardHolder"),
    Debug("Debug");

    private final String name;

    private ReceiptItemType(String value) {
        name = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
