/*
 * Stand-in for the native engine's side of OSALDataAvailablityHandler (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALDataAvailablityHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSALDataAvailablityHandler.class)
public class ShadowOSALDataAvailablityHandler {
    @Implementation
    protected void notifyDataConnection(boolean bRegNetworkChanged) {
        Engine.record("notifyDataConnection", bRegNetworkChanged);
    }
}
