/*
 * Stand-in for the native engine's side of OEM tones (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.oemcust.OEMTone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OEMTone.class)
public class ShadowOEMTone {
    @Implementation
    protected void notifyPICToneStatus(int status) {
        Engine.record("notifyPICToneStatus", status);
    }
}
