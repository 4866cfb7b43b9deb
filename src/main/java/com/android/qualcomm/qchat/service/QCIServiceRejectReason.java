/*
 * Lists service rejection reasons, each with a numeric code from 0x0000 to 0x0007 that equals its
 * declaration position and is returned by getRejectReason.
 */
package com.android.qualcomm.qchat.service;

public enum QCIServiceRejectReason {
	QCI_SERVICE_REJECT_INVALID(0x0000), 
	QCI_SERVICE_REJECT_UNKNOWN_USER(0x0001),
	QCI_SERVICE_REJECT_NETWORK_DELAY(0x0002), 
	QCI_SERVICE_REJECT_REASON_NOT_DEFINED(0x0003),
	QCI_SERVICE_REJECT_AUTH_FAILURE(0x0004), 
	QCI_SERVICE_REJECT_RLS_ERROR(0x0005), 
	QCI_SERVICE_REJECT_GLOBAL_NETWORK_ERROR(0x0006), 
	QCI_SERVICE_REJECT_ROAMING_NOT_ALLOWED(0x0007);
	
	/**
	 * Package-visible, so classes in this package can read it without the getter.
	 */
	int reason;
	private QCIServiceRejectReason(int reason)
	{
		this.reason = reason;
	}
	
	public int getRejectReason ()
	{
		return reason;
	}
}
