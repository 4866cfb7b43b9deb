/*
 * Stand-in for the native engine's provisioning (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIProvInternal;
import com.android.qualcomm.qchat.prov.QCIProvResponseString;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIProvInternal.class)
public class ShadowQCIProvInternal extends ShadowBinder {
    static final int BAD_VALUE = QCIErrorType.QCI_ERROR_BAD_VALUE.getErrCode();

    @Implementation
    protected int qciProvisionNativeInit(long handle, QCIEventListner eventListener) {
        return Engine.listen(handle, eventListener);
    }

    @Implementation
    protected int qciProvisionNativeUpdateStart(long handle, int provRespCode) {
        Engine.record("updateStart", provRespCode);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciProvisionNativeUpdateComplete(long handle) {
        Engine.record("updateComplete");
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciProvisionNativeGetProvEntry(long handle, String getReqString,
            QCIProvResponseString responseString) {
        String value = Engine.provisioning.get(getReqString);
        if (value == null) {
            return BAD_VALUE;
        }
        responseString.updateResponseString(value);
        return Engine.SUCCESS;
    }

    /** Takes "name=value". */
    @Implementation
    protected int qciProvisionNativeSetProvEntry(long handle, String setReqName,
            QCIProvResponseString responseString) {
        int split = setReqName.indexOf('=');
        if (split <= 0) {
            return BAD_VALUE;
        }
        Engine.provisioning.put(setReqName.substring(0, split), setReqName.substring(split + 1));
        responseString.updateResponseString(setReqName);
        return Engine.SUCCESS;
    }

    /** The number of entries in a table: those named "table.key". */
    @Implementation
    protected int qciProvisionNativeGetTableSize(long handle, String tableString,
            QCIProvResponseString responseString) {
        long size = Engine.provisioning.keySet().stream().filter(k -> k.startsWith(tableString + ".")).count();
        responseString.updateResponseString(String.valueOf(size));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciProvisionNativeGetProvKeysCount(long handle, QCIProvResponseString responseString) {
        responseString.updateResponseString(String.valueOf(Engine.provisioning.size()));
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciProvisionNativeGetProvEntryDetails(long handle, String keyString,
            QCIProvResponseString responseString) {
        String value = Engine.provisioning.get(keyString);
        if (value == null) {
            return BAD_VALUE;
        }
        responseString.updateResponseString(keyString + "=" + value);
        return Engine.SUCCESS;
    }
}
