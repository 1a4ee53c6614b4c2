/*
 * Checked exception for network failures that carries a message, a message with a cause, a
 * ClientErrorCodes value, or a code with a message.
 */
package tellalix.chipdna;

public class NetworkException extends Exception{

	private static final long serialVersionUID = 1L;
	private ClientErrorCodes clientErrorCode;
    
    public NetworkException(String msg) {
        super (msg);
    }
    
    public NetworkException(String msg, Exception innerException) {
        super(msg, innerException);
    }
    
    /**
     * No message is set here, so getMessage returns null and only the code describes the failure.
     */
    public NetworkException(ClientErrorCodes clientErrorCode) {
        this.clientErrorCode = clientErrorCode;
    }

    public NetworkException(ClientErrorCodes clientErrorCode, String msg) {
        super(msg);
        this.clientErrorCode = clientErrorCode;
    }

    public ClientErrorCodes getClientErrorCode() {
        return clientErrorCode;
    }
    
}
