/*
 * Feeds hand-built XML and parameter lists to the public parsers MerchantData, CardStatus,
 * ReceiptData, CardHash and RequestQueueRunCompletedObject. Each test checks the values read and
 * the edge rules: roots that are skipped, partial results on malformed input, sort order, unknown
 * enum text and empty input.
 */
package tellalix.chipdna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Jobs 11 to 15: the public parsers of what the server sends, and the rules they rest on.
 */
public class ParsersTest {

    /**
     * Turns alternating keys and values into Parameters. An odd trailing key is dropped, so ("A",
     * "1", "B") gives only A=1, because 3 / 2 is 1.
     */
    private static List<Parameter> parameters(String... keysAndValues) {
        Parameter[] list = new Parameter[keysAndValues.length / 2];
        for (int i = 0; i < list.length; i++) {
            list[i] = new Parameter(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return Arrays.asList(list);
    }

    @Test
    public void job11MerchantData() {
        // The id and mcc attributes must come back as getNumber and getCategoryCode, and the Name
        // element as getName.
        String merchant = "<Merchant id=\"%s\" mcc=\"%s\"><Name>%s</Name>"
                + "<CardSchemes><CardScheme id=\"1\"/><CardScheme id=\"999\"/><CardScheme id=\"1241\"/></CardSchemes>"
                + "<Currencies><Currency symbol=\"$\" numeric-code=\"840\" char-code=\"USD\" exponent=\"2\"/></Currencies>"
                + "<TransactionTypes><TransactionType id=\"0\"/><TransactionType id=\"30\"/></TransactionTypes></Merchant>";
        String xml = "<MerchantData>" + String.format(merchant, "1001", "5999", "Shop")
                + String.format(merchant, "1002", "5812", "Cafe") + "</MerchantData>";
        List<MerchantData.Merchant> merchants = MerchantData.parseFromResponse(
                parameters("ERRORS", "", "MERCHANT_DATA", xml)).getMerchantList();

        assertEquals(2, merchants.size());
        MerchantData.Merchant first = merchants.get(0);
        assertEquals("Shop", first.getName());
        assertEquals("1001", first.getNumber());
        assertEquals("5999", first.getCategoryCode());
        // Three CardScheme ids yield a list of two constants, in document order.
        assertEquals(Arrays.asList(CardSchemeId.Visa, CardSchemeId.Interac), first.getCardSchemes());
        assertEquals(Arrays.asList(TransactionTypeId.Authorization, TransactionTypeId.DeferredAuth), first.getTransactionTypes());
        MerchantData.Currency currency = first.getCurrencies().get(0);
        // Joins all four currency attributes into one string, so a single assertion checks each of
        // them.
        assertEquals("$ 840 USD 2", currency.getSymbol() + " " + currency.getNumericCode() + " "
                + currency.getCharCode() + " " + currency.getExponent());
        assertEquals("Cafe", merchants.get(1).getName());
        assertEquals("5812", merchants.get(1).getCategoryCode());
    }

    @Test
    public void job12CardStatus() {
        String device = "<DeviceCardStatus><PaymentDeviceModel>%s</PaymentDeviceModel><PaymentDeviceId>%s</PaymentDeviceId>"
                + "<CardInsertionStatus>%s</CardInsertionStatus></DeviceCardStatus>";
        String xml = "<ArrayOfDeviceCardStatus>" + String.format(device, "M1", "11", "Inserted")
                + String.format(device, "M2", "22", "NotInserted") + "</ArrayOfDeviceCardStatus>";
        // Only CARD_STATUS parameters are read, so OTHER is ignored even though it holds valid
        // XML.
        List<CardStatus.DeviceCardStatus> devices = CardStatus.ParseFromResponse(
                parameters("CARD_STATUS", xml, "OTHER", "<x/>")).getDeviceCardStatusList();

        assertEquals(2, devices.size());
        assertEquals("M1", devices.get(0).getPaymentDeviceModel());
        assertEquals("11", devices.get(0).getPaymentDeviceId());
        assertEquals("Inserted", devices.get(0).getCardInsertionStatus());
        assertEquals("22", devices.get(1).getPaymentDeviceId());
        assertEquals("NotInserted", devices.get(1).getCardInsertionStatus());
    }

    @Test
    public void cardStatusSkipsOtherRootsAndKeepsEarlierDevicesOnBadXml() {
        String device = "<DeviceCardStatus><PaymentDeviceId>%s</PaymentDeviceId></DeviceCardStatus>";
        List<CardStatus.DeviceCardStatus> devices = CardStatus.ParseFromResponse(parameters(
                "CARD_STATUS", "<Other>" + String.format(device, "1") + "</Other>",
                "CARD_STATUS", "<arrayofdevicecardstatus>" + String.format(device, "2") + "</arrayofdevicecardstatus>",
                "CARD_STATUS", "<ArrayOfDeviceCardStatus>")).getDeviceCardStatusList();

        assertEquals(1, devices.size());
        assertEquals("2", devices.get(0).getPaymentDeviceId());
    }

    /**
     * %1$s reuses the first argument, so id "A" gives Value "vA" and Label "lA". The plain %s
     * markers take the id, item type and priority in that order.
     */
    private static final String RECEIPT_ENTRY = "<ReceiptEntry><ReceiptEntryId>%s</ReceiptEntryId><Value>v%1$s</Value>"
            + "<Label>l%1$s</Label><ReceiptItemType>%s</ReceiptItemType><Priority>%s</Priority></ReceiptEntry>";

    @Test
    public void job13Receipt() {
        // Priorities 3, 1 and 2 must come back sorted ascending: B (1), C (2), A (3).
        String xml = "<Receipt>" + String.format(RECEIPT_ENTRY, "A", "Mandatory", "3")
                + String.format(RECEIPT_ENTRY, "B", "Optional", "1")
                + String.format(RECEIPT_ENTRY, "C", "MandatoryCardHolder", "2") + "</Receipt>";
        List<ReceiptData.ReceiptEntry> entries = ReceiptData.getReceiptDataFromXml(xml).getReceiptItems();

        assertEquals(3, entries.size());
        assertEquals("B", entries.get(0).getEntryId());
        assertEquals("vB", entries.get(0).getValue());
        assertEquals("lB", entries.get(0).getLabel());
        assertEquals(ReceiptItemType.Optional, entries.get(0).getItemType());
        assertEquals(ReceiptItemType.MandatoryCardHolder, entries.get(1).getItemType());
        assertEquals(ReceiptItemType.Mandatory, entries.get(2).getItemType());
        assertEquals(3, entries.get(2).getPriority());
    }

    @Test
    public void receiptKeepsDocumentOrderForEqualPrioritiesAndUnknownTypesAreNull() {
        // B's priority -1 sorts first. A and C share priority 5 and must keep document order. The
        // lowercase "mandatory" must give a null type, so type names are matched exactly. The
        // unclosed "<Receipt>" must give an empty list rather than an exception.
        String xml = "<Receipt>" + String.format(RECEIPT_ENTRY, "A", "Debug", "5")
                + String.format(RECEIPT_ENTRY, "B", "mandatory", "-1")
                + String.format(RECEIPT_ENTRY, "C", "Optional", "5") + "</Receipt>";
        List<ReceiptData.ReceiptEntry> entries = ReceiptData.getReceiptDataFromXml(xml).getReceiptItems();

        assertEquals("B", entries.get(0).getEntryId());
        assertNull(entries.get(0).getItemType());
        assertEquals("A", entries.get(1).getEntryId());
        assertEquals("C", entries.get(2).getEntryId());
        assertTrue(ReceiptData.getReceiptDataFromXml("<Receipt>").getReceiptItems().isEmpty());
    }

    @Test
    public void job14CardHashes() {
        // Source and Scope are read from element text and must map to constants of the same name.
        List<CardHash> hashes = CardHash.parseCardHashFromXml("<CardHashCollection>"
                + "<CardHash><Source>Pan</Source><Scope>Merchant</Scope><Value>ab12</Value></CardHash>"
                + "<CardHash><Source>Unknown</Source><Scope>TerminalGroup</Scope><Value>cd34</Value></CardHash>"
                + "</CardHashCollection>");

        assertEquals(2, hashes.size());
        assertEquals(Source.Pan, hashes.get(0).getSource());
        assertEquals(Scope.Merchant, hashes.get(0).getScope());
        assertEquals("ab12", hashes.get(0).getValue());
        assertEquals(Source.Unknown, hashes.get(1).getSource());
        assertEquals(Scope.TerminalGroup, hashes.get(1).getScope());
        assertEquals("cd34", hashes.get(1).getValue());
    }

    @Test
    public void cardHashGivesEmptyListForNoXmlAndNullForMalformedXml() {
        assertEquals(Collections.emptyList(), CardHash.parseCardHashFromXml(""));
        assertEquals(Collections.emptyList(), CardHash.parseCardHashFromXml(null));
        assertNull(CardHash.parseCardHashFromXml("<CardHashCollection><CardHash>"));
    }

    /**
     * Builds one queue element with its four counters, in the order Count, Processed,
     * FailedToProcess, MovedToFailed.
     */
    private static String counts(String name, int count, int processed, int failed, int moved) {
        return "<" + name + "><Count>" + count + "</Count><Processed>" + processed + "</Processed><FailedToProcess>"
                + failed + "</FailedToProcess><MovedToFailed>" + moved + "</MovedToFailed></" + name + ">";
    }

    /**
     * Pending holds three kinds of request, but Failed holds only two. The missing
     * DebitConfirmRequests under Failed must read as a count of 0.
     */
    private static final String QUEUE_REPORT = "<RequestQueueReport><Pending>"
            + counts("DebitRequests", 3, 2, 1, 1) + counts("CreditConfirmRequests", 4, 4, 0, 0)
            + counts("DebitConfirmRequests", 5, 3, 2, 2) + "</Pending><Failed>"
            + counts("DebitRequests", 7, 6, 1, 0) + counts("CreditConfirmRequests", 8, 8, 0, 0)
            + "</Failed></RequestQueueReport>";

    @Test
    public void job15RequestQueueReport() {
        // With type PendingAndFailed both queues are read. ERRORS comes back as an object whose
        // getValue gives "QueueBusy".
        RequestQueueRunCompletedObject report = RequestQueueRunCompletedObject.parseFromResponse(parameters(
                "REQUEST_QUEUE_TYPE", "PendingAndFailed", "ERRORS", "QueueBusy", "REQUEST_QUEUE_REPORT", QUEUE_REPORT));

        assertEquals(RequestQueueTypes.PendingAndFailed, report.getRequestQueueType());
        assertEquals("QueueBusy", report.getErrors().getValue());
        RequestQueueRunCompletedObject.RequestQueueReport.PendingQueue pending = report.getRequestQueueReport().getPendingQueue();
        assertEquals(3, pending.getDebit().getCount());
        assertEquals(1, pending.getDebit().getMovedToFailed());
        assertEquals(4, pending.getCreditConfirm().getProcessed());
        assertEquals(2, pending.getDebitConfirm().getFailedToProcess());
        RequestQueueRunCompletedObject.RequestQueueReport.FailedQueue failed = report.getRequestQueueReport().getFailedQueue();
        assertEquals(7, failed.getDebit().getCount());
        assertEquals(8, failed.getCreditConfirm().getProcessed());
        assertEquals(0, failed.getDebitConfirm().getCount());
    }

    @Test
    public void requestQueueReportReadsOnlyTheQueuesItsTypeNames() {
        RequestQueueRunCompletedObject report = RequestQueueRunCompletedObject.parseFromResponse(parameters(
                "REQUEST_QUEUE_TYPE", "Failed", "REQUEST_QUEUE_REPORT", QUEUE_REPORT));

        assertNull(report.getErrors());
        assertNull(report.getRequestQueueReport().getPendingQueue());
        assertEquals(6, report.getRequestQueueReport().getFailedQueue().getDebit().getProcessed());
    }
}
