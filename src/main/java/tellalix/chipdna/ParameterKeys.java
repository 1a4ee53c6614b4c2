package tellalix.chipdna;

/**
 * String keys for ParameterSet entries. The string value, not the field name, identifies an entry,
 * and some differ. For example, TmsUpdateType is "UPDATE_TYPE" and IdleDisplayMessage is
 * "IDLE_MESSAGE". The annotation silences warnings for constants that nothing in this code refers
 * to.
 */
@SuppressWarnings("unused")
public class ParameterKeys {

    /**
     * The amount of the transaction.
     */
    public static final String Amount = "AMOUNT";
    /**
     * The amount type.
     */
    public static final String AmountType = "AMOUNT_TYPE";
    /**
     * An optional gratuity amount.
     */
    public static final String Gratuity = "GRATUITY";
    /**
     * Whether tipping is supported.
     */
    public static final String TippingSupport = "TIPPING_SUPPORT";
    /**
     * Whether to close the transaction.
     */
    public static final String CloseTransaction = "CLOSE_TRANSACTION";
    /**
     * The acquirer's raw response code.
     */
    public static final String AcquirerResponseCode = "ACQUIRER_RESPONSE_CODE";
    /**
     * The Authcode for the transaction supplied by the response from the host
     */
    public static final String AuthCode = "AUTH_CODE";
    /**
     * The date and time of the authorisation.
     */
    public static final String AuthDateTime = "AUTH_DATE_TIME";
    /**
     * Returned chipcard application ID.
     */
    public static final String Aid = "AID";
    /**
     * The batch reference.
     */
    public static final String BatchReference = "BATCH_REFERENCE";
    /**
     * The overall status of ChipDNA.
     */
    public static final String ChipDnaStatus = "CHIPDNA_STATUS";
    /**
     * ChipDNA version.
     */
    public static final String ChipDnaVersion = "CHIPDNA_VERSION";
    /**
     * ChipDNA release name.
     */
    public static final String ChipDnaReleaseName = "CHIPDNA_RELEASE_NAME";
    /**
     * ChipDNA application name.
     */
    public static final String ChipDnaApplicationName = "CHIPDNA_APP_NAME";
    /**
     * The reference allocated by CardEase.
     */
    public static final String CardEaseReference = "CARDEASE_REFERENCE";
    /**
     * The CardEase reference of the first stage.
     */
    public static final String CardEaseReferenceStage1 = "CARDEASE_REFERENCE_STAGE_1";
    /**
     * The CardEase reference of the second stage.
     */
    public static final String CardEaseReferenceStage2 = "CARDEASE_REFERENCE_STAGE_2";
    /**
     * A hashed representation of the card's PAN.
     */
    public static final String CardHash = "CARD_HASH";
    /**
     * A collection of card hashes.
     */
    public static final String CardHashCollection = "CARD_HASH_COLLECTION";
    /**
     * A reference for the card.
     */
    public static final String CardReference = "CARD_REFERENCE";
    /**
     * The card scheme.
     */
    public static final String CardScheme = "CARD_SCHEME";
    /**
     * The card scheme ID.
     */
    public static final String CardSchemeId = "CARD_SCHEME_ID";
    /**
     * The means by which the cardholder has been verified during the transaction.
     */
    public static final String CardholderVerification = "CARDHOLDER_VERIFICATION";
    /**
     * Whether this is the first storing of the card credential on file.
     */
    public static final String CredentialOnFileFirstStore = "CREDENTIAL_ON_FILE_FIRST_STORE";
    /**
     * The reason the card credential is stored on file.
     */
    public static final String CredentialOnFileReason = "CREDENTIAL_ON_FILE_REASON";
    /**
     * The errors reported.
     */
    public static final String Errors = "ERRORS";
    /**
     * A description of the error.
     */
    public static final String ErrorDescription = "ERROR_DESCRIPTION";
    /**
     * The card expiry date.
     */
    public static final String ExpiryDate = "EXPIRY_DATE";
    /**
     * Whether to force the transaction to be declined.
     */
    public static final String ForceDecline = "FORCE_DECLINE";
    /**
     * The message shown on the idle display.
     */
    public static final String IdleDisplayMessage = "IDLE_MESSAGE";
    /**
     * The merchant name.
     */
    public static final String MerchantName = "MERCHANT_NAME";
    /**
     * The masked merchant ID.
     */
    public static final String MerchantIdMasked = "MERCHANT_ID_MASKED";
    /**
     * Merchant data.
     */
    public static final String MerchantData = "MERCHANT_DATA";
    /**
     * A notification.
     */
    public static final  String Notification = "NOTIFICATION";
    /**
     * The offline token.
     */
    public static final String OfflineToken = "OFFLINE_TOKEN";
    /**
     * The card number in clear text, where configured.
     */
    public static final String PanClearText = "PAN_CLEAR_TEXT";
    /**
     * The masked card number.
     */
    public static final String PanMasked = "PAN_MASKED";
    /**
     * The PAN sequence number.
     */
    public static final String PanSequence = "PAN_SEQUENCE";
    /**
     * Payment Account Reference (if available).
     */
    public static final String Par = "PAR";
    /**
     * The status of the payment platform.
     */
    public static final String PaymentPlatformStatus = "PAYMENT_PLATFORM_STATUS";
    /**
     * The overall status of the payment device.
     */
    public static final String PaymentDeviceStatus = "PAYMENT_DEVICE_STATUS";
    /**
     * The data formatted for a receipt.
     */
    public static final String ReceiptData = "RECEIPT_DATA";
    /**
     * The status of the request queue.
     */
    public static final String RequestQueueStatus = "REQUEST_QUEUE_STATUS";
    /**
     * The transaction reference.
     */
    public static final String Reference = "REFERENCE";
    /**
     * The reference of the sale.
     */
    public static final String SaleReference = "SALE_REFERENCE";
    /**
     * The date/time of the sale.
     */
    public static final String SaleDateTime = "SALE_DATE_TIME";
    /**
     * The card service code.
     */
    public static final String ServiceCode = "SERVICE_CODE";
    /**
     * Whether signature verification is required.
     */
    public static final String SignatureVerificationRequired = "SIGNATURE_VERIFICATION_REQUIRED";
    /**
     * The type of the request queue.
     */
    public static final String RequestQueueType = "REQUEST_QUEUE_TYPE";
    /**
     * The date from which failed queued transactions are run.
     */
    public static final String RunFailedTransactionsFromDate = "RUN_QUEUE_FAILED_TRANSACTIONS_FROM_DATE";
    /**
     * The request queue report.
     */
    public static final String RequestQueueReport = "REQUEST_QUEUE_REPORT";
    /**
     * An indication of whether the signature has been captured.
     */
    public static final String SignatureCaptured = "SIGNATURE_CAPTURED";
    /**
     * An image of the captured signature.
     */
    public static final String SignatureImage = "SIGNATURE_IMAGE";
    /**
     * The media type of the signature image.
     */
    public static final String SignatureImageMediaType = "SIGNATURE_IMAGE_MEDIA_TYPE";
    /**
     * The overall status of the TMS.
     */
    public static final String TmsStatus = "TMS_STATUS";
    /**
     * The message displayed on termination.
     */
    public static final String TerminateDisplayMessage = "TERMINATE_DISPLAY_MESSAGE";
    /**
     * The masked terminal ID.
     */
    public static final String TerminalIdMasked = "TERMINAL_ID_MASKED";
    /**
     * The reason for termination.
     */
    public static final String TerminateReason = "TERMINATE_REASON";
    /**
     * The result of the transaction.
     */
    public static final String TransactionResult = "TRANSACTION_RESULT";
    /**
     * The state of the transaction.
     */
    public static final String TransactionState = "TRANSACTION_STATE";
    /**
     * Where the transaction originated from.
     */
    public static final String TransactionSource = "TRANSACTION_SOURCE";
    /**
     * The type of the transaction.
     */
    public static final String TransactionType = "TRANSACTION_TYPE";
    /**
     * The date and time of the transaction.
     */
    public static final String TransactionDateTime = "TRANSACTION_DATE_TIME";
    /**
     * The completion state.
     */
    public static final String CompletionState = "COMPLETION_STATE";
    /**
     * The Track 2 data in clear text, where configured.
     */
    public static final String Track2ClearText = "TRACK2_CLEAR_TEXT";
    /**
     * The masked Track 2 data.
     */
    public static final String Track2Masked = "TRACK2_MASKED";
    /**
     * The total amount of the transaction.
     */
    public static final String TotalAmount = "TOTAL_AMOUNT";
    /**
     * The total amount in the local currency.
     */
    public static final String LocalTotalAmount = "LOCAL_TOTAL_AMOUNT";
    /**
     * The transaction currency.
     */
    public static final String TransactionCurrency = "TRANSACTION_CURRENCY";
    /**
     * The account type.
     */
    public static final String AccountType = "ACCOUNT_TYPE";
    /**
     * The local transaction currency.
     */
    public static final String LocalTransactionCurrency = "LOCAL_TRANSACTION_CURRENCY";
    /**
     * Holds "UPDATE", a separate key from TmsUpdateType ("UPDATE_TYPE") and ConfigurationUpdate
     * ("CONFIGURATION_UPDATE"). A value stored under one is not found under the others.
     */
    public static final String Update = "UPDATE";
    /**
     * Whether the voice referral was approved.
     */
    public static final String VoiceReferralApproved = "VOICE_REFERRAL_APPROVED";
    /**
     * Whether the deferred authorization was approved.
     */
    public static final String DeferredAuthorizationApproved = "DEFERRED_AUTHORIZATION_APPROVED";
    /**
     * Whether a PIN block is present.
     */
    public static final String PinBlockPresent = "PIN_BLOCK_PRESENT";
    /**
     * The source of the voice referral verification.
     */
    public static final String VoiceReferralVerificationSource = "VOICE_REFERRAL_VERIFICATION_SOURCE";
    /**
     * The telephone number to call for a voice referral.
     */
    public static final String VoiceReferralTelephoneNumber = "VOICE_REFERRAL_TELEPHONE_NUMBER";
    /**
     * The reason for the void.
     */
    public static final String VoidReason = "VOID_REASON";
    /**
     * Version information.
     */
    public static final String VersionInformation = "VERSION_INFORMATION";
    /**
     * The state at which the transaction is paused.
     */
    public static final String PauseState = "PAUSE_STATE";
    /**
     * The payment device model.
     */
    public static final String PaymentDeviceModel = "PAYMENT_DEVICE_MODEL";
    /**
     * The payment device identifier.
     */
    public static final String PaymentDeviceIdentifier = "PAYMENT_DEVICE_IDENTIFIER";
    /**
     * Whether the device is available.
     */
    public static final String IsAvailable = "IS_AVAILABLE";
    /**
     * The type of error if not available.
     */
    public static final String AvailabilityError = "AVAILABILITY_ERROR";
    /**
     * More information on the availability error.
     */
    public static final String AvailabilityErrorInformation = "AVAILABILITY_ERROR_INFORMATION";
    /**
     * The result of a TMS update.
     */
    public static final String TmsUpdateResult = "TMS_UPDATE_RESULT";
    /**
     * The type of TMS update.
     */
    public static final String TmsUpdateType = "UPDATE_TYPE";
    /**
     * The type of the TMS request.
     */
    public static final String TmsRequestType = "TMS_REQUEST_TYPE";
    /**
     * Used to convey in a request when configuration updates should occur.
     */
    public static final String ConfigurationUpdateSchedule = "CONFIGURATION_UPDATE_SCHEDULE";
    /**
     * The result of an UpdateTransactionParameters request.
     */
    public static final String UpdateTransactionParametersResult = "UPDATE_TRANSACTION_PARAMETERS_RESULT";
    /**
     * Whether the PAN is key entered.
     */
    public static final String PanKeyEntry = "PAN_KEY_ENTRY";
    /**
     * Card Holder's address.
     */
    public static final String CardholderAddress = "CARDHOLDER_ADDRESS";
    /**
     * Card Holder's postal code.
     */
    public static final String CardholderZipcode = "CARDHOLDER_ZIPCODE";
    /**
     * The card notification events.
     */
    public static final String CardNotificationEvents = "CARD_NOTIFICATION_EVENTS";
    /**
     * Card notification status.
     */
    public static final String CardStatus = "CARD_STATUS";
    /**
     * Whether dynamic currency conversion applies.
     */
    public static final String Dcc = "DCC";
    /**
     * The Merchant address.
     */
    public static final String MerchantAddress = "MERCHANT_ADDRESS";
    /**
     * The Merchant city.
     */
    public static final String MerchantCity = "MERCHANT_CITY";
    /**
     * The Merchant state.
     */
    public static final String MerchantState = "MERCHANT_STATE";
    /**
     * The Merchant county.
     */
    public static final String MerchantCounty = "MERCHANT_COUNTY";
    /**
     * The Merchant postcode
     */
    public static final String MerchantZipCode = "MERCHANT_ZIP_CODE";
    /**
     * The Merchant country
     */
    public static final String MerchantCountry = "MERCHANT_COUNTRY";
    /**
     * User data.
     */
    public static final String UserData = "USER_DATA";
    /**
     * An extended reference.
     */
    public static final String ExtendedReference = "EXTENDED_REFERENCE";
    /**
     * The result of the address verification.
     */
    public static final String AddressVerificationResult = "ADDRESS_VERIFICATION_RESULT";
    /**
     * The result of the card security code verification.
     */
    public static final String CscVerificationResult = "CSC_VERIFICATION_RESULT";
    /**
     * The result of the zip code verification.
     */
    public static final String ZipCodeVerificationResult = "ZIP_CODE_VERIFICATION_RESULT";
    /**
     * The virtual terminal ID.
     */
    public static final String VirtualTerminalId = "VIRTUAL_TERMINAL_ID";
    /**
     * The virtual transaction key.
     */
    public static final String VirtualTransactionKey = "VIRTUAL_TRANSACTION_KEY";
    /**
     * The status of a virtual terminal.
     */
    public static final String VirtualTerminalStatus = "VIRTUAL_TERMINAL_STATUS";
    /**
     * A general "DATA" key, distinct from MerchantData ("MERCHANT_DATA") and UserData
     * ("USER_DATA").
     */
    public static final String Data = "DATA";
    /**
     * The reason for deferred authorization.
     */
    public static final String DeferredAuthorizationReason = "DEFERRED_AUTHORIZATION_REASON";
    /**
     * Whether Quick Chip is used.
     */
    public static final String QuickChip = "QUICK_CHIP";
    /**
     * The API key.
     */
    public static final String ApiKey = "API_KEY";
    /**
     * The result of a request to ConnectAndConfigure.
     */
    public static final String ConnectAndConfigureResult = "CONNECT_AND_CONFIGURE_RESULT";
    /**
     * The configuration update.
     */
    public static final String ConfigurationUpdate = "CONFIGURATION_UPDATE";
    /**
     * The POS ID.
     */
    public static final String PosId = "POS_ID";
    /**
     * The POS GUID.
     */
    public static final String PosGuid = "POS_GUID";
    /**
     * The transaction ID.
     */
    public static final String TransactionId = "TRANSACTION_ID";
    /**
     * Key "SCHEME_REFERENCE_ID"; no other constant here shares this text.
     */
    public static final String SchemeReferenceId = "SCHEME_REFERENCE_ID";
    /**
     * The Vault ID of the card(s) being manipulated.
     */
    public static final String CustomerVaultId = "CUSTOMER_VAULT_ID";
    /**
     * Key "CUSTOMER_VAULT_COMMAND", used alongside CustomerVaultId, which holds the Vault ID.
     */
    public static final String CustomerVaultCommand = "CUSTOMER_VAULT_COMMAND";
    /**
     * The conversion rate on the transaction for the exchange between two currencies.
     */
    public static final String CurrencyConversionRate = "CURRENCY_CONVERSION_RATE";
    /**
     * The provider of the currency service for the exchange.
     */
    public static final String CurrencyConversionProvider = "CURRENCY_CONVERSION_PROVIDER";
    /**
     * The disclaimer for the currency conversion.
     */
    public static final String CurrencyConversionDisclaimer = "CURRENCY_CONVERSION_DISCLAIMER";
    /**
     * Key "STAN".
     */
    public static final String Stan = "STAN";
    /**
     * The cardholder's first name. The key text is exactly as written, so anything matched against
     * it must use the same string.
     */
    public static final String CardHolderFirstName = "CARD_HOLDER_FIST_NAME";
    /**
     * The cardholder's last name.
     */
    public static final String CardHolderLastName = "CARD_HOLDER_LAST_NAME";
    /**
     * Twenty numbered merchant fields, 01 to 20, each with a two-digit suffix. Field 7 is
     * "MERCHANT_DEFINED_FIELD_07", so code that builds these names needs zero padding to match.
     * There is no field 21.
     */
    public static final String MerchantDefinedField01 = "MERCHANT_DEFINED_FIELD_01";
    public static final String MerchantDefinedField02 = "MERCHANT_DEFINED_FIELD_02";
    public static final String MerchantDefinedField03 = "MERCHANT_DEFINED_FIELD_03";
    public static final String MerchantDefinedField04 = "MERCHANT_DEFINED_FIELD_04";
    public static final String MerchantDefinedField05 = "MERCHANT_DEFINED_FIELD_05";
    public static final String MerchantDefinedField06 = "MERCHANT_DEFINED_FIELD_06";
    public static final String MerchantDefinedField07 = "MERCHANT_DEFINED_FIELD_07";
    public static final String MerchantDefinedField08 = "MERCHANT_DEFINED_FIELD_08";
    public static final String MerchantDefinedField09 = "MERCHANT_DEFINED_FIELD_09";
    public static final String MerchantDefinedField10 = "MERCHANT_DEFINED_FIELD_10";
    public static final String MerchantDefinedField11 = "MERCHANT_DEFINED_FIELD_11";
    public static final String MerchantDefinedField12 = "MERCHANT_DEFINED_FIELD_12";
    public static final String MerchantDefinedField13 = "MERCHANT_DEFINED_FIELD_13";
    public static final String MerchantDefinedField14 = "MERCHANT_DEFINED_FIELD_14";
    public static final String MerchantDefinedField15 = "MERCHANT_DEFINED_FIELD_15";
    public static final String MerchantDefinedField16 = "MERCHANT_DEFINED_FIELD_16";
    public static final String MerchantDefinedField17 = "MERCHANT_DEFINED_FIELD_17";
    public static final String MerchantDefinedField18 = "MERCHANT_DEFINED_FIELD_18";
    public static final String MerchantDefinedField19 = "MERCHANT_DEFINED_FIELD_19";
    public static final String MerchantDefinedField20 = "MERCHANT_DEFINED_FIELD_20";
    /**
     * Whether to complete a background firmware update.
     */
    public static final String CompleteBackgroundFirmwareUpdate = "COMPLETE_BACKGROUND_FIRMWARE_UPDATE";
    /**
     * tax amount
     */
    public static final String TaxAmount = "TAX_AMOUNT";
    /**
     * purchase order number
     */
    public static final String PurchaseOrderNumber = "PO_NUMBER";
    /**
     * Billing address line 1
     */
    public static final String BillingAddress1 = "BILLING_ADDRESS_1";
    /**
     * Billing address line 2
     */
    public static final String BillingAddress2 = "BILLING_ADDRESS_2";
    /**
     * Billing city
     */
    public static final String BillingCity = "BILLING_CITY";
    /**
     * Billing State
     */
    public static final String BillingState = "BILLING_STATE";
    /**
     * Billing Postal Code
     */
    public static final String BillingPostalCode = "BILLING_POSTAL_CODE";
    /**
     * Billing Zip Code
     */
    public static final String BillingZipCode = "BILLING_ZIP_CODE";
    /**
     * Billing country
     */
    public static final String BillingCountry = "BILLING_COUNTRY";
    /**
     * Billing e-mail address
     */
    public static final String BillingEmailAddress = "BILLING_EMAIL_ADDRESS";
    /**
     * Billing Phone Number
     */
    public static final String BillingPhoneNumber = "BILLING_PHONE_NUMBER";
    /**
     * Key "AUTO_CONFIRM".
     */
    public static final String AutoConfirm = "AUTO_CONFIRM";
    /**
     * The signature verification result, a separate key from SignatureVerificationRequired and
     * SignatureCaptured.
     */
    public static final String SignatureVerificationResult = "SIGNATURE_VERIFICATION_RESULT";

}
