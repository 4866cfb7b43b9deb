/*
 * Stand-in for the native engine's side of OSALAirplaneMode (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALAirplaneMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSALAirplaneMode.class)
public class ShadowOSALAirplaneMode {
    @Implementation
    protected void notifyAirplaneModeChanged(boolean AirplaneMode) {
        Engine.record("notifyAirplaneModeChanged", AirplaneMode);
    }
}
