package com.android.qualcomm.qchat.common;

/*
 * This enumeration types specifies the status of the client received by the App.
 */
public enum QCIClientStateEnumType {
    QCI_CLIENT_STATE_NOT_READY,
    QCI_CLIENT_STATE_READY;

    /**
     * Returns the ordinal (not-ready 0, ready 1), so reordering constants changes it.
     */
    public int getClientStateEnumType() {
        return this.ordinal();
    }
}
