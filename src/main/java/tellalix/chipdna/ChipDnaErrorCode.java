package tellalix.chipdna;

/**
* ChipDNA Error code enum defines the error categories that can be returned during configuration requests.
* <p>
*/
public enum ChipDnaErrorCode
{    
    /**
    * UnexpectedChipDnaError: A ChipDNA Transaction Server error has occurred.
    */   
    UnexpectedChipDnaError("UnexpectedChipDnaError"),
    /**
    * SystemNotInitialized: The ChipDNA Transaction Server has not been initialized.
    */   
    SystemNotInitialized("SystemNotInitialized"),
    /**
    * ApplicationDisabled:   A ChipDNA Transaction Server error has occurred.
    */   
    ApplicationDisabled("ApplicationDisabled"),
    /**
    * InsufficientDiskSpace: An attempt was made to initialise the  ChipDNA Transaction Server file storage directory, and there is insufficient disk space available for initialisation.
    */   
    InsufficientDiskSpace("InsufficientDiskSpace"),
    /**
    * SystemInitializeDuplicate: The ChipDNA Transaction Server has already been initialized.
    */   
    SystemInitializeDuplicate("SystemInitializeDuplicate"),
    /**
    * ConfigurationUpdateRequired: A configuration update is required in order for the request to proceed.
    */   
    ConfigurationUpdateRequired("ConfigurationUpdateRequired"),
    /**
    * StorageNotInitialized: The ChipDNA Transaction Server has not yet been initialized.
    */   
    StorageNotInitialized("StorageNotInitialized"),
    /**
    * TerminalIdMissing: The Terminal Configuration data does not contain a Terminal Id.
    */
    TerminalIdMissing("TerminalIdMissing"),
    /**
    * TerminalIdMismatch: The Unique ID Tellalix ID in the Registration Information does not match the one returned from the registration server. This may occur if the Registration Information has been manually entered or modified. Delete the Terminal Configuration if it exists and try the registration process again, or recover the correct Unique ID Tellalix ID from the Registration server.
    */
    TerminalIdMismatch("TerminalIdMismatch"),
    /**
    * TransactionUpdateInProgress: A ChipDNA Transaction Server error has occurred.
    */   
    TransactionUpdateInProgress("TransactionUpdateInProgress"),
    /**
    * TransactionInProgress: A transaction is currently in progress.
    */ 
    TransactionInProgress("TransactionInProgress"),
    /**
    * TransactionNotStarted: The required transaction has not been started.
    */
    TransactionNotStarted("TransactionNotStarted"),
    /**
    * PaymentDeviceUpdateInProgress: A payment device update is currently in progress.
    */
    PaymentDeviceUpdateInProgress("PaymentDeviceUpdateInProgress"),
    /**
    * NoPaymentDeviceFound: The Payment Device Id supplied in the request was not found.
    */
    NoPaymentDeviceFound("NoPaymentDeviceFound"),
    /**
    * LinkedRefundsNotSupported: The merchant is not authorised to perform linked refunds.
    */
    LinkedRefundsNotSupported("LinkedRefundsNotSupported"),
    /**
    * InvalidConfigurationFormat: The terminal configuration supplied in the Terminal Configuration parameter was not in the correct format.
    */ 
    InvalidConfigurationFormat("InvalidConfigurationFormat"), 
    /**
    * TerminalConfigurationNotFound: The terminal configuration specified in the request was not found.
    */
    TerminalConfigurationNotFound("TerminalConfigurationNotFound"),
    /**
    * DuplicateTerminal: The terminal configuration referenced in the request already exists on the ChipDNA Transaction Server.
    */
    DuplicateTerminal("DuplicateTerminal"),
    /**
    * EncryptionCertInvalid: The merchant encryption certificate has expired or has been revoked.
    */
    EncryptionCertInvalid("EncryptionCertInvalid"),
    /**
    * DuplicatePaymentDevice: More than one connected payment device is reporting the same identifying information (PAYMENT_DEVICE_ID) that can be used in requests to specify the payment device.
    */
    DuplicatePaymentDevice("DuplicatePaymentDevice"),
    /**
    * InactivePaymentDevice: An inactive payment device identifier was supplied in the request.
    */ 
    InactivePaymentDevice("InactivePaymentDevice"),
    /**
    * UnsupportedPaymentDevice: The payment device has a model or firmware version that is unsupported by the ChipDNA Transaction Server.
    */ 
    UnsupportedPaymentDevice("UnsupportedPaymentDevice"),
    /**
    * MacGenerationFailed: The MAC of the data to be encrypted failed to be generated.
    */ 
    MacGenerationFailed("MacGenerationFailed"), 
    /**
    * TransactionVoidDataMissing: Transaction void or credit parameters are missing.
    */ 
    TransactionVoidDataMissing("TransactionVoidDataMissing"),
    /**
    * StandaloneRefundsNotSupported: The merchant is not authorised to perform standalone refunds.
    */
    StandaloneRefundsNotSupported("StandaloneRefundsNotSupported"),
    /**
    * TransactionNotPaused: The current transaction has not been paused waiting for input.
    */
    TransactionNotPaused("TransactionNotPaused"),  
    /**
    * AccountVerificationNotSupported: The PCI Account Verification service is not supported for the merchant terminal.
    */ 
    AccountVerificationNotSupported("AccountVerificationNotSupported"), 
    /**
    * PanKeyEntryNotSupported: The PCI PAN Key Entry service is not supported for the merchant terminal.
    */ 
    PanKeyEntryNotSupported("PanKeyEntryNotSupported"), 
    /**
    * SignatureVerificationNotSupported: Signature Verification is not supported for the merchant terminal.
    */ 
    SignatureVerificationNotSupported("SignatureVerificationNotSupported"),
    /**
    * AccountVerificationOfflineNotAllowed: The PCI Account Verification service is not available for offline transactions.
    */ 
    AccountVerificationOfflineNotAllowed("AccountVerificationOfflineNotAllowed"), 
    /**
    * PanKeyEntryOfflineNotAllowed: The PCI PAN Key Entry service is not available for offline transactions.
    */ 
    PanKeyEntryOfflineNotAllowed("PanKeyEntryOfflineNotAllowed"),
    /**
    * EncryptionCertRequired: The data for this request must be encrypted, but the merchant does not have an encryption certificate.
    */ 
    EncryptionCertRequired("EncryptionCertRequired"),
    /**
    * DeferredAuthorizationNotExpected: Deferred Authorization is not supported for the merchant terminal.
    */
    DeferredAuthorizationNotExpected("DeferredAuthorizationNotExpected"),
    /**
    * TransactionUpdateNotAllowed: Transaction updates are not available for the transaction type.
    */ 
    TransactionUpdateNotAllowed("TransactionUpdateNotAllowed"),
    /**
    * DccTransactionsNotSupported: Dynamic currency conversion (DCC) transactions are not supported for the merchant terminal.
    */ 
    DccTransactionsNotSupported("DccTransactionsNotSupported"),
    /**
    * EndOfDayTippingNotSupported: End Of Day Tipping is not supported on the ChipDNA Transaction Server.
    */
    EndOfDayTippingNotSupported("EndOfDayTippingNotSupported"),
    /**
    * OnDeviceTippingNotSupported: On Device Tipping is not supported on the ChipDNA Transaction Server.
    */
    OnDeviceTippingNotSupported("OnDeviceTippingNotSupported"),
    /**
    * TippingNotSupported: Tipping is not supported on the ChipDNA Transaction Server.
    */
    TippingNotSupported("TippingNotSupported"),
    /**
    * CommonUseNotSupported: The Common Use feature is not supported on the ChipDNA Transaction Server.
    */ 
    CommonUseNotSupported("CommonUseNotSupported"),
    /**
    * VirtualTerminalNotFound: The Virtual Terminal referred to in the request could not be found.
    */ 
    VirtualTerminalNotFound("VirtualTerminalNotFound"), 
    /**
    * VirtualTerminalIdMissing: The Virtual Terminal ID must be supplied in the request.
    */ 
    VirtualTerminalIdMissing("VirtualTerminalIdMissing"),
    /**
    * VirtualTransactionKeyMissing: The Virtual Terminal Transaction Key (merchant password) must be supplied in the request.
    */ 
    VirtualTransactionKeyMissing("VirtualTransactionKeyMissing"),
    /**
    * PaymentDeviceUnavailable: The selected Payment Device is unavailable for use.
    */ 
    PaymentDeviceUnavailable("PaymentDeviceUnavailable"),
    /**
    * PaymentDeviceDoesNotExist: The Payment Device Id does not exist.
    */ 
    PaymentDeviceDoesNotExist("PaymentDeviceDoesNotExist"),
    /**
    * QuickChipTransactionsNotSupported: Quick Chip transactions are not supported for the merchant terminal.
    */ 
    QuickChipTransactionsNotSupported("QuickChipTransactionsNotSupported"), 
    /**
    * TerminalConfigPosGuidValueError: The ChipDNA Transaction Server encountered a register or terminal configuration error. The POS GUID identifier in the previously registered terminal configuration is invalid. The recommended action is to delete the terminal configuration and reregister with a valid POS GUID identifier.
    */ 
    TerminalConfigPosGuidValueError("TerminalConfigPosGuidValueError"),
    /**
    * ApiKeyMissing: API key missing.
    */ 
    ApiKeyMissing("ApiKeyMissing"), 
    /**
    * RegistrationServerConfigurationMissing: Registration server configuration missing.
    */ 
    RegistrationServerConfigurationMissing("RegistrationServerConfigurationMissing"),
    /**
    * RegistrationFailed: The ChipDNA Transaction Server failed to register successfully.
    */ 
    RegistrationFailed("RegistrationFailed"),
    /**
    * RegistrationFailedToRetrieveTerminalId: The ChipDNA Transaction Server failed to registry and retrieve the Terminal ID.
    */ 
    RegistrationFailedToRetrieveTerminalId("RegistrationFailedToRetrieveTerminalId"),
    /**
    * RegistrationFailedToRetrieveTransactionKey: The ChipDNA Transaction Server failed to register and retrieve a Transaction Key.
    */ 
    RegistrationFailedToRetrieveTransactionKey("RegistrationFailedToRetrieveTransactionKey"),
    /**
    * ConnectAndConfigureRequired: A POS GUID must be registered and associated with a Terminal Configuration.
    */ 
    ConnectAndConfigureRequired("ConnectAndConfigureRequired"),
    /**
    * AutoConfirmNotSupported: Auto Confirm is not supported for the merchant terminal.
    */
    AutoConfirmNotSupported("AutoConfirmNotSupported"),
    /**
    * SignatureVerificationNotExpected: A signature verification is returned, but the merchant has not been setup for signature verification.
    */
    SignatureVerificationNotExpected("SignatureVerificationNotExpected");

    /**
     * Each stored text equals the constant's identifier, so toString(), name() and valueOf all
     * agree. Converting text with valueOf throws IllegalArgumentException for any code not
     * declared here, so new server codes need a constant before they can be read.
     */
    private final String name;

    /**
     * There is no numeric value. ordinal() and compareTo follow declaration order, so inserting a
     * constant anywhere but the end shifts the ordinals of all later ones.
     */
    private ChipDnaErrorCode(String name)
    {      
        this.name = name;      
    }
    
    /**
     * Several names here, such as EncryptionCertRequired, EncryptionCertInvalid,
     * ApplicationDisabled and TerminalConfigurationNotFound, also appear in ChipDnaServerIssue.
     * They are distinct types and are never equal to each other.
     */
    public String toString()
    {
        return this.name;
    }
}
