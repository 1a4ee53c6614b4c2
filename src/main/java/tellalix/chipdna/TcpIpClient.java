/*
 * Sends XML requests over a plain or TLS socket and matches each reply to its caller by message
 * id. sendRequest registers a one-slot queue under a fresh id from getId, hands the XML to
 * ClientBase and blocks on that queue. processMessages parses incoming XML, and AddResponse puts
 * each "response" into the queue with the same id, while "event" messages go to the single
 * registered listener. The responses map is shared between these paths, and every access locks on
 * the map itself. shutDown runs clear(), which wakes each waiting caller with an empty container
 * before emptying the map.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TcpIpClient extends ClientBase 
{
	/**
	 * Set only on the TLS path, where connect also reads both streams from it; the plain path uses
	 * getSocket().
	 */
	private SSLSocket sslSocket = null;
    /**
     * Counter shared by all instances; getId increments it so that ids from the same thread in the
     * same millisecond still differ.
     */
    private static volatile int id = 0;
    /**
     * Maps a message id to the one-slot queue of the caller waiting for it. Entries are added by
     * sendRequest and removed by sendRequest or clear(), each time while holding this map's lock.
     */
    private final Map<String, ArrayBlockingQueue<ResponseContainer>> responses = new HashMap<String, ArrayBlockingQueue<ResponseContainer>>();
    /**
     * Exact, case-sensitive type values that processMessages compares against; any other type is
     * logged and dropped.
     */
    private static final String TYPE_RESPONSE = "response";
    private static final String TYPE_EVENT = "event";
    /**
     * Holds one listener only; registering a new one replaces the old one.
     */
    private ClientEventListener clientEventListener = null;

    public TcpIpClient() 
    {
        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient(..)");
    }

    public void connect(String serverAddress, int port, boolean sslConnection ) throws ClientException
    {
        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.connect serverAddress=%s, port=%d, sslConnection=%b, isConnected=%b", serverAddress, port, sslConnection, isConnected());
        
        // A second connect while already connected does nothing and keeps the existing socket.
        if (isConnected())
        {
            return;
        }
        
        try
        {
        	if (sslConnection) 
        	{
                // Initialising with a null KeyStore makes the factory use the JVM's default trust
                // store, so the server certificate must chain to a CA found there.
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("SunX509");
                trustManagerFactory.init((KeyStore)null);
                
                X509TrustManager trustManager = null;
                // The first X509TrustManager returned is the only one handed to the context.
                for (TrustManager tm : trustManagerFactory.getTrustManagers()){
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
                
                // Both the context and the enabled protocols are limited to TLS 1.2, so a server
                // that offers only another version fails the handshake.
                SSLContext context = SSLContext.getInstance("TLSv1.2");
                context.init(null, new TrustManager[] { trustManager }, null);
                
                sslSocket = (SSLSocket) context.getSocketFactory().createSocket(serverAddress, port);
                sslSocket.setNeedClientAuth(false);
                sslSocket.setUseClientMode(true);
                sslSocket.setEnabledProtocols(new String[] {"TLSv1.2"});
                // The certificate must name serverAddress, as an HTTPS client checks it.
                SSLParameters sslParameters = sslSocket.getSSLParameters();
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParameters);
                // The handshake runs at once, so certificate and host-name failures surface here
                // as an IOException and are reported as Connect_failure.
                sslSocket.startHandshake();
                
                ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient create socket 'TLS'");
                setSocket(sslSocket);
            }
        	else
        	{
        		ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient create socket");
        		setSocket(new Socket(serverAddress, port));
        	}
            
            // On the TLS path the streams come from sslSocket, so reads and writes go through the
            // encryption layer.
            if (sslConnection) 
            {
            	ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient get I/O streams 'TLS'");
            	
            	setInputStream(sslSocket.getInputStream());
                setOutputStream(sslSocket.getOutputStream());
            }
            else
            {
            	ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient get I/O streams");
            	
            	setInputStream(getSocket().getInputStream());
                setOutputStream(getSocket().getOutputStream());
            }
        }
        catch (IOException e)
        {
        	// I/O, bad-argument and null failures report Connect_failure without calling shutDown.
        	throw new ClientException(ClientErrorCodes.Connect_failure.toString(), e);
        }
        catch (IllegalArgumentException e) 
        {
        	throw new ClientException(ClientErrorCodes.Connect_failure.toString(), e);
        }
        catch (NullPointerException e)
        {
        	throw new ClientException(ClientErrorCodes.Connect_failure.toString(), e);
        }
        catch (NoSuchAlgorithmException e)
        {
        	// Failures while setting up TLS shut the client down before reporting a code specific
        	// to the cause.
        	this.shutDown(false, true);
        	
        	throw new ClientException(ClientErrorCodes.Ssl_Failure.toString(), e);
        }
        catch (KeyStoreException e)
        {
        	this.shutDown(false, true);
        	
            throw new ClientException(ClientErrorCodes.Accessing_Keystore_Failure.toString(), e);
        }
        catch (KeyManagementException e) 
        {
        	this.shutDown(false, true);
        	
        	throw new ClientException(ClientErrorCodes.Accessing_Key_Management_Failure.toString(), e);
        }
        
        // Reached only when the socket and both streams were set without an exception.
        this.start();
    }

    public void disconnect() throws ClientException
    {
        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.disconnect isConnected=%b", isConnected());
        
        if (!isConnected())
        {
            return;
        }
        
        // Only a connected client is shut down here, with both flags true; the TLS setup failures
        // in connect pass false for forcingShutdown.
        this.shutDown(true, true);
    }

    @Override
    protected void shutDown(boolean forcingShutdown, boolean closed)
    {
        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.shutDown forcingShutdown=%b closed=%b", forcingShutdown, closed);
        super.shutDown(forcingShutdown, closed);
        // clear runs after the base shutdown, so callers blocked in sendRequest are woken instead
        // of waiting with no timeout.
        this.clear();
    }

    public void AddResponse(ResponseContainer msg)
    {
        try
        {
            synchronized (this.responses)
            {
                // A response whose id has no waiting caller, for example one that arrives after
                // its caller was interrupted, is logged and dropped.
                if (this.responses != null && this.responses.containsKey(msg.getId()))
                {
                    ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.AddResponse [msg.id=%s] [Post RX]", msg.getId());
                    // The queue has room for one item, so put waits if the queue already holds
                    // one.
                    this.responses.get(msg.getId()).put(msg);
                }
                else
                {
                    ClientLogger.log(ClientLogger.Level.ERROR, "TcpIpClient.AddResponse [msg.id=%s] [Post RX] - No destination for response - discarding", msg.getId());
                }
            }
        }
        catch (InterruptedException e)
        {
            // Failures are logged and not rethrown, so processMessages goes on with the next
            // message.
            ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.AddResponse");
        }
        catch (Exception e)
        {
            ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.AddResponse");
        }
    }

    public void clear()
    {
    	synchronized(this.responses)
    	{
    		if(this.responses != null && !this.responses.isEmpty())
        	{
        		Collection<ArrayBlockingQueue<ResponseContainer>> list = this.responses.values();
        		Iterator<ArrayBlockingQueue<ResponseContainer>> itr = list.iterator();
        		
        		while(itr.hasNext())
        		{
        			ArrayBlockingQueue<ResponseContainer> queue = itr.next();
        			
        			if(queue != null)
        			{
        				try 
        				{
        				   // Wake waiting callers with an empty dummy response
        				   queue.put(new ResponseContainer());
        				}
        				catch (InterruptedException e) 
        				{
        					ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.Clear");
        				}
        			}
        		}
        	}
    		
    		// Because the map is emptied after the wake-ups, a late response for any of these ids
    		// finds no destination and is dropped by AddResponse.
    		this.responses.clear();
    	}
    }

    public ResponseContainer sendRequest(String command, String requestName, ParameterSet inParams) throws NetworkException
    { 
        // Same as the four-argument form, with xElement passed as null.
        return sendRequest(command, requestName, inParams, null);    	
    }

    /**
     * Blocks until the response with the matching id arrives or clear() releases the caller. There
     * is no timeout. Throws NetworkException when not connected before or after the wait, when
     * the request XML cannot be built, or when the caller is interrupted while it waits.
     */
    public ResponseContainer sendRequest(String command, String requestName, ParameterSet inParams, String xElement) throws NetworkException
    {
        ArrayBlockingQueue<ResponseContainer> reponsesQueue = null;

        if (!isConnected())
        {
            ClientLogger.log(ClientLogger.Level.ERROR, "TcpIpClient.sendRequest %s isConnected=%b", ClientErrorCodes.Connect_failure, isConnected());
            throw new NetworkException(ClientErrorCodes.Connect_failure); 
        }

        ResponseContainer responseContainer = null;
        String messageId = this.getId();
        // Capacity one is enough because each id receives a single response or a single wake-up
        // from clear().
        reponsesQueue = new ArrayBlockingQueue<ResponseContainer>(1);

        // Register the response queue before sending so a fast response is not lost
        synchronized(this.responses)
        {
            ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.sendRequest [msg.id=%s] [Pre TX] Set messaging id", messageId);
            this.responses.put(messageId, reponsesQueue);           
        }

         String xmlRequest;
        try
        {
            xmlRequest = XmlUtility.createXmlRequest(command, requestName, messageId, inParams, xElement);
        }
        catch (ClientException e)
        {
            ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.sendRequest [msg.id=%s]  %s", messageId, ClientErrorCodes.Xml_Parse_Failure);
            synchronized (this.responses)
            {
                // The entry is removed so the map does not keep a queue that no caller will read.
                this.responses.remove(messageId);
            }
            throw new NetworkException(ClientErrorCodes.Xml_Parse_Failure);
        }

        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.sendRequest [msg.id=%s] TX Queue - ADD", messageId);        
        // The request is queued only after the response queue is registered, which the ordering
        // above depends on.
        super.addWriteXmlItem(xmlRequest);

        // Read
        try
        {
            ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.sendRequest [msg.id=%s] WaitForResponse", messageId);
            // take never returns null, so the result is either the matched response or the empty
            // container that clear() puts in.
            responseContainer = reponsesQueue.take();
        }
        catch (InterruptedException e)
        {
            ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.sendRequest [msg.id=%s]", messageId);
            // The caller gives up waiting: its interrupt is kept and its entry removed.
            Thread.currentThread().interrupt();
            synchronized (this.responses)
            {
                this.responses.remove(messageId);
            }
            throw new NetworkException(ClientErrorCodes.Client_Request_Failure);
        }

        synchronized (this.responses)
        {
            // If clear() woke this caller, its entry is already gone and nothing is removed here.
            if (responseContainer != null && this.responses.containsKey(messageId))
            {
                ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.sendRequest [msg.id=%s] [Post RX] Get Response", messageId);
                this.responses.remove(messageId);
            }
        }

        // Checked again after the wait. A caller released by a shutdown gets Connect_failure
        // instead of the empty container, provided isConnected() already reports false.
        if (isConnected() == false)
        {
            ClientLogger.log(ClientLogger.Level.ERROR, "TcpIpClient.sendRequest [msg.id=%s] %s isConnected=%b", messageId, ClientErrorCodes.Connect_failure, isConnected());    
            throw new NetworkException(ClientErrorCodes.Connect_failure);
        }
        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.sendRequest [msg.id=%s] [Response] response.name=%s response.type=%s", messageId, responseContainer.getResponseName(), responseContainer.getResponseType());

        return responseContainer;
    }

    public synchronized String getId()
    {
        // SS prints milliseconds padded to at least two digits.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");
        Calendar cal = Calendar.getInstance();
        
        // Yields an id of the form <timestamp>-<thread id>-<counter>; for example, thread 12
        // moving the counter from 4 to 5 gets an id ending in -12-5.
        return String.format("%s-%s-%s", dateFormat.format(cal.getTime()), Thread.currentThread().getId(), ++id);
    }

    @Override
    public void processMessages(String xml)
    {
        try
        {
            // One XML string can carry several messages, and each is routed in the order it
            // appears.
            List<ResponseContainer> packets = XmlUtility.parseXmlRequest(xml);
            for (ResponseContainer msg : packets)
            {
                if (msg.getResponseType().equals(TYPE_EVENT))
                {
                    if (this.clientEventListener != null)
                    {
                        ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.processMessages response.name=%s response.type=%s", msg.getResponseName(), msg.getResponseType());                        
                        this.clientEventListener.OnChipDnaServerEvent(msg);
                    }
                    else
                    {
                        ClientLogger.log(ClientLogger.Level.WARN, "TcpIpClient.processMessages [ClientEventListener=null] nowhere to send event...lost! response.name=%s response.type=%s", msg.getResponseName(), msg.getResponseType());    
                    }
                }
                else if (msg.getResponseType().equals(TYPE_RESPONSE))
                {
                    ClientLogger.log(ClientLogger.Level.DEBUG, "TcpIpClient.processMessages response.name=%s response.type=%s", msg.getResponseName(), msg.getResponseType());
                    this.AddResponse(msg);
                }
                else
                {
                    ClientLogger.log(ClientLogger.Level.WARN, "TcpIpClient.processMessages [Unsupported event type] nowhere to send event...lost!  response.name=%s response.type=%s", msg.getResponseName(), msg.getResponseType());
                }
            }
        }
        catch (ClientException e)
        {
            ClientLogger.log(ClientLogger.Level.ERROR, e, "TcpIpClient.processMessages");
            // reportError does nothing in this class, so a parse failure ends with this log entry
            // and none of the string's messages are routed.
            this.reportError(e.toString());
        }
    }

    /**
     * Has an empty body, so any message passed here is discarded.
     */
    @Override
    public void reportError(String message)
    {
    }
    
    public void addClientEventListener(ClientEventListener eventListener) 
    {
        // Register our client event listener
    	ClientLogger.log(ClientLogger.Level.INFO, "TcpIpClient.addClientEventListener Register %s", eventListener);
    	this.clientEventListener = eventListener;
    }
    
    public void removeClientEventListner() 
    {
        // De-register our client event listener
    	ClientLogger.log(ClientLogger.Level.INFO, "TcpIpClient.addClientEventListener De-Register %s", this.clientEventListener);
    	// Events that arrive after this are logged as lost.
    	this.clientEventListener = null;
	}        
   
}
