package tellalix.chipdna;

import java.util.List;

/**
 * Base class that represents a response coming from PaymentEngine
 */
public class Response extends BaseClassClientDataObject {

    /**
     * Package-private constructors, so only this package creates responses.
     */
    Response() {
        super();
    }

    /**
     * Starts with one key and value in the inherited map.
     */
    Response(String key, String value) {
        super();
        super.internalMap.put(key, value);
    }

    Response(List<Parameter> parameters) {
        super(parameters);
    }

    /**
     * Returns the response parameters.
     *
     * @return a list of Parameters.
     */
    public List<Parameter> getParameters() {
        return super.toList();
    }
}
