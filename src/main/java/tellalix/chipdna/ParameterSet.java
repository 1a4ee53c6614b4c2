package tellalix.chipdna;

/**
 * A key-to-text parameter collection backed by the inherited internalMap, holding one value per
 * key.
 */
public class ParameterSet extends BaseClassClientDataObject {
    public ParameterSet() {
        super();
    }
    /**
     * Constructor with key and value
     * @param key key of new object
     * @param value value of new object
     */
    public ParameterSet(String key, String value) {
        // Runs the no-argument constructor first, so the pair is added only after the object is
        // fully built.
        this();
        add(key, value);
    }

    /**
     * Add a key and value into the ParameterSet
     * @param key the key of set
     * @param value the value of assign key
     */
    public void add(String key, String value) {
        // Replaces any value already stored under the key, so the last add for a key wins.
        internalMap.put(key, value);
    }

    /**
     * Add a key and value into the ParameterSet
     * @param key the key of set
     * @param value the value of assign key
     */
    public void add(String key, int value) {
        // Stored as decimal text, so add(Amount, 150) and add(Amount, "150") give the same entry;
        // -5 becomes "-5".
        add(key, String.valueOf(value));
    }

    /**
     * Add all pairs in a ParameterSet
     * @param ps a parameterSet to add
     */
    public void add(ParameterSet ps) {
        // Copies every entry of ps into this set and overwrites keys present in both. ps itself is
        // left as it was. A null ps throws NullPointerException.
        internalMap.putAll(ps.internalMap);
    }

    /**
     * Remove an assign key
     * @param key a key in ParameterSet
     */
    public void remove(String key) {
        // Removing a key that is not present changes nothing.
        internalMap.remove(key);
    }
}
