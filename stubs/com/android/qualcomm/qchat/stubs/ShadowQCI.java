/*
 * Stand-in for the native engine's interface factory (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.QCI;
import com.android.qualcomm.qchat.internal.QCIHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QCI.class)
public class ShadowQCI {
    @Implementation
    protected static int nativeQCINew(int nIID, QCIHandle pQCIHandle) {
        if (Engine.refuseInterfaces) {
            return Engine.FAILED;
        }
        pQCIHandle.assign(Engine.newHandle(nIID));
        return Engine.SUCCESS;
    }

    @Implementation
    protected static int nativeQCIRelease(long qciHandle) {
        Engine.listeners.remove(qciHandle);
        return Engine.iids.remove(qciHandle) == null ? Engine.FAILED : Engine.SUCCESS;
    }
}
