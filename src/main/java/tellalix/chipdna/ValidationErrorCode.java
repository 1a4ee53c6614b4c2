package tellalix.chipdna;

/**
 * Each constant's text equals its name, so toString output passed to Utils.getEnumFromString
 * recovers the same constant. A new constant needs matching text, or the lookup returns null.
 */
public enum ValidationErrorCode 
{
    /// <summary>
    /// MissingValue
    /// </summary>
    MissingValue("MissingValue"),

    /// <summary>
    /// InvalidValue
    /// </summary>
    InvalidValue("InvalidValue"),

    /// <summary>
    /// ReferenceAlreadyExistsForApprovedTransaction
    /// </summary>
    ReferenceAlreadyExistsForApprovedTransaction("ReferenceAlreadyExistsForApprovedTransaction"),

    /// <summary>
    /// UnexpectedParameters
    /// </summary>
    UnexpectedParameters("UnexpectedParameters"),

    /// <summary>
    /// AmountTooSmall
    /// </summary>
    AmountTooSmall("AmountTooSmall"),

    /// <summary>
    /// AmountTooLarge
    /// </summary>
    AmountTooLarge("AmountTooLarge"),

    /// <summary>
    /// AmountZeroNotAllowed
    /// </summary>
    AmountZeroNotAllowed("AmountZeroNotAllowed"),

    /// <summary>
    /// InvalidParameter
    /// </summary>
    InvalidParameter("InvalidParameter"),

    /// <summary>
    /// AmbiguousBillingInformation
    /// </summary>
    AmbiguousBillingInformation("AmbiguousBillingInformation"),

    /// <summary>
    /// Tipping feature not supported
    /// </summary>
    TippingNotSupported("TippingNotSupported"),

    /// <summary>
    /// Invalid CredentialOnFileReason code
    /// </summary>
    CredentialOnFileReasonInvalid("CredentialOnFileReasonInvalid");
	
	private final String name; 
	
	private ValidationErrorCode(String name)
	{
		this.name = name;
	}
	
   	/**
   	 * Returns the stored text, not a descriptive message.
   	 */
   	@Override
   	public String toString()
   	{
   		return this.name; 
   	}
}
