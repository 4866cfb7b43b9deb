package com.android.qualcomm.qchat.sysmgr;

/** 
 * @enum QCITransResourceStatus 
 * Define a data type to keep track of transport resource requests. 
 */
public enum QCITransResourceStatus {
    /** Resource out of service */
    QCI_TRANSPORT_RESOURCE_NOT_READY,
    /** Resource request is in progress */
    QCI_TRANSPORT_RESOURCE_INPROGRES,
    /** Resource is ready */
    QCI_TRANSPORT_RESOURCE_READY,
    
}
