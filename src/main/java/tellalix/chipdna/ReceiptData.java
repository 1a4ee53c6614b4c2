/*
 * Turns receipt XML into receipt entries that can be read back ordered by priority.
 * getReceiptDataFromXml parses the string into a DOM document and passes it to createEntries.
 * createEntries reads five child values from each ReceiptEntry element through getValue and
 * appends one ReceiptEntry per element to the shared list. getReceiptItems sorts that same list in
 * place on each call and returns it, so callers see and can change the stored entries.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

public class ReceiptData {

    private static final String TAG_NAME = "ReceiptEntry";
    private List<ReceiptEntry> entryList = null;

    private ReceiptData() {
        entryList = new ArrayList<>();
    }

    /**
     * Returns the object even when an IO, SAX or parser configuration error occurs: the error is
     * logged and the list stays empty, because parsing fails before createEntries runs. Runtime
     * exceptions, such as one from a non-numeric Priority, are not caught and leave this method.
     */
    public static ReceiptData getReceiptDataFromXml(String xml) {
        ReceiptData data = null;
        try {
            data = new ReceiptData();

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Receipt XML never needs external entities
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // The parser does not support these features; keep its defaults
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(xml)));

            createEntries(doc, data);
        } catch (IOException ex) {
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(ChipDnaStatus.class.getName()).log(Level.SEVERE, null, ex);
        }

        return data;
    }

    private static void createEntries(Document doc, ReceiptData receiptData) {
        // Searches the whole document, so ReceiptEntry elements at any depth are collected, in
        // document order.
        NodeList nodeList = doc.getElementsByTagName(TAG_NAME);
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) node;

                String id = getValue(ReceiptEntry.RECEIPT_ENTRY_ID, element);
                String value = getValue(ReceiptEntry.VALUE, element);
                String label = getValue(ReceiptEntry.LABEL, element);
                String type = getValue(ReceiptEntry.RECEIPT_ITEM_TYPE, element);
                // Priority stays text here and the ReceiptEntry constructor parses it, so an empty
                // or non-numeric value throws NumberFormatException.
                String priority = getValue(ReceiptEntry.PRIORITY, element);

                // ReceiptEntry is an inner class, so each entry is created with receiptData as its
                // enclosing instance.
                receiptData.entryList.add(receiptData.new ReceiptEntry(id, value, label, type, priority));
            }
        }
    }

    /**
     * Sorts before each return. The result is the live internal list, not a copy, so changes made
     * to it carry into later calls.
     */
    public List<ReceiptEntry> getReceiptItems() {
        sortPriority();
        return entryList;
    }

    /**
     * Returns the text of the first child of the first descendant named tag. It returns an empty
     * string when tag or element is null, when no such descendant exists (the chained item(0) call
     * then throws the caught NullPointerException), or when that descendant has no children. For
     * <Label>Total</Label> this gives "Total"; for <Label/> it gives "".
     */
    private static String getValue(String tag, Element element) {
        try {
            if ((tag == null) || (element == null)) {
                return "";
            }

            NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
            Node node = nodes.item(0);
            if (node == null) {
                return "";
            }

            return node.getNodeValue();
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * Ascending by priority. Collections.sort is stable, so entries with equal priority keep their
     * document order: priorities 3, 1, 3 become 1, 3, 3, with the two 3s in their original order.
     */
    private void sortPriority() {
        Collections.sort(entryList, new Comparator<ReceiptEntry>() {
            @Override
            public int compare(ReceiptEntry o1, ReceiptEntry o2) {
                if (o1.priority > o2.priority) {
                    return 1;
                } else if (o1.priority < o2.priority) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public class ReceiptEntry {

        public static final String RECEIPT_ENTRY_ID = "ReceiptEntryId";
        public static final String VALUE = "Value";
        public static final String LABEL = "Label";
        public static final String RECEIPT_ITEM_TYPE = "ReceiptItemType";
        public static final String PRIORITY = "Priority";

        private final String receiptEntryId;
        private String value;
        private final String label;
        private final String receiptItemType;
        private final int priority;

        public ReceiptEntry(String receiptEntryId, String value, String label, String receiptItemType, String priority) {
            this.receiptEntryId = receiptEntryId;
            this.value = value;
            this.label = label;
            this.receiptItemType = receiptItemType;
            this.priority = Integer.parseInt(priority);
        }

        public String getEntryId() {
            return receiptEntryId;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public ReceiptItemType getItemType() {
            return Utils.getEnumFromString(ReceiptItemType.class, receiptItemType);
        }

        public int getPriority() {
            return priority;
        }

        /**
         * For modifying a value.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }
}
