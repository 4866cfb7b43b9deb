/*
 * Stand-in for the native engine's timer callback (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALTimer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBroadcastReceiver;

@Implements(OSALTimer.class)
public class ShadowOSALTimer extends ShadowBroadcastReceiver {
    @Implementation
    protected void OSALTimerNativeCallback(long nativeHandle) {
        Engine.record("OSALTimerNativeCallback", nativeHandle);
    }
}
