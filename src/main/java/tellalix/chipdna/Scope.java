package tellalix.chipdna;

/**
 * Each constant stores text identical to its own name, and toString returns that text.
 * Utils.getEnumFromString can therefore map the string form back to the constant.
 */
public enum Scope 
{
    /// <summary>
    /// Unknown
    /// </summary>
    Unknown("Unknown"),

    /// <summary>
    /// Terminal
    /// </summary>
    Terminal("Terminal"),

    /// <summary>
    /// TerminalGroup
    /// </summary>
    TerminalGroup("TerminalGroup"),

    /// <summary>
    /// Merchant
    /// </summary>
    Merchant("Merchant"),

    /// <summary>
    /// Client
    /// </summary>
    Client("Client"),

    /// <summary>
    /// Processor
    /// </summary>
    Processor("Processor"),

    /// <summary>
    /// Territory
    /// </summary>
    Territory("Territory"),

    /// <summary>
    /// PaymentDeviceModel
    /// </summary>
    PaymentDeviceModel("PaymentDeviceModel"),

    /// <summary>
    /// PaymentDeviceManufacturer
    /// </summary>
    PaymentDeviceManufacturer("PaymentDeviceManufacturer"),

    /// <summary>
    /// TokenPaymentCompatible
    /// </summary>
    TokenPaymentCompatible("TokenPaymentCompatible"),

    /// <summary>
    /// Platform
    /// </summary>
    Platform("Platform");
	
	private final String name; 
	
	private Scope(String name)
	{
		this.name = name;
	}
	
   	/**
   	 * Returns the stored text rather than relying on the default enum name.
   	 */
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
