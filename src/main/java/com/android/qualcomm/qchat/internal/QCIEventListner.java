/*
 * Callback for events delivered from native code, with an integer id and payload.
 */
package com.android.qualcomm.qchat.internal;

public interface QCIEventListner {
	public void handleEvent(int eventId, Object payload);
}
