package tellalix.chipdna;

import java.util.List;

/**
 * Generic event parameters.&nbsp;
 * <p>This class defines events used for a number of different purposes at the EPOS client.<br>&nbsp;</p>
 * <p>Includes:<br>&nbsp;</p>
 * <ul>
 *<li><b>OpenPaymentSessionRetry</b> – This message is sent when the EPOS service has failed to open the payment device port and is trying again. If no payment device is connected then it will continue trying indefinitely. Will include the current failure code.</li>
 *<li><b>PaymentSessionOpen</b> – This message is sent when the EPOS service has managed to open the payment device port. However it may still be in the process of initializing the device and the device may still not yet be ready for payment as indicated by a TransactionStatus of EverReady. TransactionStatus EverReady part of other messages such as Transaction Finished.</li>
 *</ul>
 */
public class EventParameters extends BaseClassClientDataObject {

	/**
	 * Package-private, so instances are created only inside this package. ClientHelper's event
	 * thread builds a new one from the event's parameter list for each handler call and for the
	 * debug log.
	 */
	EventParameters(List<Parameter> parameters){
		super(parameters);
	}
}
