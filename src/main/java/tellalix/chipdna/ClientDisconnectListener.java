/*
 * Callback that ClientBase.shutDown invokes with a failure message when a connection ends
 * unexpectedly.
 */
package tellalix.chipdna;

interface ClientDisconnectListener {
    void onClientDisconnectEvent(String msg);
}
