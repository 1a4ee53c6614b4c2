/*
 * Builds a readable result of a request queue run from a list of response parameters.
 * parseFromResponse takes the queue type and the optional Errors parameter from the list. It then
 * parses the RequestQueueReport parameter as XML and lets RequestQueueReport fill a pending
 * section, a failed section or both, depending on that type. Each section reads the first Pending
 * or Failed element and, for debit, credit confirm and debit confirm requests, copies integer
 * counts from the matching child element. The toString methods nest, each adding its own banner
 * lines, so the whole result prints as one text block.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RequestQueueRunCompletedObject {

    /**
     * parseFromResponse overwrites this, so the default only remains on an object constructed
     * directly.
     */
    private RequestQueueTypes requestQueueType = RequestQueueTypes.Pending;
    /**
     * Stays null when the response carries no Errors parameter, and toString then omits the Errors
     * line.
     */
    private Parameter errors = null;
    private final RequestQueueReport requestQueueReport = new RequestQueueReport();
    /**
     * Platform line separator, used by every toString in this file, including those of the nested
     * classes.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    public static RequestQueueRunCompletedObject parseFromResponse(List<Parameter> responseParas) {
        RequestQueueRunCompletedObject completedObject = new RequestQueueRunCompletedObject();
        // valueOf matches the constant names exactly, which here equal their text. An unknown type
        // therefore throws IllegalArgumentException and an absent one (null) throws
        // NullPointerException; neither is caught.
        completedObject.requestQueueType = RequestQueueTypes.valueOf(getParameterValue(responseParas, ParameterKeys.RequestQueueType));
        Parameter errorParam = getParameter(responseParas, ParameterKeys.Errors);
        if (errorParam != null) {
            completedObject.errors = errorParam;
        }

        // The type is passed on so that deserialize builds only the sections that this run
        // covered.
        parseRequestQueueReport(completedObject, getParameterValue(responseParas, ParameterKeys.RequestQueueReport), completedObject.requestQueueType);

        return completedObject;
    }

    public RequestQueueReport getRequestQueueReport() {
        return requestQueueReport;
    }

    public Parameter getErrors() {
        return errors;
    }

    public RequestQueueTypes getRequestQueueType() {
        return requestQueueType;
    }

    /**
     * A parse failure is logged at SEVERE and leaves both report sections null, so the report then
     * adds nothing to toString.
     */
    private static void parseRequestQueueReport(RequestQueueRunCompletedObject completedObject, String requestQueueReportString, RequestQueueTypes requestQueueType) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        Document requestQueueReportXml = null;

        try {
            // The report XML never needs external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // The parser does not support these features; keep its defaults
            }
            db = dbf.newDocumentBuilder();
            requestQueueReportXml = db.parse(new InputSource(new StringReader(requestQueueReportString)));

            completedObject.requestQueueReport.deserialize(requestQueueReportXml, requestQueueType);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(RequestQueueReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(RequestQueueReport.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(RequestQueueReport.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Linear scan. With duplicate keys the first match wins, and null means no parameter has that
     * key.
     */
    private static Parameter getParameter(List<Parameter> parameters, String key) {
        for (Parameter parameter : parameters) {
            if (key.equals(parameter.getKey())) {
                return parameter;
            }
        }
        return null;
    }

    /**
     * Returns null both when the key is absent and when the parameter's value is null, so callers
     * cannot tell the two cases apart.
     */
    private static String getParameterValue(List<Parameter> parameters, String key) {
        Parameter parameter = getParameter(parameters, key);
        return (parameter != null) ? parameter.getValue() : null;
    }

    @Override
    public String toString() {
        StringBuilder contents = new StringBuilder();

        // The output starts with a banner line and then a blank line before the queue type,
        // followed by an optional Errors line and the report text.
        contents.append("-------------------- ").append("Request Queue Event").append(" --------------------").append(lineSeparator);
        contents.append(lineSeparator).append("Queue Type: ").append(getRequestQueueType()).append(lineSeparator);

        Parameter errorParameter = getErrors();
        if (errorParameter != null) {
            contents.append("Errors: ").append(errorParameter.getValue()).append(lineSeparator);
        }

        contents.append(requestQueueReport);

        return contents.toString();
    }

    /**
     * Holds at most one pending and one failed section; either stays null when the run type did
     * not include it.
     */
    public static class RequestQueueReport {

        private PendingQueue pendingQueue = null;
        private FailedQueue failedQueue = null;

        public PendingQueue getPendingQueue() {
            return pendingQueue;
        }

        public FailedQueue getFailedQueue() {
            return failedQueue;
        }

        public void deserialize(Document requestQueueXml, RequestQueueTypes queueType) {
            // PendingAndFailed appears in both lists, so it fills both sections from the same
            // document; Pending and Failed each fill one section.
            if (Arrays.asList(new RequestQueueTypes[]{RequestQueueTypes.Pending, RequestQueueTypes.PendingAndFailed}).contains(queueType)) {
                pendingQueue = new PendingQueue();
                pendingQueue.deserialize(requestQueueXml);
            }

            if (Arrays.asList(new RequestQueueTypes[]{RequestQueueTypes.Failed, RequestQueueTypes.PendingAndFailed}).contains(queueType)) {
                failedQueue = new FailedQueue();
                failedQueue.deserialize(requestQueueXml);
            }
        }

        @Override
        public String toString() {
            StringBuilder contents = new StringBuilder();
            if (pendingQueue != null) {
                contents.append(pendingQueue);
            }

            if (failedQueue != null) {
                contents.append(failedQueue);
            }

            return contents.toString();
        }

        /**
         * Maps each child by node name. A later child with the same name replaces an earlier one,
         * so the last duplicate wins, and all text nodes share the name #text.
         */
        private static HashMap<String,Node> convertToNodeList(NodeList nodes) {
            HashMap<String,Node> nodeMap = new HashMap<String,Node>();
            for (int i = 0; i < nodes.getLength(); i++) {
                nodeMap.put(nodes.item(i).getNodeName(), nodes.item(i));
            }

            return nodeMap;
        }

        /**
         * Finds the first direct child named propertyName and parses its whole text content, so
         * surrounding whitespace or a non-number throws NumberFormatException. A missing child
         * gives 0.
         */
        private static int getRequestQueuePropertyNodeValue(Node node, String propertyName) {
            NodeList childNodes = node.getChildNodes();
            for (int index = 0; index < childNodes.getLength(); index++) {
                Node childNode = childNodes.item(index);
                if (childNode.getNodeName().equals(propertyName)) {
                    return Integer.parseInt(childNode.getTextContent());
                }
            }

            return 0;
        }

        /**
         * Adds the MovedToFailed count to the three counts it inherits.
         */
        public static class PendingQueueRequestResponse extends FailedQueueRequestResponse {
            private int movedToFailed = 0;

            public int getMovedToFailed() {
                return movedToFailed;
            }

            @Override
            public void deserialize(Node nodes, String nodeName) {
                // The parent fills Count, Processed and FailedToProcess first; this method then
                // looks up the same child element again to read MovedToFailed.
                super.deserialize(nodes, nodeName);
                NodeList requestResponseNodeList = nodes.getChildNodes();
                HashMap<String, Node> requestResponseNodes = convertToNodeList(requestResponseNodeList);
                Node requestQueue = requestResponseNodes.get(nodeName);
                // A missing child leaves movedToFailed unchanged, which is 0 on a fresh object.
                if (requestQueue == null) {
                    return;
                }
                movedToFailed = getRequestQueuePropertyNodeValue(requestQueue, "MovedToFailed");
            }

            @Override
            public String toString() {
                return super.toString() +
                        "Moved to failed: " + movedToFailed + lineSeparator;
            }
        }

        /**
         * Counts for one request kind. Each stays 0 when its own child element, or the whole
         * request element, is absent.
         */
        public static class FailedQueueRequestResponse {
            private int count = 0;
            private int processed = 0;
            private int failedToProcess = 0;

            public int getCount() {
                return count;
            }

            public int getProcessed() {
                return processed;
            }

            public int getFailedToProcess() {
                return failedToProcess;
            }

            /**
             * nodes is the queue element and nodeName names the request element under it. Given a
             * child
             * <DebitRequests><Count>5</Count><Processed>4</Processed><FailedToProcess>1</FailedToProcess></DebitRequests>,
             * count becomes 5, processed 4 and failedToProcess 1.
             */
            public void deserialize(Node nodes, String nodeName) {
                NodeList requestResponseNodeList = nodes.getChildNodes();
                HashMap<String, Node> requestResponseNodes = convertToNodeList(requestResponseNodeList);
                Node requestQueue = requestResponseNodes.get(nodeName);
                if (requestQueue == null) {
                    return;
                }

                count = getRequestQueuePropertyNodeValue(requestQueue, "Count");
                processed = getRequestQueuePropertyNodeValue(requestQueue, "Processed");
                failedToProcess = getRequestQueuePropertyNodeValue(requestQueue, "FailedToProcess");
            }

            @Override
            public String toString() {
                StringBuilder contents = new StringBuilder();

                contents.append("Count: ").append(count).append(lineSeparator);
                contents.append("Processed: ").append(processed).append(lineSeparator);
                contents.append("Failed to process: ").append(failedToProcess).append(lineSeparator);

                return contents.toString();
            }
        }

        /**
         * Failed section; unlike PendingQueue, its entries carry no MovedToFailed count.
         */
        public static class FailedQueue {

            private final FailedQueueRequestResponse debitConfirm = new FailedQueueRequestResponse();
            private final FailedQueueRequestResponse creditConfirm = new FailedQueueRequestResponse();
            private final FailedQueueRequestResponse debit = new FailedQueueRequestResponse();

            public FailedQueueRequestResponse getDebitConfirm() {
                return debitConfirm;
            }

            public FailedQueueRequestResponse getCreditConfirm() {
                return creditConfirm;
            }

            public FailedQueueRequestResponse getDebit() {
                return debit;
            }

            public void deserialize(Document requestQueueXml) {
                // Searches the whole document and uses only the first Failed element in document
                // order.
                NodeList failedQueueNodeList = requestQueueXml.getElementsByTagName("Failed");
                // Without a Failed element, a warning is logged and all three entries keep zero
                // counts.
                if (failedQueueNodeList.getLength() <= 0) {
                    Logger.getLogger(RequestQueueReport.class.getName()).log(Level.WARNING, String.format("Error reading the request queue XML. %s node not found", "Failed"));
                    return;
                }

                Node requestQueue = failedQueueNodeList.item(0);
                // Each call reads its own child element, so the order of these calls does not
                // affect the results.
                debit.deserialize(requestQueue, "DebitRequests");
                creditConfirm.deserialize(requestQueue, "CreditConfirmRequests");
                debitConfirm.deserialize(requestQueue, "DebitConfirmRequests");
            }

            @Override
            public String toString() {
                StringBuilder contents = new StringBuilder();

                // Prints debit confirm, then credit confirm, then debit, which is the reverse of
                // the order in which deserialize reads them.
                contents.append(lineSeparator).append("---------- ").append("Failed Queue").append(" ----------").append(lineSeparator);
                contents.append(lineSeparator).append("---------- ").append("Debit Confirm").append(" ----------").append(lineSeparator);
                contents.append(debitConfirm);
                contents.append(lineSeparator).append("---------- ").append("Credit Confirm").append(" ----------").append(lineSeparator);
                contents.append(creditConfirm);
                contents.append(lineSeparator).append("---------- ").append("Debit").append(" ----------").append(lineSeparator);
                contents.append(debit);

                return contents.toString();
            }
        }

        /**
         * Pending section; it has the same layout as FailedQueue, but its entries also carry
         * MovedToFailed.
         */
        public static class PendingQueue {

            private final PendingQueueRequestResponse debitConfirm = new PendingQueueRequestResponse();
            private final PendingQueueRequestResponse creditConfirm = new PendingQueueRequestResponse();
            private final PendingQueueRequestResponse debit = new PendingQueueRequestResponse();

            public PendingQueueRequestResponse getDebitConfirm() {
                return debitConfirm;
            }

            public PendingQueueRequestResponse getCreditConfirm() {
                return creditConfirm;
            }

            public PendingQueueRequestResponse getDebit() {
                return debit;
            }

            @Override
            public String toString() {
                StringBuilder contents = new StringBuilder();

                contents.append(lineSeparator).append("---------- ").append("Pending Queue").append(" ----------").append(lineSeparator);
                contents.append(lineSeparator).append("---------- ").append("Debit Confirm").append(" ----------").append(lineSeparator);
                contents.append(debitConfirm);
                contents.append(lineSeparator).append("---------- ").append("Credit Confirm").append(" ----------").append(lineSeparator);
                contents.append(creditConfirm);
                contents.append(lineSeparator).append("---------- ").append("Debit").append(" ----------").append(lineSeparator);
                contents.append(debit);

                return contents.toString();
            }

            public void deserialize(Document requestQueueXml) {
                // As in FailedQueue, only the first Pending element anywhere in the document is
                // read. Without one, a warning is logged and the counts stay 0.
                NodeList pendingQueueNodeList = requestQueueXml.getElementsByTagName("Pending");
                if (pendingQueueNodeList.getLength() <= 0) {
                    Logger.getLogger(RequestQueueReport.class.getName()).log(Level.WARNING, String.format("Error reading the request queue XML. %s node not found", "Pending"));
                    return;
                }

                Node requestQueue = pendingQueueNodeList.item(0);
                debit.deserialize(requestQueue, "DebitRequests");
                creditConfirm.deserialize(requestQueue, "CreditConfirmRequests");
                debitConfirm.deserialize(requestQueue, "DebitConfirmRequests");
            }
        }
    }
}
