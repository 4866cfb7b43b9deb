package com.android.qualcomm.qchat.service;

/**
 * Only the status constructor of QCIServiceEvent fills statusEvent; other ids leave it null.
 */
public interface QCIServiceEventIListener {
	/* Callback definition for receiving events */
	void handleEvent(QCIServiceEvent event);
}
