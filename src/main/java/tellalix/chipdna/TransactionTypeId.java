/*
 * Pairs each transaction type with a fixed numeric id, read through getId.
 */
package tellalix.chipdna;

public enum TransactionTypeId 
{
    ///
    /// Authorization
    ///
    Authorization(0),

    ///
    /// LinkedRefund
    ///
    LinkedRefund(1),

    ///
    /// AccountVerification
    ///
    AccountVerification(3),

    ///
    /// OfflineAuth
    ///
    OfflineAuth(4),

    ///
    /// VoiceReferral
    ///
    VoiceReferral(5),

    ///
    /// StandaloneRefund
    ///
    StandaloneRefund(6),

    ///
    /// DeferredAuth
    ///
    DeferredAuth(30);

    /**
     * The ids are not consecutive (2 and 7 to 29 are unused), so ordinal() differs from getId()
     * from AccountVerification onward.
     */
    int id;
    
	private TransactionTypeId(int id)
	{
		this.id = id;   		
	}
	
	int getId()
	{
		return this.id; 
	}
}
