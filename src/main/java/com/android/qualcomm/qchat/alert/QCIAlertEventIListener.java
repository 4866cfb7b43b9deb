/*
 * Callback contract that receives an alert event id together with its event object.
 */
package com.android.qualcomm.qchat.alert;

public interface QCIAlertEventIListener {
	public void handleEvent(QCIAlertEventId evtIndex, QCIAlertEvent smdlAlertEventData);
}
