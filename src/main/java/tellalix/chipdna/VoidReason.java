/*
 * Lists the reasons a transaction can be voided: print failure, declined signature or fulfillment
 * failure. toString returns each constant's name, so the text maps back through
 * Utils.getEnumFromString.
 */
package tellalix.chipdna;

public enum VoidReason 
{
    /// <summary>
    /// PrintFailure
    /// </summary>
    PrintFailure("PrintFailure"),

    /// <summary>
    /// SignatureDeclined
    /// </summary>
    SignatureDeclined("SignatureDeclined"),

    /// <summary>
    /// FulfillmentFailure
    /// </summary>
    FulfillmentFailure("FulfillmentFailure");
	
	private final String name; 
	
	private VoidReason(String name)
	{
		this.name = name;
	}
	
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
