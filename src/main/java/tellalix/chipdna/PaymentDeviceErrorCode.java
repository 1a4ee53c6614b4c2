/*
 * Enumerates error codes, each holding a label set once by its constructor and returned by
 * toString. Every label is spelled exactly like its constant, so toString and name() give the same
 * text, and valueOf can map a label back to its constant. By their names, the constants cover
 * configuration, pinpad communication, chip processing stages, card reading, contactless and
 * pass-through session errors.
 */
package tellalix.chipdna;

public enum PaymentDeviceErrorCode {
    /**
     * Declaration order fixes ordinal() and compareTo, so inserting or reordering constants
     * changes the ordinals of every later one.
     */
    PaymentDeviceNotInitialized("PaymentDeviceNotInitialized"),
    ErrorParsingAmount("ErrorParsingAmount"),
    TransactionProcessingError("TransactionProcessingError"),
    VoiceReferralResponseNotExpected("VoiceReferralResponseNotExpected"),
    DeferredAuthorizationResponseNotExpected("DeferredAuthorizationResponseNotExpected"),
    TransactionForConfirmVoidNotFound("TransactionForConfirmVoidNotFound"),
    TerminalPropertiesMissing("TerminalPropertiesMissing"),
    /**
     * The DeviceConfig constants separate configuration problems by the setting involved: missing,
     * protocol, port or TCP/IP value.
     */
    DeviceConfigMissing("DeviceConfigMissing"),
    DeviceConfigProtocolUnsupported("DeviceConfigProtocolUnsupported"),
    DeviceConfigProtocolValueError("DeviceConfigProtocolValueError"),
    DeviceConfigPortValueError("DeviceConfigPortValueError"),
    DeviceConfigTcpIpValueError("DeviceConfigTcpIpValueError"),
    TransactionReferenceMissing("TransactionReferenceMissing"),
    VoiceReferralAuthCodeMissing("VoiceReferralAuthCodeMissing"),
    CannotContinueTransactionNotPaused("CannotContinueTransactionNotPaused"),
    TransactionUpdateNotAllowed("TransactionUpdateNotAllowed"),
    TransactionUpdateParametersMissing("TransactionUpdateParametersMissing"),
    ConfirmVoiceReferralDifferentAmountNotAllowed("ConfirmVoiceReferralDifferentAmountNotAllowed"),
    ReleaseCardNotSupported("ReleaseCardNotSupported"),
    TransactionForceDeclineNotAllowed("TransactionForceDeclineNotAllowed"),
    /**
     * Labels copy each name's exact capitalisation, which is PinPad in some constants and Pinpad
     * in others, and String.equals comparisons are case-sensitive.
     */
    PinPadRefundsNotSupported("PinPadRefundsNotSupported"),
    PinPadInvalidData("PinPadInvalidData"),
    UnableToInitializePinpad("UnableToInitializePinpad"),
    UnableToStartPinpadProcess("UnableToStartPinpadProcess"),
    FailedToTransmitPinpadMessage("FailedToTransmitPinpadMessage"),
    PinpadConnectionClosed("PinpadConnectionClosed"),
    UnexpectedRequestFromPinpad("UnexpectedRequestFromPinpad"),
    TerminalConfigurationError("TerminalConfigurationError"),
    PinPadTransactionTerminated("PinPadTransactionTerminated"),
    /**
     * The nine constants from ChipApplicationSelectionFailure to ChipCompletionFailure name chip
     * processing stages, from application selection to completion.
     */
    ChipApplicationSelectionFailure("ChipApplicationSelectionFailure"),
    ChipInitiateApplicationProcessingFailure("ChipInitiateApplicationProcessingFailure"),
    ChipOfflineDataAuthenticationFailure("ChipOfflineDataAuthenticationFailure"),
    ChipProcessRestrictionsFailure("ChipProcessRestrictionsFailure"),
    ChipTerminalRiskManagementFailure("ChipTerminalRiskManagementFailure"),
    ChipCardholderVerificationMethodFailure("ChipCardholderVerificationMethodFailure"),
    ChipTerminalActionAnalysisFailure("ChipTerminalActionAnalysisFailure"),
    ChipCardActionAnalysisFailure("ChipCardActionAnalysisFailure"),
    ChipCompletionFailure("ChipCompletionFailure"),
    EposTransactionTerminated("EposTransactionTerminated"),
    ChipNoAnswerToReset("ChipNoAnswerToReset"),
    SwipeReadFailure("SwipeReadFailure"),
    ChipCardRemoved("ChipCardRemoved"),
    PinPadUserCancelled("PinPadUserCancelled"),
    ChipNoSupportedApplications("ChipNoSupportedApplications"),
    ChipCardBlocked("ChipCardBlocked"),
    ChipReadFailure("ChipReadFailure"),
    ApplicationNotSupported("ApplicationNotSupported"),
    AtmCashOnlyCard("AtmCashOnlyCard"),
    CardHolderActionTimedOut("CardHolderActionTimedOut"),
    InvalidCardResponseError("InvalidCardResponseError"),
    TransactionAlreadyInProgressError("TransactionAlreadyInProgressError"),
    MissingDataInCommandError("MissingDataInCommandError"),
    MissingFileError("MissingFileError"),
    PinpadP2PeDisabled("PinpadP2PeDisabled"),
    ImproperCommand("ImproperCommand"),
    UnsupportedCommand("UnsupportedCommand"),
    InvalidCommandSequence("InvalidCommandSequence"),
    BadCard("BadCard"),
    ExpiredCard("ExpiredCard"),
    CardDetailsUnavailable("CardDetailsUnavailable"),
    CardUsageExceeded("CardUsageExceeded"),
    PinPadAmountInvalid("PinPadAmountInvalid"),
    PinpadAmountTooLarge("PinpadAmountTooLarge"),
    /**
     * The Contactless constants name interface problems such as a collision, a zero amount or a
     * request to use another interface.
     */
    ContactlessCollision("ContactlessCollision"),
    ContactlessAmountZero("ContactlessAmountZero"),
    ContactlessUseAnotherInterface("ContactlessUseAnotherInterface"),
    ContactlessUseChip("ContactlessUseChip"),
    DccTransactionsNotSupported("DccTransactionsNotSupported"),
    /**
     * The PassThru constants cover session conflicts: already open, not open, in progress, or
     * already waiting to open.
     */
    PassThruSessionAlreadyOpen("PassThruSessionAlreadyOpen"),
    PassThruSessionIsNotOpen("PassThruSessionIsNotOpen"),
    TransactionInProgress("TransactionInProgress"),
    PassThruSessionInProgress("PassThruSessionInProgress"),
    PassThruSessionAlreadyWaitingToOpen("PassThruSessionAlreadyWaitingToOpen"),
    PassThruNotSupported("PassThruNotSupported"),
    PaymentDeviceCommandNotAllowed("PaymentDeviceCommandNotAllowed"),
    PassThruConfigMissing("PassThruConfigMissing"),
    AllowlistedCardPresented("AllowlistedCardPresented"),
    OnlinePinKeyMissing("OnlinePinKeyMissing");

    /**
     * Final and assigned only in the constructor, so each constant's label cannot change after
     * class initialisation.
     */
    private final String name;

    /**
     * Enum constructors are implicitly private, and each constant above calls this once with its
     * label.
     */
    PaymentDeviceErrorCode(final String theName) {
        this.name = theName;
    }

    @Override
    public String toString() {
        // Returns the stored label rather than relying on Enum.toString, although both give the
        // same text for every constant here.
        return this.name;
    }

}
