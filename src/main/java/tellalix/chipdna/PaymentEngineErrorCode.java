package tellalix.chipdna;

/**
 * The ChipDnaPayment engine errors codes
 */
public enum PaymentEngineErrorCode {
    /**
     * Not a valid Auth Type
     */
    InvalidTransactionAuthType("InvalidTransactionAuthType"),
    /**
     * Duplicate transaction entry found
     */
    DuplicateTransactionEntryFound("DuplicateTransactionEntryFound"),
    /**
     * Amount modification not permitted for this transaction
     */
    AmountModificationNotPermitted("AmountModificationNotPermitted"),
    /**
     * Duplicate transaction found.
     */
    DuplicateRequestEntryFound("DuplicateRequestEntryFound"),
    /**
     * Duplicate terminal found.
     */
    DuplicateRegisterEntryFound("DuplicateRegisterEntryFound"),
    /**
     * The configuration is corrupt
     */
    StorageCorrupt("StorageCorrupt"),
    /**
     * The configuration path is invalid
     */
    InvalidPath("InvalidPath"),
    /**
     * Precondition failed
     */
    DeferredAuthorizationResponseNotExpected("DeferredAuthorizationResponseNotExpected"),
    /**
     * This constant and those down to RemoteServerAccessDenied have no description of their own.
     * As with every constant here, the text passed in is the identifier spelled exactly.
     */
    DeferredAuthorizationExpired("DeferredAuthorizationExpired"),
    DeferredAuthorizationNotProcessedOnline("DeferredAuthorizationNotProcessedOnline"),
    OfflineTransactionVolumeLimitExceeded("OfflineTransactionVolumeLimitExceeded"),
    OfflineTransactionValueLimitExceeded("OfflineTransactionValueLimitExceeded"),
    EndOfDayTippingNotEnabled("EndOfDayTippingNotEnabled"),
    TippingNotAllowed("TippingNotAllowed"),
    GratuityModificationNotApplicable("GratuityModificationNotApplicable"),
    RemoteServerAccessFailed("RemoteServerAccessFailed"),
    RemoteServerAccessDenied("RemoteServerAccessDenied"),
    /**
     * Please check the amount.
     */
    AmountInvalid("AmountInvalid"),
    /**
     * Please check the amount.
     */
    AmountMissing("AmountMissing"),
    /**
     * Amount too large to process.
     */
    AmountTooLarge("AmountTooLarge"),
    /**
     * Transaction value under minimum processing value.
     */
    AmountTooSmall("AmountTooSmall"),
    /**
     * Card in ban list
     */
    CardBanned("CardBanned"),
    /**
     * Card details were not found.
     */
    CardDetailsNotFound("CardDetailsNotFound"),
    /**
     * Card details are unavailable.
     */
    CardDetailsUnavailable("CardDetailsUnavailable"),
    /**
     * Card EASe Reference is not valid.
     */
    CardEaseReferenceInvalid("CardEaseReferenceInvalid"),
    /**
     * Card EASe Reference is missing.
     */
    CardEaseReferenceMissing("CardEaseReferenceMissing"),
    /**
     * CardHash is not valid.
     */
    CardHashInvalid("CardHashInvalid"),
    /**
     * CardReference is not valid.
     */
    CardReferenceInvalid("CardReferenceInvalid"),
    /**
     * The card scheme is not supported.
     */
    CardSchemeNotSupported("CardSchemeNotSupported"),
    /**
     * Card usage exceeded.
     */
    CardUsageExceeded("CardUsageExceeded"),
    /**
     * You must supply one or other of PAN or Pre-Valid Credit Card
     */
    Empty("Empty"),
    /**
     * The card has expired.
     */
    ExpiredCard("ExpiredCard"),
    /**
     * Expiry date is not valid.
     */
    ExpiryDateInvalid("ExpiryDateInvalid"),
    /**
     * Expiry date is missing.
     */
    ExpiryDateMissing("ExpiryDateMissing"),
    /**
     * An error was detected with the request data.
     */
    InvalidData("InvalidData"),
    /**
     * Unknown/invalid message type.
     */
    InvalidMessageType("InvalidMessageType"),
    /**
     * XML Request did not pass schema validation.
     */
    InvalidXmlRequest("InvalidXmlRequest"),
    /**
     * Issue number is not valid.
     */
    IssueNoInvalid("IssueNoInvalid"),
    /**
     * Issue number is missing.
     */
    IssueNoMissing("IssueNoMissing"),
    /**
     * MessageType is not valid.
     */
    MessageTypeInvalid("MessageTypeInvalid"),
    /**
     * MessageType is missing.
     */
    MessageTypeMissing("MessageTypeMissing"),
    /**
     * This operation is not allowed.
     */
    NotAllowed("NotAllowed"),
    /**
     * Primary Account Number failed Luhn validation.
     */
    PanFailsLuhnCheck("PanFailsLuhnCheck"),
    /**
     * Primary Account Number is not valid.
     */
    PanInvalid("PanInvalid"),
    /**
     * Primary Account Number is missing.
     */
    PanMissing("PanMissing"),
    /**
     * Primary Account Number too long.
     */
    PanTooLong("PanTooLong"),
    /**
     * Primary Account Number too short.
     */
    PanTooShort("PanTooShort"),
    /**
     * You must supply either a PAN or Pre-Valid Credit Card
     */
    PreValidCard("PreValidCard"),
    /**
     * Start date is not valid.
     */
    StartDateInvalid("StartDateInvalid"),
    /**
     * Start date is missing.
     */
    StartDateMissing("StartDateMissing"),
    /**
     * The method is temporarily unavailable.
     */
    TemporarilyUnavailable("TemporarilyUnavailable"),
    /**
     * Management Terminal Id is disabled.
     */
    TerminalIdDisabled("TerminalIdDisabled"),
    /**
     * TerminalId is not valid.
     */
    TerminalIdInvalid("TerminalIdInvalid"),
    /**
     * TerminalId is missing
     */
    TerminalIdMissing("TerminalIdMissing"),
    /**
     * Management Terminal Id unknown.
     */
    TerminalIdUnknown("TerminalIdUnknown"),
    /**
     * Terminal usage exceeded.
     */
    TerminalUsageExceeded("TerminalUsageExceeded"),
    /**
     * Transaction has previously been refunded.
     */
    TransactionAlreadyRefunded("TransactionAlreadyRefunded"),
    /**
     * Transaction has previously been settled.
     */
    TransactionAlreadySettled("TransactionAlreadySettled"),
    /**
     * Transaction has previously been voided.
     */
    TransactionAlreadyVoided("TransactionAlreadyVoided"),
    /**
     * Pre-Auth has previously been confirmed
     */
    TransactionAlreadyConfirmed("TransactionAlreadyConfirmed"),
    /**
     * Transaction Key is not correct.
     */
    TransactionKeyIncorrect("TransactionKeyIncorrect"),
    /**
     * Transaction Key is not valid.
     */
    TransactionKeyInvalid("TransactionKeyInvalid"),
    /**
     * Transaction Key is missing.
     */
    TransactionKeyMissing("TransactionKeyMissing"),
    /**
     * The original transaction could not be found
     */
    TransactionNotFound("TransactionNotFound"),
    /**
     * Transaction was originally declined.
     */
    TransactionOriginallyDeclined("TransactionOriginallyDeclined"),
    /**
     * Failed to decrypt xml.
     */
    XmlDecryptionError("XmlDecryptionError"),
    /**
     * Required element(s) missing from xml.
     */
    XmlElementMissing("XmlElementMissing"),
    /**
     * An unknown Transaction Source was specified. Only the allowed Posnuts values are acceptable.
     */
    UnknownTransactionSource("UnknownTransactionSource"),
    /**
     * Cannot commit a non-sale transaction.
     */
    TransactionNotSale("TransactionNotSale"),
    /**
     * Offline is not supported.
     */
    OfflineNotSupported("OfflineNotSupported"),
    /**
     * The original transaction has a transaction amount higher than the terminal floor limit.
     */
    FloorLimitExceeded("FloorLimitExceeded"),
    /**
     * The original transaction could not be completed.
     */
    OriginalTansactionCompletionFailed("OriginalTansactionCompletionFailed"),
    /**
     * An error has occurred, please try again later.
     */
    ServerCommunicationError("ServerCommunicationError"),
    /**
     * The server encountered an error processing the request. Please retry later.
     */
    ServerRequestError("ServerRequestError"),
    /**
     * Server response error.
     */
    ServerResponseError("ServerResponseError"),
    /**
     * No response from server.
     */
    NoResponseFromServer("NoResponseFromServer"),
    /**
     * The card is programmed to respond only to authorisation requests from cash dispensing machines. As such, the card will not be accepted for any other transactions.
     */
    AtmCashOnlyCard("AtmCashOnlyCard"),
    /**
     * Transaction not committed.
     */
    TransactionNotCommitted("TransactionNotCommitted"),
    /**
     * Not allowed to confirm a pre-authorization on this transaction
     */
    ConfirmPreAuthNotAllowed("ConfirmPreAuthNotAllowed"),
    /**
     * Not allowed to perform a void pre-authorization, this terminal/merchant/aquirer combination does not support reversal requests
     */
    VoidPreAuthNotAllowed("VoidPreAuthNotAllowed"),
    /**
     * We have previously declined the transaction
     */
    FallbackOfflineNotAllowed("FallbackOfflineNotAllowed"),
    /**
     * The offline payment folder is full, please contact the credit card helpline
     */
    InsufficientDiskSpace("InsufficientDiskSpace"),
    /**
     * The EPOS did not send any further information regarding this transaction, therefore the payment application has terminated it.
     */
    EposTransactionTerminated("EposTransactionTerminated"),
    /**
     * The original transaction completion is still in progress.
     */
    OriginalTansactionCompletionInProgress("OriginalTansactionCompletionInProgress"),
    /**
     * The ApiKey is missing.
     */
    ApiKeyMissing("ApiKeyMissing"),
    /**
     * The ApiKey is invalid.
     */
    ApiKeyInvalid("ApiKeyInvalid"),
    /**
     * The Pos Guid is missing.
     */
    PosGuidMissing("PosGuidMissing"),
    /**
     * The Pos Guid is invalid.
     */
    PosGuidInvalid("PosGuidInvalid"),
    /**
     * The Application Id is missing.
     */
    ApplicationIdMissing("ApplicationIdMissing"),
    /**
     * Rejected transaction
     */
    RejectedTransaction("RejectedTransaction"),
    /**
     * Registration required
     */
    RegistrationRequired("RegistrationRequired"),
    /**
     * Device Registration Failed
     */
    DeviceRegistrationFailed("DeviceRegistrationFailed"),
    /**
     * Confirm Request Failed
     */
    ConfirmRequestFailed("ConfirmRequestFailed"),
    /**
     * Void Request Failed
     */
    VoidRequestFailed("VoidRequestFailed"),
    /**
     * Queue Already Running
     */
    RequestQueueAlreadyRunning("RequestQueueAlreadyRunning");

    /**
     * Text returned by toString. Every constant passes its own identifier, so this always equals
     * name(). Keep the two identical when adding a constant, because turning the text back into a
     * constant with valueOf throws IllegalArgumentException when no identifier matches. Names such
     * as OriginalTansactionCompletionFailed and OriginalTansactionCompletionInProgress are spelled
     * the same way in identifier and text, so changing either spelling changes the text this enum
     * reports.
     */
    private final String name;

    /**
     * Stores the value as given, with no check. A null argument would make toString return null.
     */
    private PaymentEngineErrorCode(String value) {
        name = value;
    }

    /**
     * Gets the text value for this enum.
     *
     * @return String
     */
    @Override
    public String toString() {
        // Returns the stored constructor text rather than relying on Enum.toString. Output
        // therefore follows the constructor argument, which no current constant sets differently
        // from its identifier.
        return name;
    }
}
