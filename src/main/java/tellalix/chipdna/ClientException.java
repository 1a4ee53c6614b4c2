/*
 * Client error type whose constructors pass a message, a message with a wrapped exception, or a
 * ClientErrorCodes value with or without a cause string to the matching NetworkException
 * constructor.
 */
package tellalix.chipdna;

public class ClientException extends NetworkException
{

       private final static long serialVersionUID = 1L;
       
       public ClientException(String message) 
       {
          super(message);
       }
       
       public ClientException(String message, Exception error) 
       {
          super(message, error);
       }
       
       
       public  ClientException(ClientErrorCodes msg)
       {
          super(msg);
       }
       
       public ClientException(ClientErrorCodes message, String cause) 
       {
          super(message, cause);
       }
       
       
}
