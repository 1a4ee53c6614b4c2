package tellalix.chipdna;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
* ClientHelper class wraps the API methods 
*/
public class ClientHelper{
		
    /**
    * Creates an instance of the ClientHelper class.
    *
    * @param identifier Used to identify a specific instance of Payment Device software.
    * @param address The IP address or hostname of the PC that runs the Payment Device software.
    * @param port The IP port that the Payment Device software listens on.
    * @param iClientEvents Implementation object where events will be delivered.
    */    
    public ClientHelper(String identifier, String address, int port, IClientEvents iClientEvents) {       
        // Plain (non-SSL) connection with no API key. apiKey stays null, so requests carry a null
        // key and connectAndConfigure adds no API_KEY parameter.
        this(identifier, address, port, false, iClientEvents);
    }
    
    /**
     * Creates an instance of the ClientHelper class.
     *
     * @param identifier Used to identify a specific instance of Payment Device software.
     * @param address The IP address or hostname of the PC that runs the Payment Device software.
     * @param port The IP port that the Payment Device software listens on.
     * @param iClientEvents Implementation object where events will be delivered.
     * @param apiKey The API key required for configuring the client-server connection   
     */     
    public ClientHelper(String identifier, String address, int port, IClientEvents iClientEvents, String apiKey) {       
        // Same as the constructor above but with an API key; SSL stays off.
        this(identifier, address, port, false, iClientEvents, apiKey);
    }
    
    /**
     * Creates an instance of the ClientHelper class.
     *
     * @param address The IP address or hostname of the PC that runs the ChipDNA Server software.
     * @param port The IP port that the ChipDnA Server software listens on.
     * @param iClientEvents Implementation object where events will be delivered.
     * @param apiKey The API key required for configuring the client-server connection   
     */ 
    public ClientHelper(String address, int port, IClientEvents iClientEvents, String apiKey) {       
        // Goes through the five-argument constructor, so the identifier is "default" and SSL is
        // off.
        this(address, port, false, iClientEvents, apiKey);
    }
    
    /**
    * Creates an instance of the ClientHelper class.
    *
    * @param identifier Used to identify a specific instance of Payment Device software.
    * @param address The IP address or hostname of the PC that runs the Payment Device software.
    * @param port The IP port that the Payment Device software listens on.
    * @param isSslEnabled Enable SSL for the socket connection between the Client and ChipDNA software.
    * @param iClientEvents Implementation object where events will be delivered.
    * @param apiKey The API key required for configuring the client-server connection   
    */
    public ClientHelper(String identifier, String address, int port, boolean isSslEnabled, IClientEvents iClientEvents, String apiKey) {
    	// apiKey must be assigned before Init, because Init starts the reconnection thread, which
    	// sends the REGISTER request with this key.
    	this.apiKey = apiKey;
    	Init(identifier, address, port, isSslEnabled, iClientEvents);
    }
    		
    /**
     * Creates an instance of the ClientHelper class.
     *
     * @param address The IP address or hostname of the PC that runs the ChipDNA Server software.
     * @param port The IP port that the ChipDnA Server software listens on.
     * @param isSslEnabled Enable SSL for the socket connection between the Client and ChipDNA software.
     * @param iClientEvents Implementation object where events will be delivered.
     * @param apiKey The API key required for configuring the client-server connection   
     */ 
    public ClientHelper(String address, int port, boolean isSslEnabled, IClientEvents iClientEvents, String apiKey) {
    	// The identifier is fixed to "default".
    	this("default", address, port, isSslEnabled, iClientEvents, apiKey);
    }

    /**
     * Creates an instance of the ClientHelper class.
     *
     * @param identifier Used to identify a specific instance of Payment Device software.
     * @param address The IP address or hostname of the PC that runs the Payment Device software.
     * @param port The IP port that the Payment Device software listens on.
     * @param isSslEnabled Enable SSL for the socket connection between the Client and ChipDNA software.
     * @param iClientEvents Implementation object where events will be delivered.
     */     
    public ClientHelper(String identifier, String address, int port, boolean isSslEnabled, IClientEvents iClientEvents) {
        // apiKey is left null here.
        Init(identifier, address, port, isSslEnabled, iClientEvents);           
    }
    	    	
    /**
     * Stores the connection settings, then starts the first reconnection thread; the fields are
     * set first because that thread reads them. The constructor then blocks until a successful
     * connect notifies, or for at most InitWaitTime (3000 ms), and an interrupt is swallowed. It
     * does not check the outcome, so the object can be returned still unconnected, with the thread
     * retrying in the background.
     */
    private void Init(String identifier, String address, int port, boolean isSslEnabled, IClientEvents iClientEvents) {
    	
        this.identifier = identifier;
        this.address = address;
        this.port = port;
        this.iClientEvents = iClientEvents;
        this.isSslEnabled = isSslEnabled;
                        
        this.tcpIpClient = new TcpIpClient();

    	Thread reconnection = new Thread(new ReconnectingThread());
    	reconnection.setName("Reconnection Thread");
    	// Daemon, so a thread still retrying never keeps the JVM from exiting.
    	reconnection.setDaemon(true);
    	reconnection.start();  
    	
    	 //wait for connection
        try {
        	synchronized(WaitForConnectionEvent) {         
        		WaitForConnectionEvent.wait(InitWaitTime);
        	}
        }        
        catch (InterruptedException e) {
        }                
    }    
  
    public static void setLoggerEnabled(boolean enabled) {
    	ClientLogger.setLoggerEnabled(enabled);
    }
    
    public static boolean isLoggerEnabled() {
    	return ClientLogger.isLoggerEnabled();
    }
        
    /**
     * Runs only inside ReconnectingThread while it holds lockConnectMethod. Returns true at once
     * if already connected, without registering again. On success the disconnection listener is
     * added and waiters are woken; false makes the caller retry.
     */
    private boolean connect(String serverAddress, int port, boolean isSslEnabled) {

    	ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.connect terminalId=%s serverAddress=%s, port=%d, sslConnection=%b", identifier, serverAddress, port, isSslEnabled);      
        
    	if (isConnected()) {
            return true;
        }
        
        try
        {
            tcpIpClient.connect(address, port, isSslEnabled);         
       } catch (ClientException e) {        
    	   ClientLogger.log(ClientLogger.Level.DEBUG, e, "ClientHelper.connect");
           return false;
       }
    	
        // register the host to receive events from this class.
        if (registerForEvents()) {
        	 // Added only after registration succeeded. The handler reports the reason to the
        	 // client only if the link is still down, then always starts a fresh
        	 // ReconnectingThread. That thread blocks on lockConnectMethod until this handler's
        	 // finally releases it.
        	 tcpIpClient.addClientDisconnectionListner(new ClientDisconnectEventHandler() {
             	
             	@Override
             	public void onClientDisconnectEvent(String reason) {
         			
             		try{
                 		lockConnectMethod.lock();
                 		
                 		ClientLogger.log(ClientLogger.Level.DEBUG, "ClientDisconnectEventHandler.onClientDisconnectEvent isConnected=%b %s", isConnected(), isConnected() ? "" : reason);
                         
                 		if(!isConnected()){   		 
                         	 iClientEvents.errorEvent(new ClientException(reason));                                  		 
                 		}
                 		//Wake the event thread of the lost connection so that it can exit
                 		synchronized(incomingEventsLock) {
                 			incomingEventsLock.notifyAll();
                 		}
                		
                 	   //reconnect once connection silently drops
                        Thread reconnectThread = new Thread(new ReconnectingThread());
                        reconnectThread.start();    
             		}
                 	finally {
                 		lockConnectMethod.unlock();
                 	}     			
             	} 		  
             });  
        	// Wakes the constructor and any startCommand call that is waiting for a connection.
        	synchronized(WaitForConnectionEvent) {  
        		WaitForConnectionEvent.notifyAll();       		
        	}  
            return true;               	   
        } else {
        	return false;
        }         
    }
    
    /**
    * Disposes the ClientHelper object and disconnects the Client.
    */    
    public void Dispose() throws ClientException {
            try{
            	ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.Dispose disconnect");
            	 tcpIpClient.disconnect();
            } catch (ClientException e) {
            	// Already_Disconnected is matched by message text and returns quietly before
            	// tcpIpClient is cleared; any other error is rethrown.
            	if(e.getMessage().equals(ClientErrorCodes.Already_Disconnected.toString())){
            		return;
            	}else{
            		throw e;
            	}
            	
            }  
            // A null tcpIpClient ends the ReconnectingThread loop and makes isConnected false, so
            // the event thread, woken here, exits once its queue is empty.
            tcpIpClient = null;
            synchronized(incomingEventsLock) {
            	incomingEventsLock.notifyAll();
            }
    }
    
    
    /**
     * Get the service version details.
     * 
     * <p>Returns information about the Service's version number and the type of Payment Devices that it supports. The command also returns details of the current certification mode.</p> 
     * 
     * <p>In VERSION_NUMBER field, service versions can be viewed with the following format: {MajorVersionNumber.MinorVersionNumber.BuildNumber.Patch}</p>
     * 
     * <p>E.g. 3.6.1277.4092 in which: Major version-3, Minor version-6, Build Number-1277, Patch-4092</p>
     * 
     * @return the response of GetVersion command.&nbsp;
    */
    public Response getVersion() throws ClientException {          
    
    	// Unlike startCommand, this neither waits for a connection nor turns Connect_failure into
    	// an ERRORS response; any NetworkException becomes a Client_Request_Failure
    	// ClientException.
    	try {   
    		
    		ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.getVersion CommandType=%s Request", CommandType.GET_VERSION);
           
    		Response response = tcpIpClient.sendRequest(CommandType.GET_VERSION, this.identifier, new ParameterSet(), apiKey).GetResponse();
            
            ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.getVersion CommandType=%s Response", CommandType.GET_VERSION);
            
            return response;
                
	    } catch (NetworkException e) {            

	        //Socket connection error
	        throw new ClientException(ClientErrorCodes.Client_Request_Failure.toString());
	    }
    }
    
    /**
     * Returns information about the Payment Device.
     * <p>Retrieves details on the Payment Device's status as well as details of why the software is in its current state. 
     * Information also includes a status code, idle message and details on the type of card that was recently inserted or swiped.</p>
     */
    public Response getStatus(ParameterSet request) throws ClientException {              
            
    	return startCommand(CommandType.GET_STATUS, request);       
    }
    
    /**
     * Get the information about the terminal, such as serial number.
     */
    public Response getMerchantData(ParameterSet request) throws ClientException {              
        
    	 return startCommand(CommandType.GET_MERCHANT_DATA, request);
    }
    
    /**
     * Command to get card status
     */
    public Response getCardStatus(ParameterSet request) throws ClientException {              
        
    	return startCommand(CommandType.GET_CARD_STATUS, request);
    }    

    /**
     * Command to submit the code from the Voice Referral phone call to the payment processor as the authorization code.
     */
    public Response continueVoiceReferral(ParameterSet request) throws ClientException {              
        
    	 return startCommand(CommandType.CONTINUE_VOICE_REFERRAL, request);
    }
    
    /**
     * Command that can be used to help a contactless card to authorize quicker. Will not request card to be alredy present if it is not.
     * Will trigger CardDetails event with result. 
     */
    public Response getCardDetails(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.GET_CARD_DETAILS, request);
    }
    
    /**
     * Command to use to get the transaction online for card that is already inserted or presented.
     */
    public Response continueDeferredAuthorization(ParameterSet request) throws ClientException {              
        
     	 return startCommand(CommandType.CONTINUE_DEFERRED_AUTHORIZATION, request);
    }
    
    /**
     * Start a transaction on the Payment Device.
     * 
     * <p>The Payment Device normally switches to a Ready for Transaction status when the start transaction 
     * command is successfully received. A swiped, inserted or tapped chip or swipe card will trip the 
     * device status from Ever Ready to Card Presented. The start transaction command can therefore be used to trigger 
     * a transaction at the Payment Device after a card has already been swiped.</p>
     * 
     * <p>If the TransactionFinished event does not appear to have been received by the client application, then GetStatus 
     * should be called initially to check that the Payment Device is in its "Ever Ready" state. When in the "Ever Ready" 
     * state then the TransactionFinished event can be assumed. The card does not need to be repeatedly inserted or swiped 
     * in the attempt to start a transaction if the Payment Device is at any time not in the Ever Ready state.</p>
     * 
     * <p>A start transaction method call will return immediately with details of whether the start transaction has been 
     * accepted. When the Payment has completed, a TransactionFinished event will be sent to the EPOS Client.</p>
     * 
     * <p>The command parameters should always include the transaction type (e.g. PURCHASE, REFUND,VOID, CASH, ACQ AUTH) and 
         Total Amount that has been requested by the customer for the payment (in pennies cents).</p>
     */
    public Response startTransaction(ParameterSet request) throws ClientException {              
        
    	 return startCommand(CommandType.START_TRANSACTION, request);
    }
    public Response updateTransactionParameters(ParameterSet request) throws ClientException {              
        
	 	return startCommand(CommandType.UPDATE_TRANSACTION_PARAMETERS, request);
	}  
    /**
     * Continue transaction
     * 
     * <p>Continue a transaction using standard transaction parameters.</p>
     */
    public Response continueTransaction(ParameterSet request) throws ClientException {              
        
   	 	return startCommand(CommandType.CONTINUE_TRANSACTION, request);
    }   
    
    /**
     * Continue Signature verification command.
     * <p>Use this method to approve the transaction if signature was verified. </p>
     *  
     * @param request TRANSACTION_STATE=APPROVED or DECLINED code of the related error
     */
    public Response continueSignatureVerification(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.CONTINUE_SIGNATURE_VERIFICATION, request);
    }   
    /**
     * RunRequest Queue command.
     * 
     * @param request should be empty
     */
    public Response runRequestQueue(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.RUN_REQUEST_QUEUE, request);
    }   
    
    /**
     * Refund is performed based on EMV data recorded with the previous repsonses and transactions.
     * 
     * <p>This method can only be used on transactions performed by the same terminal</p>
     * 
     * <p>Transaction timeout is cancelled after the command update</p> 
     * 
     * @param request Should contain a parameter for a member PREVIOUS_TRANSACTION_ID included in a response previous transation
     */
    public Response linkedRefundTransaction(ParameterSet request) throws ClientException {           	
   	 return startCommand(CommandType.LINKED_REFUND_TRANSACTION, request);
    }   
    
    /**
     * Abort a transaction after it has been initiated.  
     * 
     * <p>The command will have no effect if the terminal is already in Ever Ready status</p>
     * <p>The actual termination at the Payment Device is  asynchronous.</p>
     * <p>If the transaction time already exired a TERMINATE_RETURN_NOT_READY error will be returned and transaction will be shown in GetTransactionInformation as HAS_EXPIRED</p>
     */
    public Response terminateTransaction(ParameterSet request) throws ClientException {              
    
    	 return startCommand(CommandType.TERMINATE_TRANSACTION, request);
    }
    
    /**
     * Confirm a transaction
     * 
     * <p>This may currently only be used to confirm association of a Payment Account with a Payment Account programming process.</p>  
     */
    public Response confirmTransaction(ParameterSet request) throws ClientException {  
    
    	 return startCommand(CommandType.CONFIRM_TRANSACTION, request);
    }
    	   
    /**
     * Void a transaction.  
     * 
     * <p>Use <b>VoidTransaction</b> to void a transaction.</p>
     * <p>The ChipDNA Server will return a void not allowed error if the transaction was never successful or cannot be voided for any other reason.</p>
     * <p>The Payment Automation should always check the TRANSACTION_OFFLINE_STATE field to ascertain whether the previous payment did indeed occur.</p>
     * <p>Void transaction can be implemented as either a refund transaction or a special void transaction, depending on the payment processor.</p>
     * <p>If a reversal fails at the moment of the completion of the call for any reason, an empty advice will be stored and submitted later (possible with Activate only)</p>
     */
    public Response voidTransaction(ParameterSet request) throws ClientException {  
                        
    	 return startCommand(CommandType.VOID_TRANSACTION, request);
    }    
    
    /**
     * Communicate an idle message to the Payment Device
     * 
     * <p>This command is normally only useful when Payments Server is running as the PC Conex or ChipDNA Server. </p> 
     */
    public Response setIdleMessage(ParameterSet request) throws ClientException {              
            
    	return startCommand(CommandType.SET_IDLE_MESSAGE, request);
    }
    /**
     * Release Card command.
     * <p>Use this method to return card from the iCMP device's card bin. WARNING! If there are any cards left in the bin they will be dropped to the user.</p>
     */
    public Response releaseCard(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.RELEASE_CARD, request);
    } 
    /**
     * Request TMS update command.
     * <p>Use this method to request Tms update from a server to reconfigure AID and CAPK tables after initial installation or on changing processor</p>
     *  
     * @param request required parameter name TMS_UPDATE_ARGUMENTS
     */
    public Response requestTmsUpdate(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.TMS_UPDATE, request);
    } 
    	
    /**
     * Command to query details about a transaction that was inserted or swiped.
     * <p>Use Get Transaction Information to request details about a transaction recently inserted or swiped at the payment device.</p>
     */
    public Response getTansactionInformation(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.GET_TRANSACTION_INFORMATION, request);
    }   
    
    /**
     * Open PAss through session
     * 
     * <p>Use this command to open a communication channel to a physically connected credit card reader device like a Glory coin acceptor, cash recycler et</p>
     */
    public Response openPassThruSession(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.OPEN_PASS_THRU_SESSION, request);
    }
    
    /**
     * Close a pass through session command
     * 
     * <p>Use this command to close a communication channel to a physically connected credit card reader device like a Glory coin acceptor, cash recycler et</p>
     */
    public Response closePassThruSession(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.CLOSE_PASS_THRU_SESSION, request);
    }
    
    
    /**
     * Send Pass through Command
     * 
     * <p>Use this command to send a command in ccTalk format in to a pass through session.</p> 
     */
    public Response sendPassThruCommand(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.SEND_PASS_THRU_COMMAND, request);
    }

    /**
     * Custom command 
     * 
     * <p>Use Custom Command to handle additional functionality associated with a particular Payment Account, Payment Device or upgrade. </p>    
     * <p>The response and its composition will very much depend on the particular upgrade being supported</p>
     */
    public Response customCommand(ParameterSet request) throws ClientException {              
        
   	 return startCommand(CommandType.CUSTOM_COMMAND, request);
    }
    
   
    /**
     * Connect and configure command
     * <p>Use this command to instruct the Payment service to attempt to connect to the Payment device and if successfully
     * connected configure this EPOS client as the client of the Payment device</p>  
     */
    public Response connectAndConfigure(ParameterSet request) throws ClientException {
    	
    	// The caller's set is changed in place: API_KEY and the client identification fields are
    	// appended to it.
    	if(request == null){   		
    		request = new ParameterSet();
    	}    
    	if(apiKey != null){
    		request.add(ParameterKeys.ApiKey, apiKey);
    	}
    	// Same client fields as the REGISTER request, built fresh on each call.
    	request.add(createRegisterRequest());
   	 
    	return startCommand(CommandType.CONNECT_AND_CONFIGURE, request);
    }    
       
    
    

    
    /**
     * Shared path for all device commands. If not connected, it waits once for up to InitWaitTime
     * (3000 ms) and then sends regardless. A Connect_failure comes back as a Response holding an
     * ERRORS parameter rather than as an exception. Any other network error, or a missing
     * response, ends in a Null_Server_Response ClientException.
     */
    private Response startCommand(String commandType, ParameterSet request) throws ClientException {
    	
    	// the ConnectAndConfigure request carries the API key, so it is not written to the log
    	Object loggedRequest = (apiKey != null && CommandType.CONNECT_AND_CONFIGURE.equals(commandType)) ? "[parameters omitted]" : request;
    	ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.startCommand CommandType=%s Request=> %s", commandType, loggedRequest);                   
    		
    	if (!isConnected()){
    		synchronized(WaitForConnectionEvent) {         
        		try {
					WaitForConnectionEvent.wait(InitWaitTime);
				} catch (InterruptedException e) {
					//do nothing
				}
        	} 
    	} 
    	
    	Response response = null;
    	ResponseContainer responseObject = null;
        
    	try {
    		responseObject = tcpIpClient.sendRequest(commandType, this.identifier, request, apiKey);
    	} catch (NetworkException e){
    		
    		if(e.getClientErrorCode().equals(ClientErrorCodes.Connect_failure)){
    			response  = new Response(
    					ParameterKeys.Errors, ClientErrorCodes.Connect_failure.toString());
    			ClientLogger.log(ClientLogger.Level.ERROR, "ClientHelper.startCommand CommandType=%s Response=> %s", commandType, response);                   
    			return response;
    		}else {
    			ClientLogger.log(ClientLogger.Level.ERROR, e, "ClientHelper.startCommand");                
    		}
        }
    	
        if (responseObject != null && responseObject.GetResponse() != null) {
        	response = responseObject.GetResponse();
        	ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.startCommand CommandType=%s Response=> %s", commandType, response.getParameters());
        	return response;
        }        
       
        ClientException e = new ClientException(ClientErrorCodes.Null_Server_Response.toString());
        ClientLogger.log(ClientLogger.Level.ERROR, e, "ClientHelper.startCommand");                
       
        throw e;           
    }
    
    
    
    /// <summary>
    /// Register yourself to receive events.    
    /// </summary>
    private boolean registerForEvents() {     

        try {
        	
            // register a function to get the events.
        	ClientLogger.log(ClientLogger.Level.DEBUG, "ClientHelper.registerForEvents register client event listener");      
        	
            this.tcpIpClient.addClientEventListener(new ClientEventHandler() {            	
            	
            	
            	@Override
				public void OnChipDnaServerEvent(ResponseContainer response) {		
					
            		ClientLogger.log(ClientLogger.Level.DEBUG, "ClientEventHandler.OnChipDnaServerEvent event.name=%s", response.getResponseName());                   
        		
                	if (response != null && response.GetResponse() != null) {        
		            	// notifyAll wakes EventThread if it is blocked on an empty queue.
		            	synchronized(incomingEventsLock) {                     
		            	    incomingEvents.add(response);
		            	    incomingEventsLock.notifyAll();
		            	}
                	}
                }
            	
            }); 
           
            // register with the server
            tcpIpClient.sendRequest(CommandType.REGISTER, this.identifier, createRegisterRequest(), apiKey);           
            
            Thread eventThread = new Thread(new EventThread(), "Event Thread");
            eventThread.setDaemon(true);
            eventThread.start();           

            return true;

        } catch (NetworkException e) {
        	          	
        	ClientLogger.log(ClientLogger.Level.ERROR, e, "<ClientHelper.registerForEvents> de-register client event listener");                
            
        	tcpIpClient.removeClientEventListner();
            
            return false;
        }            
    }

	/**
	 * These fields identify the client library to the server.
	 */
	private ParameterSet createRegisterRequest() {
		ParameterSet request = new ParameterSet();
        request.add(LibraryVersion.ClientReleaseName, LibraryVersion.ClientLibraryReleaseName);
        request.add(LibraryVersion.ClientVersion, LibraryVersion.ClientLibraryVersion);
        request.add(LibraryVersion.ClientOs, System.getProperty("os.name"));
        request.add(LibraryVersion.ClientType, LibraryVersion.ClientLibraryType);
		return request;
	}
	
	/**
	 * Drains incomingEvents in batches and fires them in arrival order. Handlers run outside
	 * incomingEventsLock, so a slow client handler never blocks the network callback that queues
	 * events. The loop ends once the connection is down and the queue is empty; the first pass
	 * fires nothing because the array starts empty.
	 */
	private class EventThread implements Runnable {

		@Override		
		public void run() {
						
			ClientLogger.log(ClientLogger.Level.DEBUG, "EventThread Start isConected=%b isEventWaiting=%b", isConnected(), isEventWaiting());     			
			
			ResponseContainer[] responsesToProcess = new ResponseContainer[0];
			while (isConnected() || isEventWaiting()) {
				
				for (ResponseContainer response : responsesToProcess) {
					
					ClientLogger.log(ClientLogger.Level.DEBUG, "EventThread event.name=> %s", response.getResponseName());     			
					
			        fireEvent(response);
				}
				
				//Block on incomingEvents till responsesToProcess becomes non null
				synchronized(incomingEventsLock) {                     
				    // A wakeup with nothing queued, such as the notify sent on disconnection,
				    // yields an empty batch, and the loop condition is checked again.
				    if (incomingEvents.isEmpty()) {
				    	try {
				    		ClientLogger.log(ClientLogger.Level.DEBUG, "EventThread waiting for incoming event");
				    		incomingEventsLock.wait();
				    	} catch (InterruptedException e) {
				    		// Expect an interruption in the event of a disconnection
				    	}
				    }				            	
				    responsesToProcess = new ResponseContainer[incomingEvents.size()];
				    incomingEvents.toArray(responsesToProcess);
				    incomingEvents.clear();
				}
				
			}	
			
			ClientLogger.log(ClientLogger.Level.DEBUG, "EventThread End isConnected=%b isEventWaiting=%b", isConnected(), isEventWaiting());     			
						
		}
		
		private boolean isEventWaiting(){
			synchronized(incomingEventsLock) {                     
			    return !incomingEvents.isEmpty();
			}
		}

		private void fireEvent(ResponseContainer response){
			
			List<Parameter> parameters = response.GetResponse().getParameters();
            String eventName = response.getResponseName();
            
            ClientLogger.log(ClientLogger.Level.DEBUG, "EventThread.fireEvent EventParameters=> %s", new EventParameters(parameters));     			

            try {
					
           	// valueOf throws for a name with no EventTypes constant. That exception, and any
           	// thrown by a client handler, is caught below and logged at DEBUG only, so the event
           	// is dropped and the thread keeps running.
           	EventTypes eventType = EventTypes.valueOf(eventName);
           	
					switch (eventType) {
					
		            case CardDetails:
		            	iClientEvents.cardDetailsEvent(new EventParameters(parameters));
		                break;
		            case CardNotification:
		            	iClientEvents.cardNotificationEvent(new EventParameters(parameters));
		                break;
		            case TransactionFinished:
		            	iClientEvents.transactionFinishedEvent(new EventParameters(parameters));
		                break;
		            case TransactionPause:
		            	iClientEvents.transactionPauseEvent(new EventParameters(parameters));
		                break;
		            case SignatureVerificationRequested:
		            	iClientEvents.signatureVerificationRequestedEvent(new EventParameters(parameters));
		                break;
		            case TransactionUpdate:
		            	iClientEvents.transactionUpdateEvent(new EventParameters(parameters));
		                break;
		            case VoiceReferral:
		            	iClientEvents.voiceReferralEvent(new EventParameters(parameters));
		                break;
		            case DeferredAuthorization:
		            	iClientEvents.deferredAuthorizationEvent(new EventParameters(parameters));
		                break;
		            case PaymentDeviceAvailabilityChange:
		            	iClientEvents.paymentDeviceAvailabilityChangeEvent(new EventParameters(parameters));
		                break;	
		            case TmsUpdate:
		            	iClientEvents.tmsUpdateEvent(new EventParameters(parameters));
		                break;	
		            case UpdateTransactionParametersFinished:
		            	iClientEvents.UpdateTransactionParametersFinishedEvent(new EventParameters(parameters));
		            	break;
		            case OpenPassThruSessionResponse:
		            	iClientEvents.OpenPassThruSessionResponseEvent(new EventParameters(parameters));
		            	break;
		            case SendPassThruCommandResponse:
		            	iClientEvents.SendPassThruCommandResponseEvent(new EventParameters(parameters));
		            	break;
		            case ConfigurationUpdate:
		            	iClientEvents.ConfigurationUpdateEvent(new EventParameters(parameters));
		            	break;
		            case ConnectAndConfigure:
		            	iClientEvents.ConnectAndConfigureEvent(new EventParameters(parameters));
		            	break;
		            case DccRateInformation:
		            	iClientEvents.DccRateInformationEvent(new EventParameters(parameters));
		            	break;	  
		            case RequestQueueRunCompleted:
		            	iClientEvents.RequestQueueRunCompletedEvent(new EventParameters(parameters));
		            	break;
		            case ErrorEvent:
		            	// Each parameter becomes one "key : value" line ending in CRLF; A=1 and
		            	// B=2 give "A : 1\r\nB : 2\r\n".
		            	StringBuilder errorStr = new StringBuilder();   
		            	for (Parameter next : parameters) {				  
		            		errorStr.append(String.format("%1$s : %2$s\r\n", next.getKey(), next.getValue()));		
		            	}	  
		            	iClientEvents.errorEvent(new ClientException(errorStr.toString()));
		            	break;
		        }
            } catch (Exception e) {
	        	ClientLogger.log(ClientLogger.Level.DEBUG, e, "EventThread.fireEvent");     			
	        }
		}
	}
	

	  

	/**
	 * Holds lockConnectMethod for the whole retry loop, so only one connect attempt runs at a
	 * time; a second thread started by the disconnection handler waits on the lock. It retries
	 * every InitWaitTime (3000 ms) until connect succeeds or Dispose has set tcpIpClient to null.
	 * A ClientException from disconnect, or an interrupted sleep, just moves on to the next
	 * attempt.
	 */
	private class ReconnectingThread implements Runnable {
		

		@Override
		public void run() {	
			
			try {				
        		lockConnectMethod.lock();
				//Keep retrying until connected
        		while(tcpIpClient!=null){
        			
		        	if(connect(address, port, isSslEnabled)){
		        		break;
		        	}
		        	
		        	//Wait before retry
		        	try {
		        		ClientLogger.log(ClientLogger.Level.DEBUG, "ReconnectingThread de-register client disconnection listener");                
		        		// The listener is removed before disconnecting, so this disconnect does
		        		// not reach the handler that would start another ReconnectingThread.
		        		tcpIpClient.removeClientDisconnectionListner();	
		        		
		        		ClientLogger.log(ClientLogger.Level.DEBUG, "ReconnectingThread disconnect");                
		        		tcpIpClient.disconnect();	
		        		//Wake the event thread so that it can exit
		        		synchronized(incomingEventsLock) {                     
			    			incomingEventsLock.notifyAll();
			    		}
						Thread.sleep(InitWaitTime);
						
						ClientLogger.log(ClientLogger.Level.DEBUG, "ReconnectingThread Awake");                
						
					} catch (InterruptedException e) {
						//do nothing
					} catch (NullPointerException e) {
						// tcpIpClient was set to null by Dispose after the loop test; stop
						// retrying.
						break;
					} catch (ClientException e) {
						//do nothing
					}      
        		}
			} finally {
				lockConnectMethod.unlock();
			}			
		}		
	}
   
    /**
     * False after Dispose, when tcpIpClient is null.
     */
    private boolean isConnected() {
        if (tcpIpClient != null && tcpIpClient.isConnected()) {
            return true;
        }
        return false;
    }

    private volatile TcpIpClient tcpIpClient = null;
    private String identifier = "";   
    private String apiKey;
    private IClientEvents iClientEvents = null;    
    private String address;
    private int port;
    private boolean isSslEnabled;
    /**
     * In milliseconds. It serves as the constructor's connection wait, the per-command connection
     * wait and the delay between reconnection attempts.
     */
    private static final long InitWaitTime = 3000;
    
    /**
     * Serialises ReconnectingThread runs and the disconnection handler.
     */
    private final Lock lockConnectMethod = new ReentrantLock();
    private final Object WaitForConnectionEvent = new Object();

    private final Object incomingEventsLock = new Object();
    /**
     * Guarded by incomingEventsLock; filled by the server event listener and drained by
     * EventThread.
     */
    private final List<ResponseContainer> incomingEvents = new ArrayList<ResponseContainer>();

	
}
