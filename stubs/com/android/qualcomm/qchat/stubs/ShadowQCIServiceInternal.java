/*
 * Stand-in for the native engine's service control (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.common.QCIServiceStatusEnumType;
import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIServiceInternal;
import com.android.qualcomm.qchat.service.QCIServiceEventId;
import com.android.qualcomm.qchat.service.QCIServiceStatusEventType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIServiceInternal.class)
public class ShadowQCIServiceInternal extends ShadowBinder {
    @Implementation
    protected int qciServiceNativeInit(long handle, QCIEventListner eventListener) {
        return Engine.listen(handle, eventListener);
    }

    @Implementation
    protected int qciServiceNativeAddService(long handle, int serviceType) {
        Engine.serviceMask |= serviceType;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciServiceNativeRemoveService(long handle, int serviceType) {
        Engine.serviceMask &= ~serviceType;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciServiceNativeGetServiceStatus(long handle, int serviceType, QCIServiceStatusEventType status) {
        Engine.call(status, "assign", int.class, Engine.serviceMask);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciServiceNativeGoOnline(long handle, int serviceType) {
        Engine.serviceMask |= serviceType;
        return status(handle, QCIServiceStatusEnumType.QCI_SERVICE_STATUS_ONLINE);
    }

    @Implementation
    protected int qciServiceNativeGoOffline(long handle, boolean quick) {
        Engine.record("goOffline", quick);
        Engine.serviceMask = 0;
        return status(handle, QCIServiceStatusEnumType.QCI_SERVICE_STATUS_OFFLINE);
    }

    private static int status(long handle, QCIServiceStatusEnumType status) {
        Engine.serviceStatus = status.ordinal();
        Engine.emit(handle, QCIServiceEventId.QCI_EVT_SERVICE_STATUS.getEventCode(),
                Engine.make(QCIServiceStatusEventType.class, int.class, Engine.serviceMask));
        return Engine.SUCCESS;
    }
}
