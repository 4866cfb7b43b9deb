package com.android.qualcomm.qchat.diag;

/**
 * This interface has to be implemented by the CLients which want to receive the callback from
 * Diag vendor module
 *
 */
public interface QCIDiagLogListener 
{
   /**
     * EVENT callback to be used by the application for receiving the events.
     * 
     * @param event
     *           Event for which the callback was received
     * @param timestamp
     *           Timestamp corresponding to the time at which the event was
     *           generated
     * @param payload
     *           Payload associated with the event
     */
   public void handleEvent(int event, long timestamp, byte[] payload);
}
