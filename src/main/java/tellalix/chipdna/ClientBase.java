/*
 * Runs a framed text connection over a socket with three daemon threads. The reader decodes input
 * as UTF-8, cuts out payloads between STX and ETX and queues them, and the process thread hands
 * each one to processMessages. The writer drains items from addWriteXmlItem, wraps them into one
 * message sent between STX and ETX, or sends one ACK byte when nothing is queued. The socket and
 * both streams must be set before start, and any thread that stops calls shutDown, which closes
 * everything and tells the disconnect listener.
 */
package tellalix.chipdna;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

abstract class ClientBase {
    private Socket socket = null;
    private InputStream is = null;
    private OutputStream os = null;
    private Thread writerThread = null;
    private Thread readerThread = null;
    private Thread processThread = null;
    /**
     * Monitor paired with writerQueue: the writer waits on it and addWriteXmlItem notifies it.
     */
    private Object WriterListLock = new Object();


    private final Queue<String> writerQueue = new LinkedBlockingQueue<String>();

    /**
     * Monitor paired with readerQueue: the reader notifies it after queuing a payload, and the
     * process thread waits on it while the queue is empty.
     */
    private Object ReaderListLock = new Object();
    private final Queue<String> readerQueue = new LinkedBlockingQueue<String>();

    /**
     * Set by shutDown; it makes isConnected false so all three loops end, and stops the writer
     * from reporting errors caused by the deliberate close.
     */
    private boolean isShuttingDown = false;

    private ClientDisconnectListener clientDisconnectionListner = null;

    /**
     * Clearing isShuttingDown is what lets isConnected turn true again after an earlier shutDown;
     * the daemon threads do not keep the JVM alive.
     */
    protected void start() {
        writerThread = new Thread(new WriterThread(), "Writer Thread");
        readerThread = new Thread(new ReaderThread(), "Reader Thread");
        processThread = new Thread(new ProcessThread(), "Process Thread");

        writerThread.setDaemon(true);
        readerThread.setDaemon(true);
        processThread.setDaemon(true);
        isShuttingDown = false;

        readerThread.start();
        processThread.start();
        writerThread.start();
    }

    private class ReaderThread implements Runnable {
        private char[] buffer = new char[BUFFERSIZE];
        private static final int BUFFERSIZE = 4096;
        private static final char STX_CHAR = 2;
        private static final char ETX_CHAR = 3;

        public ReaderThread() {

        }

        public void run() {
            StringBuilder CurrentChunkOfData = new StringBuilder();
            List<Byte> pendingChunkBytes = new ArrayList<Byte>();
            try {
                // One UTF-8 reader for the whole stream, so a character split across two reads
                // is decoded whole.
                Reader reader = new InputStreamReader(is, "UTF-8");
                while (isConnected()) {
                    int recv = reader.read(buffer, 0, buffer.length);
                    
                    // A read of -1 means end of stream, which ends the thread and, through
                    // finally, shuts the client down.
                    if (recv <= 0) break;

                    String received = new String(buffer, 0, recv);
                    CurrentChunkOfData.append(received);

                    Utils.AddRange(pendingChunkBytes, received.getBytes("UTF-8"));

                    /** start inspecting the read buffer for messages to be processed */
                    String strFullBuffer = CurrentChunkOfData.toString();
                    // Reset so only an unfinished frame, appended below, carries into the next
                    // read; text before the first STX, or a chunk with no STX, is dropped.
                    CurrentChunkOfData = new StringBuilder();
                    int startpos = strFullBuffer.indexOf(STX_CHAR);
                    int endpos = -1;
                    
                    while (startpos >= 0) {
                        // Finds the next STX or ETX. Example: 'x STX abc ETX STX de' gives
                        // startpos 1 and endpos 5, so 'abc' is queued; the next STX at 6 has no
                        // end, so 'STX de' waits for the next read.
                        endpos = indexOfAll(strFullBuffer, new char[] {STX_CHAR, ETX_CHAR}, startpos + 1);

                        if (endpos == -1) {
                            CurrentChunkOfData.append(strFullBuffer.substring(startpos, strFullBuffer.length()));
                            break;
                        }

                        // When the next delimiter is another STX, the unfinished frame before it
                        // is discarded and scanning restarts at that STX.
                        if (strFullBuffer.charAt(endpos) == ETX_CHAR) {
                            synchronized (ReaderListLock) {
                                ClientLogger.log(ClientLogger.Level.DEBUG,"ReaderThread Add RX data to queue");
                                readerQueue.add(strFullBuffer.substring(startpos + 1, endpos));
                                ReaderListLock.notify();
                            }
                        }

                        startpos = strFullBuffer.indexOf(STX_CHAR, endpos);
                    }

                    /** Process the pending Bytes for Possible Multi Byte Char issue */
                    if (startpos == -1 && endpos == -1) pendingChunkBytes.clear();
                    else {
                        
                        if(endpos >= 0) {
                            String sendingString = strFullBuffer.substring(0, endpos + 1);
                            
                            int strByteSize = sendingString.getBytes("UTF-8").length;
                            
                            if(strByteSize < pendingChunkBytes.size())
                                pendingChunkBytes.subList(0, strByteSize).clear();
                            else 
                                pendingChunkBytes.clear();
                        }
                        else if(startpos > 0)
                        {
                                String sendingString = strFullBuffer.substring(0, startpos);        
                                int strByteSize = sendingString.getBytes("UTF-8").length;
                                
                                if(strByteSize < pendingChunkBytes.size())
                                    pendingChunkBytes.subList(0, strByteSize).clear();
                        }                      
                    }
                }
            } catch (IOException e) {
                ClientLogger.log(ClientLogger.Level.ERROR,e, "ReaderThread error");
            } finally {
                // Any end of the loop goes through shutDown, which returns at once if shutdown has
                // already begun.
                shutDown(false, false);
            }
        }

        /**
         * Returns the first index at or after start holding any of chars, or -1 if the string or
         * chars is empty, start lies outside the string, or nothing matches; a start one past the
         * end therefore means the frame is still open.
         */
        private int indexOfAll(String myString, char[] chars, int start) {
            if (myString.isEmpty() || chars.length < 1) return -1;
            if (start < 0 || start >= myString.length()) return -1;

            for (int i = start; i < myString.length(); i++) {
                char currentChar = myString.charAt(i);
                for (int j = 0; j < chars.length; j++) {
                    if (currentChar == chars[j]) return i;
                }
            }
            return -1;
        }
    }

    
    private class WriterThread implements Runnable {
        private static final byte STX = 2;
        private static final byte ETX = 3;
        private static final byte ACK = 6;

        public void run() {
            try {
                while (isConnected()) {
                    try {
                        List<String> txList = null;
                        synchronized (WriterListLock) {
                            // Waits only when the queue is empty, at most one second, so an idle
                            // connection sends an ACK about once a second.
                            if (writerQueue.size() < 1)
                                WriterListLock.wait(1000);

                            // Drains everything queued so far, so items added in quick succession
                            // go out as one framed message.
                            txList = new ArrayList<String>();
                            while (!writerQueue.isEmpty()) {
                                txList.add(writerQueue.remove());
                            }
                        }
                        
                        if (!txList.isEmpty()) {
                            ClientLogger.log(ClientLogger.Level.DEBUG,"WriterThread Add TX data to queue");
                            String message = XmlUtility.addHeader(txList);
                            os.write(STX);
                            // UTF-8, as the XML declaration of the message says.
                            byte[] bytes = message.getBytes("UTF-8");
                            os.write(bytes,0,bytes.length);
                            os.write(ETX);
                        } else {
                            // nothing queued: send a keep-alive ACK
                            os.write(ACK);
                        }
                    } catch (IOException e) {
                        ClientLogger.log(ClientLogger.Level.ERROR, e, "WriterThread error");
                        // The loop keeps running after an error while isConnected stays true;
                        // errors are reported only when not caused by shutDown.
                        if (!isShuttingDown)
                            reportError("Socket connection lost");
                    } catch (ClientException e) {
                        ClientLogger.log(ClientLogger.Level.ERROR, e,"WriterThread error");
                        if (!isShuttingDown)
                            reportError("Socket connection lost");
                    } catch (InterruptedException e) {
                    	ClientLogger.log(ClientLogger.Level.ERROR, e,"WriterThread error");
                    }
                }
            } finally {
                shutDown(false, false);
            }
        }
    }


    private class ProcessThread implements Runnable {
        public void run() {
            ClientLogger.log(ClientLogger.Level.DEBUG,"ProcessThread Start");
            List<String> processLst = new ArrayList<String>();
            // Each batch runs at the top of the next pass, outside ReaderListLock, so
            // processMessages never blocks the reader from queuing.
            while (isConnected()) {
                for (String item : processLst) {
                    processMessages(item);
                }
                processLst.clear();

                synchronized (ReaderListLock) {
                    if (readerQueue.isEmpty()) {
                        
						try {
                            // Untimed wait: it ends on the reader's notify, the notifyAll in
                            // cleanDataStructures, or a spurious wake-up, after which the drain
                            // may find nothing.
                            ReaderListLock.wait();
                            
                        } catch (InterruptedException e) {

                        }
                    }
					while(!readerQueue.isEmpty()) {
						processLst.add(readerQueue.remove());
					}
                }
            }

            shutDown(false, false);
            ClientLogger.log(ClientLogger.Level.DEBUG,"ProcessThread End");
        }
    }

    /**
     * The notify wakes the writer from its timed wait, so the item goes out without waiting out
     * the one-second interval.
     */
    protected void addWriteXmlItem(String data) {
        synchronized (WriterListLock) {
            writerQueue.add(data);
            WriterListLock.notify();
        }
    }

    protected Socket getSocket() {
        return socket;
    }

    protected void setSocket(Socket socket) {
        this.socket = socket;
    }

    protected void setInputStream(InputStream stream) {
        is = stream;
    }

    protected void setOutputStream(OutputStream stream) {
        os = stream;
    }

    public abstract void processMessages(String data);

    /**
     * Socket.isConnected stays true after a socket is closed, so isShuttingDown is what actually
     * ends the loops.
     */
    public boolean isConnected() {
        return (socket != null && socket.isConnected() && !isShuttingDown);
    }

    public abstract void reportError(String error);

    public void addClientDisconnectionListner(ClientDisconnectListener listner) {
        ClientLogger.log(ClientLogger.Level.DEBUG,"ClientBase Register ClientDisconnectListener %s", listner);
        // Only one listener is held; registering another replaces it.
        clientDisconnectionListner = listner;
    }
    
    public void removeClientDisconnectionListner() {
        ClientLogger.log(ClientLogger.Level.DEBUG,"ClientBase De-Register ClientDisconnectListener %s", clientDisconnectionListner);
        clientDisconnectionListner= null; 
    }
    
    /**
     * After isShuttingDown is set, later calls return at once, including those the threads make as
     * they exit. The threads pass bClientClosed false, so an unexpected end raises the failure
     * event.
     */
    protected void shutDown(boolean bForceClose, boolean bClientClosed) {
        if (!isConnected()) return;
        // Set before closing so the writer treats the resulting I/O errors as expected.
        isShuttingDown = true;

        try {
            ClientLogger.log(ClientLogger.Level.DEBUG, "ClientBase.shutDown close I/O steams and socket");
            is.close();
            os.close();
            socket.close();
        } catch (IOException e) {
        	ClientLogger.log(ClientLogger.Level.ERROR, e,"ClientBase shutDown error");
        }

        cleanDataStructures();

        if (!bClientClosed && clientDisconnectionListner != null) {
            clientDisconnectionListner.onClientDisconnectEvent("Connection Failure: Lost connection with the server");
        }


    }
    
    /**
     * Drops unsent writes and unprocessed payloads, and the notifyAll calls wake the writer and
     * process threads so they see isConnected false and exit.
     */
    private void  cleanDataStructures() {
        synchronized (ReaderListLock) {
        	readerQueue.clear();
        	ReaderListLock.notifyAll();
        }
        
        synchronized (WriterListLock) {
        	writerQueue.clear();
        	WriterListLock.notifyAll();
        }    		       	 
    }
}
