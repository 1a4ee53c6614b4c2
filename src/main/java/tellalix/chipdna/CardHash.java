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
 * CardHash class contains data about a card hash.
 * The getter methods of an CardHash instance can be used to inspect the card hash's source,
 * scope and value.
 */
public class CardHash {
    //<editor-fold defaultstate="collapsed" desc="Fields">
 
    private final Source source;
    private final Scope scope;
    private final String value;
    
    private final static String CARD_HASH_TAG           = "CardHash";
    private final static String SOURCE_TAG              = "Source";
    private final static String VALUE_TAG               = "Value";
    private final static String SCOPE_TAG               = "Scope";
    //</editor-fold>
       
    //<editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Creates a CardHash object.
     * @param source The source type of the card hash
     * @param scope The scope of the card hash
     * @param value The card hash value
     */
    public CardHash(Source source, Scope scope, String value)
    {
        this.source = source;
        this.scope = scope;
        this.value = value;            
    }
        
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters">
    
    /**
     * Source.
     * @return  This method returns the source type of the card hash.
     */
    public Source getSource()
    {
        return this.source;
    }      
    
    /**
     * Scope.
     * @return  This method returns the scope of the card hash.
     */
    public Scope getScope()
    {
        return this.scope;
    }   
    
    /**
     * Value.
     * @return  This method returns the value of the card hash.
     */
    public String getValue()
    {
        return this.value;
    }
    
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Serialization">
    
    public static List<CardHash> parseCardHashFromXml(String xml)
    {
        Document doc;
        
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Null or empty input gives an empty list, but unparsable XML gives null, so callers must
        // handle both results.
        if( xml == null || xml.isEmpty())
        {
            return new ArrayList<CardHash>();
        }
            
        try
        {
            // Reject DOCTYPE declarations to prevent external entity resolution
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException ex)
        {
            // Parser does not support the feature
        }
            
        try
        {
            DocumentBuilder db = documentBuilderFactory.newDocumentBuilder();
            doc = db.parse(new InputSource(new StringReader(xml)));
        }
        catch (IOException | SAXException | ParserConfigurationException ex)
        {                
            // Read, syntax and configuration failures all collapse to null, with no detail kept.
            return null;
        }
        
        return parseCardHash(doc);

    }
    
    private static List<CardHash> parseCardHash(Document doc)
    {
        List<CardHash> cardHashList = new ArrayList<>();
        Source source;
        Scope scope;
        String value;
        
        // The search covers descendants at any depth in document order, so CardHash elements
        // nested anywhere are collected.
        NodeList nodes = doc.getElementsByTagName(CardHash.CARD_HASH_TAG);

        for (int itemIdx = 0; itemIdx < nodes.getLength(); itemIdx++)
        {
            Node node = nodes.item(itemIdx);
            if (node.getNodeType() == Node.ELEMENT_NODE) 
            {
                Element sItem = (Element) node;
                // An unknown Source or Scope name makes valueOf throw. Nothing here catches it, so
                // one bad entry fails the whole call rather than being skipped.
                source = Source.valueOf(XmlUtility.getElementValue(CardHash.SOURCE_TAG,sItem));
                scope = Scope.valueOf(XmlUtility.getElementValue(CardHash.SCOPE_TAG,sItem));
                // The value text is stored as returned, with no check for empty or missing
                // content.
                value = XmlUtility.getElementValue(CardHash.VALUE_TAG,sItem);
                
                CardHash ch = new CardHash(source,scope,value);
                cardHashList.add(ch);
            }
        }

        return cardHashList;
    }
    
    //</editor-fold>
    
    @Override
    public String toString()
    {
        return String.format("Source: %1$s, Scope: %2$s, Value: %3$s", this.source, this.scope, this.value);
    }

}
