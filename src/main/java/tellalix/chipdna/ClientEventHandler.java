/*
 * Server-event listener whose handler is empty, so every event passed to it is ignored.
 */
package tellalix.chipdna;

class ClientEventHandler implements ClientEventListener {

    @Override
    public void OnChipDnaServerEvent(ResponseContainer response) 
    {
    }
}
