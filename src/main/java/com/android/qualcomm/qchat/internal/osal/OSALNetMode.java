/*
 * Network modes whose codes equal their declaration order, so lookup indexes values() to decode
 * one.
 */
package com.android.qualcomm.qchat.internal.osal;

public enum OSALNetMode {
	NONE(0),
	CDMA(1),
	CDMA_1X(2),
	CDMA_R0(3),
	CDMA_RA(4),
	UMTS(5),
	WIFI(6),
	LTE(7),
	EHRPD(8);

	private int mValue;
	OSALNetMode(int val){
		mValue = val;
	}

	public int getValue(){
		return mValue;
	}
	
	public static OSALNetMode lookup(int val) {
		return values()[val];
	}
}
