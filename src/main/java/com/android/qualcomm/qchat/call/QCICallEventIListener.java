package com.android.qualcomm.qchat.call;

/**
 * Declares an interface for handling the specific call events.
 */
public interface QCICallEventIListener {
    /**
     * Handles a call event.
     * 
     * @param eventId Type of event that is being passed
     * @param payload Call event type related information
     */
	public void handleEvent(QCICallEventId eventId,
			QCICallEventPayload payload);
}
