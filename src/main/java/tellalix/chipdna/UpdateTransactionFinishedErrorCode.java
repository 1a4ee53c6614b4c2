/*
 * Gives the error code of a finished transaction update, None or PaymentDeviceDisconnected;
 * toString returns the constant's name as text.
 */
package tellalix.chipdna;

public enum UpdateTransactionFinishedErrorCode 
{
    None("None"),

    /// <summary>
    /// PaymentDeviceDisconnected
    /// </summary>
    PaymentDeviceDisconnected("PaymentDeviceDisconnected");
	
	private final String name; 
	
	private UpdateTransactionFinishedErrorCode(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
