/*
 * Builds a list of merchant accounts from XML carried in response parameters: parseFromResponse
 * parses each MerchantData parameter into a DOM document, and parseMerchantData turns every
 * Merchant element into a Merchant holding its name, id, category code, card schemes, currencies
 * and transaction types. Numeric ids from the XML are mapped onto the CardSchemeId and
 * TransactionTypeId enums, and ids with no matching value are dropped. Merchants from every parsed
 * parameter accumulate in one list owned by the instance, and toString renders them as numbered
 * text blocks.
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
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MerchantData {

    private static final String CURRENCY_SYMBOL_ATTRIBUTE = "symbol";
    private static final String CURRENCY_EXPONENT_ATTRIBUTE = "exponent";
    private static final String CURRENCY_NUMERIC_CODE_ATTRIBUTE = "numeric-code";
    private static final String CURRENCY_CHAR_CODE_ATTRIBUTE = "char-code";
    private static final String CATEGORY_CODE_ATTRIBUTE = "mcc";
    private static final String ID_ATTRIBUTE = "id";
    private static final String NAME_TAG = "Name";
    private static final String CARD_SCHEMES_TAG = "CardSchemes";
    private static final String TRANSACTION_TYPES_TAG = "TransactionTypes";
    private static final String CURRENCIES_TAG = "Currencies";

    /**
     * Filled only by parseMerchantData and handed out directly by getMerchantList, so callers see,
     * and can change, this same list.
     */
    private List<Merchant> merchantList;

    public MerchantData() {
        merchantList = new ArrayList<Merchant>();
    }

    /**
     * Always returns a MerchantData: IO, XML and parser configuration errors are logged, and any
     * merchants parsed before the failure are kept in the result.
     */
    public static MerchantData parseFromResponse(List<Parameter> parameters) {

        MerchantData merchantData = new MerchantData();

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();    
            // Block external entities and DTDs where the parser supports it
            factory.setExpandEntityReferences(false);
            // Some parsers do not recognise this feature name; the exception is swallowed so that
            // parsing still goes ahead with only entity expansion turned off.
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            // One builder is reused for every parameter, since the parses run one after another.
            DocumentBuilder db = factory.newDocumentBuilder();
            for (Parameter parameter : parameters) {
                // Values equal to the literal text "null" are skipped before the key is checked,
                // so they never reach the parser.
                if (!parameter.getValue().equals("null")) {
                    // Several MerchantData parameters each add their merchants to the same list,
                    // in parameter order.
                    if (parameter.getKey().equals(ParameterKeys.MerchantData)) {
                        Document doc = db.parse(new InputSource(new StringReader(parameter.getValue())));
                        merchantData.parseMerchantData(doc);
                    }
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(MerchantData.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SAXException ex) {
            Logger.getLogger(MerchantData.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(MerchantData.class.getName()).log(Level.SEVERE, null, ex);
        }

        return merchantData;

    }

    public List<Merchant> getMerchantList() {
        return merchantList;
    }

    private void parseMerchantData(Document doc) {
        // Matches Merchant elements at any depth, in document order.
        NodeList nodes = doc.getElementsByTagName("Merchant");

        for (int i = 0; i < nodes.getLength(); i++) {
            Merchant merchant = new Merchant();
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element element = (Element) nodes.item(i);
                merchant.name = getNodeValue(element, NAME_TAG);
                merchant.number = getAttributeValue(element, ID_ATTRIBUTE);
                merchant.categoryCode = getAttributeValue(element, CATEGORY_CODE_ATTRIBUTE);
                merchant.cardSchemes = parseCardSchemes(element);
                merchant.currencies = parseCurrencies(element);
                merchant.transactionTypes = parseTransactionTypes(element);
            }
            // Added outside the element check, so one Merchant is appended for each matched node.
            merchantList.add(merchant);
        }
    }

    private List<CardSchemeId> parseCardSchemes(Element element) {
        List<CardSchemeId> schemes = new ArrayList<CardSchemeId>();

        // Walks the children of the first CardSchemes element under this merchant; a child whose
        // id attribute is missing (read as an empty string) or matches no enum value is left out.
        NodeList nodes = getSpecificNode(element, CARD_SCHEMES_TAG);

        for (int i = 0; i < nodes.getLength(); i++) {
            CardSchemeId scheme = getCardSchemeId(getAttributeValue(nodes.item(i), ID_ATTRIBUTE));
            if (scheme != null) {
                schemes.add(scheme);
            }
        }

        return schemes;
    }

    private List<Currency> parseCurrencies(Element element) {
        List<Currency> currencies = new ArrayList<Currency>();

        NodeList nodes = getSpecificNode(element, CURRENCIES_TAG);

        for (int i = 0; i < nodes.getLength(); i++) {
            // Attributes absent from the XML are stored as empty strings, not the constructor's
            // nulls.
            Currency currency = new Currency();
            currency.symbol = getAttributeValue(nodes.item(i), CURRENCY_SYMBOL_ATTRIBUTE);
            currency.numericCode = getAttributeValue(nodes.item(i), CURRENCY_NUMERIC_CODE_ATTRIBUTE);
            currency.charCode = getAttributeValue(nodes.item(i), CURRENCY_CHAR_CODE_ATTRIBUTE);
            currency.exponent = getAttributeValue(nodes.item(i), CURRENCY_EXPONENT_ATTRIBUTE);
            currencies.add(currency);
        }

        return currencies;
    }

    private List<TransactionTypeId> parseTransactionTypes(Element element) {
        List<TransactionTypeId> transactionTypes = new ArrayList<TransactionTypeId>();

        NodeList nodes = getSpecificNode(element, TRANSACTION_TYPES_TAG);

        for (int i = 0; i < nodes.getLength(); i++) {
            // Same filtering as for card schemes: only ids equal to some TransactionTypeId id are
            // kept.
            TransactionTypeId transactionType = getTransactionTypeId(getAttributeValue(nodes.item(i), ID_ATTRIBUTE));
            if (transactionType != null) {
                transactionTypes.add(transactionType);
            }
        }

        return transactionTypes;
    }

    private String getNodeValue(Element element, String endpoint) {
        // For <Name>Shop</Name> the first child is the text node, so the result is "Shop"; an
        // element with no children gives an empty string.
        NodeList nodes = getSpecificNode(element, endpoint);

        if (nodes != null && nodes.getLength() > 0) {
            return nodes.item(0).getNodeValue();
        }

        return "";
    }

    private String getAttributeValue(Node node, String endpoint) {
        return getAttributeValue(node.getAttributes(), endpoint);
    }


    /**
     * Compares the decimal text of each enum id with the given string, so "5" matches an id of 5
     * while "05" or " 5" match nothing and return null, as does a null argument.
     */
    public CardSchemeId getCardSchemeId(String id) {
        if (id != null) {
            CardSchemeId[] cardSchemeIds = CardSchemeId.values();
            for (int i = 0; i < cardSchemeIds.length; i++) {
                if (id.equals(Integer.toString(cardSchemeIds[i].getId()))) {
                    return cardSchemeIds[i];
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getCardSchemeId over the TransactionTypeId values; null when nothing matches.
     */
    public TransactionTypeId getTransactionTypeId(String id) {
        if (id != null) {
            TransactionTypeId[] transactionTypes = TransactionTypeId.values();
            for (int i = 0; i < transactionTypes.length; i++) {
                if (id.equals(Integer.toString(transactionTypes[i].getId()))) {
                    return transactionTypes[i];
                }
            }
        }
        return null;
    }


    private String getAttributeValue(NamedNodeMap node, String endpoint) {
        Node nameNode = node.getNamedItem(endpoint);
        // An attribute with an empty value has no text child in the DOM, so a missing attribute
        // and an empty one both come back as an empty string.
        if (nameNode != null && nameNode.hasChildNodes()) {
            return nameNode.getNodeValue();
        }

        return "";
    }

    // Expects only one element in the return value
    private NodeList getSpecificNode(Element element, String elementName) {
        // Precondition: the element must contain at least one tag of this name, because item(0) is
        // dereferenced directly; any later matches are ignored.
        return element.getElementsByTagName(elementName).item(0).getChildNodes();
    }

    @Override
    public String toString() {

        String NEW_LINE = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < merchantList.size(); i++) {
            Merchant merchant = merchantList.get(i);
            // Accounts are numbered from one, so the first merchant is headed "Merchant Data
            // Account 1".
            sb.append("---------- ").append("Merchant Data Account ").append(i + 1).append(" ------------ ").append(NEW_LINE);
            sb.append(merchant.toString());
        }

        return sb.toString();
    }

    /**
     * One currency entry of a merchant; all four values are the raw attribute text, so the
     * exponent is never converted to a number.
     */
    public class Currency {

        private String numericCode;
        private String symbol;
        private String charCode;
        private String exponent;

        public Currency() {
            numericCode = null;
            symbol = null;
            charCode = null;
            exponent = null;
        }

        public String getNumericCode() {
            return numericCode;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getCharCode() {
            return charCode;
        }

        public String getExponent() {
            return exponent;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append("Symbol: ").append(symbol).append(", ");
            sb.append("Numeric code: ").append(numericCode).append(", ");
            sb.append("Char code: ").append(charCode).append(", ");
            sb.append("Exponent: ").append(exponent);

            return sb.toString();
        }
    }

    /**
     * One merchant account; its fields stay null until parseMerchantData fills them, and the
     * getters return the stored lists themselves.
     */
    public class Merchant {

        private String name;
        private String categoryCode;
        private String number;
        private List<TransactionTypeId> transactionTypes;
        private List<Currency> currencies;
        private List<CardSchemeId> cardSchemes;

        public Merchant() {
            name = null;
            categoryCode = null;
            number = null;
            transactionTypes = null;
            currencies = null;
            cardSchemes = null;
        }

        public String getName() {
            return name;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getNumber() {
            return number;
        }

        public List<TransactionTypeId> getTransactionTypes() {
            return transactionTypes;
        }

        public List<Currency> getCurrencies() {
            return currencies;
        }

        public List<CardSchemeId> getCardSchemes() {
            return cardSchemes;
        }

        @Override
        public String toString() {
            String NEW_LINE = System.getProperty("line.separator");
            StringBuilder sb = new StringBuilder();

            sb.append(NEW_LINE);
            sb.append("Merchant name: ").append(name).append(NEW_LINE);
            sb.append("Merchant category code: ").append(categoryCode).append(NEW_LINE);
            sb.append("Merchant number: ").append(number).append(NEW_LINE);
            sb.append(NEW_LINE).append("---------- ").append("Card schemes enabled for this merchant").append(NEW_LINE);
            sb.append(NEW_LINE);
            // The lists are null on a Merchant that was never filled, in which case each section
            // prints only its heading.
            if (cardSchemes != null) {
                for (CardSchemeId cardScheme : cardSchemes) {
                    sb.append("Card scheme id: ").append(cardScheme.id).append(", ");
                    sb.append("label: ").append(cardScheme.name()).append(NEW_LINE);
                }
            }
            sb.append(NEW_LINE).append("---------- ").append("Currencies enabled for this merchant").append(NEW_LINE);
            sb.append(NEW_LINE);
            if (currencies != null) {
                for (Currency currency : currencies) {
                    sb.append(currency.toString()).append(NEW_LINE);
                }
            }
            sb.append(NEW_LINE).append("---------- ").append("Transaction types enabled for this merchant").append(NEW_LINE);
            sb.append(NEW_LINE);
            if (transactionTypes != null) {
                for (TransactionTypeId transactionType : transactionTypes) {
                    sb.append("Transaction type id: ").append(transactionType.id).append(", ");
                    sb.append("label: ").append(transactionType.name()).append(NEW_LINE);
                }
            }

            return sb.toString();
        }
    }
}
