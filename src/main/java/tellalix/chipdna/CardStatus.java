/*
 * Turns card-status XML carried in response parameters into a list of per-device records, each
 * holding a payment device model, a device id and a card insertion status. ParseFromResponse scans
 * the parameters and parses each value keyed CardStatus as an XML document. For each
 * DeviceCardStatus element it fills one inner DeviceCardStatus through its setters, reading the
 * child text with the private getValue helper. Each record belongs to the CardStatus that owns the
 * list, and toString renders the whole list.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CardStatus {
    private final static String ARRAY_OF_DEVICE_CARD_STATUS   = "ArrayOfDeviceCardStatus";
    private final static String DEVICE_CARD_STATUS            = "DeviceCardStatus";
    private final static String PAYMENT_DEVICE_MODEL          = "PaymentDeviceModel";
    private final static String PAYMENT_DEVICE_ID             = "PaymentDeviceId";
    private final static String CARD_INSERTION_STATUS         = "CardInsertionStatus";
    
    /**
     * Inner non-static class, so each instance is tied to an enclosing CardStatus and is created
     * with cs.new. Its three fields start null and hold whatever text the parser found, or an
     * empty string when an element was missing.
     */
    public class DeviceCardStatus {
        private String PaymentDeviceModel = null;
        public String getPaymentDeviceModel() {
            return PaymentDeviceModel;
        }

        public void setPaymentDeviceModel(String paymentDeviceModel) {
            this.PaymentDeviceModel = paymentDeviceModel;
        }
        private String PaymentDeviceId = null;
        public String getPaymentDeviceId() {
            return PaymentDeviceId;
        }
        
        
        public void setPaymentDeviceId(String paymentDeviceId) {
            this.PaymentDeviceId = paymentDeviceId;
        }

        private String CardInsertionStatus = null;
        public String getCardInsertionStatus() {
            return CardInsertionStatus;
        }

        public void setCardInsertionStatus(String cardInsertionStatus) {
            this.CardInsertionStatus = cardInsertionStatus;
        }
        
        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            // The trailing %n puts each record on its own line when CardStatus.toString joins them
            // together.
            sb.append(String.format("PaymentDeviceModel %1$s, PaymentDeviceId %2$s, CardInsertionStatus %3$s %n",this.PaymentDeviceModel,this.PaymentDeviceId,this.CardInsertionStatus));
            return sb.toString();
        }
     
    }
       
    //<editor-fold defaultstate="collapsed" desc="Fields">
    private List<DeviceCardStatus> deviceCardStatusList = null;
    //</editor-fold>

      
    //<editor-fold defaultstate="collapsed" desc="Public methods">
    public List<DeviceCardStatus> getDeviceCardStatusList()
    {
        // Returns the live list rather than a copy, so changes the caller makes show up in this
        // object.
        return this.deviceCardStatusList;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Serialization">
    public static CardStatus ParseFromResponse(List<Parameter> parameters)
    {
        CardStatus cs = null;
        try
        {
             cs = new CardStatus();
             // The list exists before parsing starts, so the returned object is never null here. A
             // failure part-way through leaves the records parsed up to that point.
             cs.deviceCardStatusList = new ArrayList<>();
         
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
                      
            // Every parameter keyed CardStatus is parsed with the same builder and adds to one
            // shared list; parameters with other keys are skipped.
            for (Parameter p : parameters)
            {
                if (p.getKey().equals(ParameterKeys.CardStatus))
                {
                    Document doc = db.parse(new InputSource(new StringReader(p.getValue())));

                    Node foundNode = doc.getDocumentElement();
                                        
                    // The root name is compared ignoring case. A document with any other root adds
                    // nothing and raises no error.
                    if ((foundNode.getNodeType() == Node.ELEMENT_NODE)
                        && (foundNode.getNodeName().equalsIgnoreCase(CardStatus.ARRAY_OF_DEVICE_CARD_STATUS)))
                    {
                        
                        // inspect array groupings
                        NodeList nodes = doc.getElementsByTagName(CardStatus.DEVICE_CARD_STATUS);
                        // getElementsByTagName matches descendants at any depth, in document
                        // order, and its name match is case-sensitive.
                        for (int itemIdx = 0; itemIdx < nodes.getLength(); itemIdx++)
                        {
                            Node node = nodes.item(itemIdx);
                            if (node.getNodeType() == Node.ELEMENT_NODE) 
                            {
                                Element sItem = (Element) node;
                                DeviceCardStatus dcs = cs.new DeviceCardStatus();
                                dcs.setPaymentDeviceModel(getValue(CardStatus.PAYMENT_DEVICE_MODEL, sItem));
                                dcs.setPaymentDeviceId(getValue(CardStatus.PAYMENT_DEVICE_ID,sItem));
                                dcs.setCardInsertionStatus(getValue(CardStatus.CARD_INSERTION_STATUS,sItem));
                      
                                cs.deviceCardStatusList.add(dcs);
                            }
                        }

                    }
                }
            }    
        }
        catch (IOException ex)
        {
            // Each parse failure is logged at SEVERE under the ChipDnaStatus logger name and then
            // swallowed, so control falls through to return the partly filled object.
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (SAXException ex)
        {
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (ParserConfigurationException ex)
        {
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        }

        return cs;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceCardStatusList:");
        if (this.deviceCardStatusList != null)
            for (DeviceCardStatus cs : this.deviceCardStatusList)
                sb.append(cs.toString());
        return sb.toString();
    }

    
    private static String getValue(String tag, Element element)
    {
        try
        {
            // Takes the first element with the tag and returns the value of its first child, so
            // <PaymentDeviceId>A1</PaymentDeviceId> gives A1. When the tag is absent or the
            // element has no children, item(0) yields null and the next call throws, which the
            // catch turns into an empty string.
            return element.getElementsByTagName(tag).item(0).getChildNodes().item(0).getNodeValue();
        }
        catch(NullPointerException ex)
        {
            return "";
        }
    }
    //</editor-fold>
}
