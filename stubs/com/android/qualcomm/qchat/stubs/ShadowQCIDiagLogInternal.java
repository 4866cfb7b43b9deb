/*
 * Stand-in for the native engine's diagnostic logging (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.diag.QCIDiagLogMask;
import com.android.qualcomm.qchat.internal.QCIDiagLogInternal;
import com.android.qualcomm.qchat.internal.QCIEventListner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QCIDiagLogInternal.class)
public class ShadowQCIDiagLogInternal {
    @Implementation
    protected int qciDiagLogNativeappInit(long nativeHandle, QCIEventListner eventListner) {
        return Engine.listen(nativeHandle, eventListner);
    }

    @Implementation
    protected int qciDiagLogNativeappDeInit(long nativeHandle) {
        Engine.diagMask = null;
        return Engine.listeners.remove(nativeHandle) == null ? Engine.FAILED : Engine.SUCCESS;
    }

    @Implementation
    protected int qciDiagLogNativestartStreaming(long nativeHandle, QCIDiagLogMask logMask) {
        Engine.diagMask = logMask;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciDiagLogNativestopStreaming(long nativeHandle) {
        Engine.diagMask = null;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciDiagLogNativewriteLogItem(long nativeHandle, int n_item_type, int n_log_item_type,
            byte[] logRecord, int size) {
        if (Engine.diagMask == null) {
            return Engine.FAILED;
        }
        Engine.record("writeLogItem", n_item_type, n_log_item_type, size);
        return Engine.SUCCESS;
    }

    @Implementation
    protected boolean qciDiagLogNativeisQXDMLoggingEnabled(long nativeHandle) {
        return Engine.diagMask != null;
    }
}
