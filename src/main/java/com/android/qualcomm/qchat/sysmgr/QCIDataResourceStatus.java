/*
 * Two-state flag telling whether a data resource is ready.
 */
package com.android.qualcomm.qchat.sysmgr;

public enum QCIDataResourceStatus {
    QCI_DATA_RESOURCE_READY,
    QCI_DATA_RESOURCE_NOT_READY
}
