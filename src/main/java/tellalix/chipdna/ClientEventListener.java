/*
 * Callback that receives a server event as a ResponseContainer.
 */
package tellalix.chipdna;

interface ClientEventListener {
    void OnChipDnaServerEvent(ResponseContainer response);
}
