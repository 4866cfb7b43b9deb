package com.android.qualcomm.qchat.statusquery;

/**
 * Callback for status query events; args carries the payload that matches event.
 */
public interface QCIStatusQueryEventIListener {

    /*
     * Interface to be implemented to receive a status query error/event
     *
     * @event - Type of queued event
     * @args - Arguements for the event
     */
    void handleEvent(QCIStatusQueryEventId event, QCIStatusQueryEvent args);
}
