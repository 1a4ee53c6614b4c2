/*
 * Error codes that each carry readable text, which toString returns and equalsName compares
 * against, rather than the constant name.
 */
package tellalix.chipdna;

public enum ClientErrorCodes 
{
    Unknow_Error("Unknow Error"),
    Connect_failure("Client is not connected to server"),
    Ssl_Failure("SSL Connection Failed"),
    Accessing_Keystore_Failure("Failed to access Keystore"),
    Accessing_Key_Management_Failure("Failed to access Key Management"),
    Already_Disconnected("Already Disconnected"),
    Already_Connected("Already Connected"),
    Disconnection_Failure("Disconnection Failure"),
    Null_Server_Response("Null_Server_Response"),
    Client_Request_Failure("Client_Request_Failure"),
    Xml_Parse_Failure("Failed to parse XML");
        
    private String message;
    
    ClientErrorCodes(String msg)
    {
        message = msg;
    }
    
    /**
     * Exact, case-sensitive match on the message: Xml_Parse_Failure.equalsName("Failed to parse
     * XML") is true, but equalsName("Xml_Parse_Failure") is false.
     */
    public boolean equalsName(String otherName) 
    {
        return message.equals(otherName);
    }

    public String toString()
    {
        return message;
    }
}
