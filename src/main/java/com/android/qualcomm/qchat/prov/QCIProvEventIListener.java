package com.android.qualcomm.qchat.prov;

/**
 * interface for Provisioning events
 *
 */
public interface QCIProvEventIListener {

    /**
     * Call back method over which event is delivered.
     *
     * @param eventId The event received.
     */
    public void handleEvent(QCIProvEventId eventId);
}
