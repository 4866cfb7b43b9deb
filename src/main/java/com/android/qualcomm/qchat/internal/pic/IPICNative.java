/*
 * Declares the native-side calls: init takes a long handle with an event listener, and send takes
 * a handle with target addresses, a data-share payload, send options and a session id object.
 */
package com.android.qualcomm.qchat.internal.pic;

import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.internal.QCIEventListner;

// Native call to communicate with JNI.
public interface IPICNative {

    public int init(long handle, QCIEventListner eventListener);

    public int send(long handle, QCITargetListType pTargetAddrs,
            QCIDataSharePayload sendDataPayload, boolean bWaitForPTTKey, int nPreferredAddressIndex,
            QCISessionId pOutSessionId);

}
