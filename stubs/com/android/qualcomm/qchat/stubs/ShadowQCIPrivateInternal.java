/*
 * Stand-in for the native engine's private interface (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.QCIPrivateInternal;
import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIPrivateInternal.class)
public class ShadowQCIPrivateInternal extends ShadowBinder {
    @Implementation
    protected int qciPrivateNativeInit(long privateHandle) {
        return Engine.iids.containsKey(privateHandle) ? Engine.SUCCESS : Engine.FAILED;
    }

    @Implementation
    protected int qciPrivateNativeGetClientProperties(long privateHandle, QCIClientPropertiesType clientProperties) {
        clientProperties.updateClientProperties(Engine.optimizedClient, Engine.vocoder);
        return Engine.SUCCESS;
    }
}
