/*
 * Connection lifecycle states whose codes equal their declaration order, so lookup decodes a code
 * by indexing values().
 */
package com.android.qualcomm.qchat.internal.osal;

public enum OSALConnectionStatus 
{
    INVALID (0),
    OPENING (1),
    OPENED  (2),
    CLOSING (3),
    CLOSED  (4);
    
    private int mValue;
    
    OSALConnectionStatus(int val) {
        mValue = val;
    }
    
    int getValue () {
        return mValue;
    }    
    
    public static OSALConnectionStatus lookup(int val) {
        return values()[val];
    }
}
