/*
 * Roaming states whose codes match declaration order, letting lookup decode a code by indexing
 * values().
 */
package com.android.qualcomm.qchat.internal.osal;

public enum OSALRoamingStatus {
	UNKNOWN(0),
	FEATURE_DISABLED(1),
	HOME(2),
	ROAMING(3);
	
	private int mValue; 
	
	OSALRoamingStatus(int val) {
		mValue = val;
	}
	
	int getValue() {
		return mValue;
	}
	
	public static OSALRoamingStatus lookup(int val) {
		return values()[val];
	}
}
