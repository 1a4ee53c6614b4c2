/*
 * Logs each client disconnect message at debug level and takes no other action.
 */
package tellalix.chipdna;

class ClientDisconnectEventHandler implements ClientDisconnectListener {

    @Override
    public void onClientDisconnectEvent(String message){
        ClientLogger.log(ClientLogger.Level.DEBUG, "ClientDisconnectEventHandler message=%", message);
    }
}
