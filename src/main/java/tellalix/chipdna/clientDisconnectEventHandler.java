package tellalix.chipdna;

/**
 * Only logs the disconnect message at debug level; nothing else happens.
 */
class clientDisconnectEventHandler implements ClientDisconnectListener {

    @Override
    public void onClientDisconnectEvent(String Message){
        ClientLogger.log(ClientLogger.Level.DEBUG, "ClientDisconnectEventHandler message=%", Message);
    }
}
