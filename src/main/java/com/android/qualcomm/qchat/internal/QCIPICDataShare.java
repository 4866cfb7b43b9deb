/*
 * Implements IPICNative by forwarding init and send straight to native methods. Each call holds
 * QChatMutex only for the length of the native call. The caller supplies the native handle, and
 * the raw int result is returned unchanged, so mapping it to QCIErrorType is left to the caller.
 */
package com.android.qualcomm.qchat.internal;

import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.internal.pic.IPICNative;

public class QCIPICDataShare implements IPICNative {
    private static final String TAG = "QCIPICDataShare";
    public native int qciDataShareNativeInit(long nativeHandle, QCIEventListner evHandler);
    public native int qciDataShareNativeSend(long nativeHandle, QCITargetListType pTargetAddrs,
            QCIDataSharePayload sendDataPayload, boolean bWaitForPTTKey, int nPreferredAddressIndex,
            QCISessionId pOutSessionId);

    @Override
    public int init(long nativeHandle, QCIEventListner evHandler) {
        QChatMutex.acquireLock(TAG);
        int retCode = qciDataShareNativeInit(nativeHandle, evHandler);
        QChatMutex.releaseLock(TAG);
        return retCode;
    }

    /**
     * All arguments, including the preferred address index and the session id object, pass to
     * native code unchecked.
     */
    @Override
    public int send(long nativeHandle, QCITargetListType pTargetAddrs,
            QCIDataSharePayload sendDataPayload, boolean bWaitForPTTKey,
            int nPreferredAddressIndex, QCISessionId pOutSessionId) {
        QChatMutex.acquireLock(TAG);
        int retCode = qciDataShareNativeSend(nativeHandle, pTargetAddrs, sendDataPayload,
                bWaitForPTTKey, nPreferredAddressIndex, pOutSessionId);
        QChatMutex.releaseLock(TAG);
        return retCode;
    }
}
