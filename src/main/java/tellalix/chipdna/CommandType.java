/*
 * Holds the command names that ClientHelper passes to TcpIpClient.sendRequest as plain strings,
 * one constant per request type. The values are the exact names sent, so renaming a value changes
 * the request the server receives, while renaming a constant only affects the Java callers.
 */
package tellalix.chipdna;

class CommandType  {
	
	/**
	 * Only registerForEvents sends REGISTER, after each successful connect; no public method sends
	 * it.
	 */
	public static final String REGISTER = "Register";
	
	/**
	 * getVersion sends this directly rather than through startCommand, so a network failure here
	 * throws instead of returning an error response.
	 */
	public static final String GET_VERSION = "GetVersion";
	public static final String SET_IDLE_MESSAGE = "SetIdleMessage";
	public static final String GET_STATUS = "GetStatus";
	public static final String GET_MERCHANT_DATA = "GetMerchantData";
	public static final String GET_CARD_STATUS ="GetCardStatus";
	public static final String GET_TRANSACTION_INFORMATION ="GetTransactionInformation";
	
	public static final String TERMINATE_TRANSACTION ="TerminateTransaction";
	public static final String CONFIRM_TRANSACTION ="ConfirmTransaction";	
	public static final String VOID_TRANSACTION ="VoidTransaction";
	public static final String START_TRANSACTION ="StartTransaction";
	public static final String UPDATE_TRANSACTION_PARAMETERS = "UpdateTransactionParameters";
	public static final String CONTINUE_TRANSACTION ="ContinueTransaction";
	public static final String LINKED_REFUND_TRANSACTION ="LinkedRefundTransaction";
	public static final String CONTINUE_VOICE_REFERRAL = "ContinueVoiceReferral";
	public static final String GET_CARD_DETAILS = "GetCardDetails";
	public static final String CONTINUE_DEFERRED_AUTHORIZATION = "ContinueDeferredAuthorization";
	public static final String RELEASE_CARD = "ReleaseCard";
	public static final String TMS_UPDATE = "TmsUpdate";

	
	public static final String OPEN_PASS_THRU_SESSION = "OpenPassThruSession";
	public static final String CLOSE_PASS_THRU_SESSION = "ClosePassThruSession";
	public static final String SEND_PASS_THRU_COMMAND = "SendPassThruCommand";
	
	/**
	 * startCommand compares against this value with equals, and while an API key is set it logs
	 * "[parameters omitted]" instead of the request, because this request carries the key.
	 */
	public static final String CONNECT_AND_CONFIGURE = "ConnectAndConfigure";
	public static final String CUSTOM_COMMAND ="CustomCommand";	
	public static final String CONTINUE_SIGNATURE_VERIFICATION = "ContinueSignatureVerification";
	public static final String RUN_REQUEST_QUEUE = "RunRequestQueue";
}
