/*
 * Builds and reads an XML message format in which a Message element carries type, clientId, name
 * and id attributes plus a Parameters list of named Parameter values, all wrapped in a versioned
 * ChipDna root. createXmlRequest turns one request into a bare Message fragment, addHeader merges
 * such fragments under one ChipDna root, and parseXmlRequest splits a received ChipDna document
 * back into one ResponseContainer per Message. Parser and serializer failures are rethrown as
 * ClientException, and the class keeps no state between calls.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class XmlUtility {

    private static final String CHIP_DNA_TAG = "ChipDna";
    private static final String MESSAGE_TAG = "Message";
    private static final String PARAMETERS_TAG = "Parameters";
    private static final String PARAMETER_TAG = "Parameter";
    private static final String DEFAULT_REQUEST_TYPE = "request";
    /**
     * Written as the ChipDna version attribute by addHeader.
     */
    private static final String VERSION_NO = "1.0.0";

    public static String createXmlRequest(String Name, String Terminal, String Id, ParameterSet parameters, String apiKey) throws ClientException 
    {
        // A null ParameterSet still yields an empty Parameters element rather than omitting it.
        List<Parameter> parameterList = parameters != null ? parameters.toList() : new ArrayList<>();

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;

        try {
            db = dbf.newDocumentBuilder();
            Document document = db.newDocument();
            Element root = document.createElement(MESSAGE_TAG);
            // The type attribute is always "request" here; parseXmlRequest reads it back as the
            // response type.
            root.setAttribute("type", DEFAULT_REQUEST_TYPE);
            root.setAttribute("clientId", Terminal);
            root.setAttribute("name", Name);
            root.setAttribute("id", Id);

            // The apikey attribute is left out entirely when no key is given, matching
            // parseXmlRequest, which reads it only if present.
            if(apiKey != null){
                root.setAttribute("apikey", apiKey);
            }

            document.appendChild(root);

            Element parametersElement = document.createElement(PARAMETERS_TAG);

            root.appendChild(parametersElement);

            for (Parameter p : parameterList) {

                Element parameterElement = document.createElement(PARAMETER_TAG);

                parameterElement.setAttribute("name", p.getKey());


                // An empty value gets an empty comment child so the element is written with
                // separate open and close tags, e.g. <Parameter name="x"><!----></Parameter>,
                // instead of a self-closing tag; parseXmlRequest reads that back as "" because
                // getTextContent ignores comments.
                if(p.getValue().equals("")){
                    parameterElement.appendChild(document.createComment(""));
                }
                else{
                    parameterElement.setTextContent(p.getValue());
                }

                parametersElement.appendChild(parameterElement);
            }

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // The result is a bare Message fragment with no XML prolog, ready to be passed to
            // addHeader.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.getBuffer().toString();

        } catch (ParserConfigurationException e) {
            throw new ClientException("XML Parsing Error");
        } catch (TransformerException e) {
            throw new ClientException("XML Parsing To String Error");
        }
    }

    public static String addHeader(List<String> xmlMessages) throws ClientException  {

        String finalXML = "";
        try {

            // An empty list yields an empty string, not an empty ChipDna element.
            if(xmlMessages.size() < 1){
                return finalXML;
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db;

            db = dbf.newDocumentBuilder();
            // One InputSource is reused for every message; setCharacterStream replaces its reader
            // on each pass.
            InputSource src = new InputSource();
            Document header = db.newDocument();
            Element root = header.createElement(CHIP_DNA_TAG);
            root.setAttribute("version", VERSION_NO);

            // Every Message element found in each input string is moved under the shared root in
            // list order, so two strings holding one Message each give a ChipDna root with two
            // Message children.
            for (String xml: xmlMessages) {

                src.setCharacterStream(new StringReader(xml));

                Document doc = db.parse(src);

                NodeList node = doc.getElementsByTagName(MESSAGE_TAG);


                for (int i = 0; i < node.getLength(); i++) {
                    // importNode makes a deep copy owned by the header document, since nodes
                    // parsed from another document cannot be appended directly.
                    Node n = header.importNode(node.item(i), true);
                    root.appendChild(n);
                }


            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            StringWriter writer = new StringWriter();
            // Only the root element is serialized; unlike createXmlRequest, the XML declaration is
            // not suppressed here.
            transformer.transform(new DOMSource(root), new StreamResult(writer));
            finalXML = writer.getBuffer().toString();

            return finalXML;

        } catch (ParserConfigurationException e) {
            throw new ClientException("XML Parsing Error");
        } catch (TransformerException e) {
            throw new ClientException("XML Parsing To String Error");
        } catch (SAXException e) {
            throw new ClientException("XML Utility --> Error Amending XML request");
        } catch (IOException e) {
            throw new ClientException("XML Utility --> Error reading XML request");
        }

    }


    public static List<ResponseContainer> parseXmlRequest(String x) throws ClientException{

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        List<ResponseContainer> responses = new ArrayList<>();

        // Do not resolve external entities or DTDs from received XML
        try {
            // If the parser rejects one of these features, the later setFeature calls in this
            // block are skipped and parsing goes ahead.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features
        }

        try {

            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            InputSource src = new InputSource(new StringReader(x));
            Document doc = dBuilder.parse(src);

            NodeList chipDnaNodes = doc.getElementsByTagName(CHIP_DNA_TAG);
            NodeList messageNodes = doc.getElementsByTagName(MESSAGE_TAG);
            NodeList parametersNodes = doc.getElementsByTagName(PARAMETERS_TAG);

            // A document without any ChipDna element yields an empty list, even if it contains
            // Message elements.
            if (chipDnaNodes.getLength() < 1) {
                return responses;
            }

            // One ResponseContainer is produced per Message element in document order.
            int responseCount = messageNodes.getLength();


            for (int i = 0; i < responseCount; i++) {

                ResponseContainer currResponse = new ResponseContainer();
                // Every response takes its version from the first ChipDna element in the document.
                Node chipDnaNode = chipDnaNodes.item(0);


                if (chipDnaNode.getNodeType() == Node.ELEMENT_NODE) {

                    Element chipDnaElement = (Element) chipDnaNode;
                    currResponse.setChipDnaVersion(chipDnaElement.getAttribute("version"));
                }

                if (i < messageNodes.getLength()) {
                    Node messageNode = messageNodes.item(i);



                    if (messageNode.getNodeType() == Node.ELEMENT_NODE) {

                        Element messageElement = (Element) messageNode;
                        // getAttribute returns "" for a missing attribute, so absent type,
                        // clientId, name or id become empty strings.
                        currResponse.setResponseType(messageElement.getAttribute("type"));
                        currResponse.setTerminalId(messageElement.getAttribute("clientId"));
                        currResponse.setResponseName(messageElement.getAttribute("name"));
                        currResponse.setId(messageElement.getAttribute("id"));
                        if(messageElement.hasAttribute("apikey")){
                            currResponse.setApiKey(messageElement.getAttribute("apikey"));
                        }
                    }

                }

                List<Parameter> parameters = new ArrayList<Parameter>();

                // Parameters elements are paired with Message elements by position: the i-th
                // Parameters in the document supplies the parameters of the i-th response.
                if (i < parametersNodes.getLength()) {

                    Node parametersNode = parametersNodes.item(i);
                    NodeList paramList = parametersNode.getChildNodes();

                    for(int j = 0; j < paramList.getLength(); j++){


                        Node parameterNode = paramList.item(j);


                        // Only direct element children count, so whitespace text and comments
                        // between Parameter elements are skipped.
                        if (parameterNode.getNodeType() == Node.ELEMENT_NODE) {

                            Element parameterElement = (Element) parameterNode;
                            // getTextContent joins all descendant text, so a value split across
                            // nested elements comes back as one string.
                            Parameter p = new Parameter(parameterElement.getAttribute("name"), parameterNode.getTextContent());
                            parameters.add(p);

                        }
                    }
                }

                // A response without a matching Parameters element still receives an empty
                // parameter list.
                currResponse.setResponse(parameters);

                responses.add(currResponse);


            }



        } catch (IOException e) {
            throw new ClientException("XML Parsing Error");
        } catch (SAXException e) {
            throw new ClientException("XML Parsing Error");
        } catch (ParserConfigurationException e) {
            throw new ClientException("XML Parsing Error");
        }

        return responses;

    }

    /**
     * Returns the value of the first child node of the first descendant named elem, so
     * <Amount>5</Amount> gives "5", while <Amount/> or a missing Amount hits a null and falls
     * through to "".
     */
    public static String getElementValue(String elem, Element input){

        try {
            // Only the first child node is read: for <A>x<B/>y</A> the result is "x".
            return input.getElementsByTagName(elem).item(0).getChildNodes().item(0).getNodeValue();
        }
        catch (NullPointerException npe)
        {
            return "";      // Elements may be empty or omitted
        }

    }




}
