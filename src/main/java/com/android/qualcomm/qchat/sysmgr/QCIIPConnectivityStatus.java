/*
 * Two-state flag telling whether an IP address has been acquired.
 */
package com.android.qualcomm.qchat.sysmgr;

public enum QCIIPConnectivityStatus {
    QCI_IP_NOT_ACQUIRED,
    QCI_IP_ACQUIRED
}
