package com.android.qualcomm.qchat.sysmgr;

/**
 * This is the interface to be implemented by the APP/client to receive Service System events
 * 
 */
public interface QCISysMgrEventIListener {
	/**
	 * This is the call back which will be invoked, in response to any service
	 * system event this call back would be invoked
	 * 
	 * @param evtId
	 *            Unique Event id identifies the event type e.g. if its a
	 *            service url refresh complete event or it is a call state event
	 *            etc.
	 * @param evtData
	 *            Actual data associated with the event
	 * 
	 */
	void handleEvent(final QCISysMgrEventId evtId,
			final QCISysMgrEvent evtData);

}
