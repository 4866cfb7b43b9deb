package com.android.qualcomm.qchat.sysmgr;

/**
 * Three progress states followed by a single failure state.
 */
public enum QCIStartStatusCodeEnumType {
    QCI_START_STATUS_INIT_DONE,
    QCI_START_STATUS_PROVISION_STARTED,
    QCI_START_STATUS_PROVISION_COMPLETED,
    QCI_START_STATUS_FAILED
}
