package tellalix.chipdna;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Status information sent by the server. It reads the AVAILABILITY_ERROR_INFORMATION parameter of
 * a PaymentDeviceAvailabilityChange event.
 */
public class ChipDnaStatus {
    private final static String PAYMENT_DEVICE_AVAILABILITY_ERROR_INFORMATION = "PaymentDeviceAvailabilityErrorInformation";
    private final static String AVAILABILITY_ERROR                            = "AvailabilityError";
    private final static String IS_IMMEDIATE_ACTION                           = "IsImmediateAction";

    /**
     * One availability error of a payment device and whether it needs immediate action.
     */
    public static class PaymentDeviceAvailabilityErrorInformation {
        private final PaymentDeviceAvailabilityError availabilityError;
        private final boolean isImmediateAction;

        PaymentDeviceAvailabilityErrorInformation(PaymentDeviceAvailabilityError availabilityError, boolean isImmediateAction) {
            this.availabilityError = availabilityError;
            this.isImmediateAction = isImmediateAction;
        }

        public PaymentDeviceAvailabilityError getAvailabilityError() {
            return availabilityError;
        }

        public boolean getIsImmediateAction() {
            return isImmediateAction;
        }
    }

    /**
     * Returns one object per PaymentDeviceAvailabilityErrorInformation element, in document order.
     * Malformed XML, or an error name that PaymentDeviceAvailabilityError does not declare, throws.
     */
    public static List<PaymentDeviceAvailabilityErrorInformation> parseFromAvailabilityErrorInformation(String xml)
            throws ParserConfigurationException, SAXException, IOException
    {
        List<PaymentDeviceAvailabilityErrorInformation> list = new ArrayList<>();

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try
        {
            // Reject DOCTYPE declarations to prevent external entity resolution
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException ex)
        {
            // Parser does not support the feature
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(new InputSource(new StringReader(xml)));

        NodeList nodes = doc.getElementsByTagName(PAYMENT_DEVICE_AVAILABILITY_ERROR_INFORMATION);
        for (int itemIdx = 0; itemIdx < nodes.getLength(); itemIdx++)
        {
            Node node = nodes.item(itemIdx);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                Element sItem = (Element) node;
                list.add(new PaymentDeviceAvailabilityErrorInformation(
                        PaymentDeviceAvailabilityError.valueOf(XmlUtility.getElementValue(AVAILABILITY_ERROR, sItem)),
                        Boolean.parseBoolean(XmlUtility.getElementValue(IS_IMMEDIATE_ACTION, sItem))));
            }
        }

        return list;
    }
}
