/*
 * Stand-in for the native engine's side of the OS network services (see Engine): each
 * notification is recorded.
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSALImpl.class)
public class ShadowOSALImpl {
    @Implementation
    protected void setC2DMId1(byte[] byteArr, int len) {
        Engine.record("setC2DMId", len);
    }

    @Implementation
    protected void notifyIPChanged(String ip, int nMode) {
        Engine.record("notifyIPChanged", ip, nMode);
    }

    @Implementation
    protected void notifySSChanged(int nMode) {
        Engine.record("notifySSChanged", nMode);
    }

    @Implementation
    protected void notifyRoamingChanged(int nMode, int roamingStatus) {
        Engine.record("notifyRoamingChanged", nMode, roamingStatus);
    }

    @Implementation
    protected void notifyNetEventChanged(int nMode, int netEventOpenStatus) {
        Engine.record("notifyNetEventChanged", nMode, netEventOpenStatus);
    }

    @Implementation
    protected void clearRoutesSetupHashMap() {
        Engine.record("clearRoutesSetupHashMap");
    }

    @Implementation
    protected void notifyLocationChanged(int nMode) {
        Engine.record("notifyLocationChanged", nMode);
    }
}
