/*
 * Stand-in for the native engine's side of OSALPowerDownMode (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALPowerDownMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSALPowerDownMode.class)
public class ShadowOSALPowerDownMode {
    @Implementation
    protected void notifyPowerDownMode(boolean PowerDownMode) {
        Engine.record("notifyPowerDownMode", PowerDownMode);
    }
}
