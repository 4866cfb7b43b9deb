/*
 * Stand-in for the native engine's audio callbacks (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.osal.OSALAlsaAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSALAlsaAdapter.class)
public class ShadowOSALAlsaAdapter {
    @Implementation
    protected void FrameAcquiredCB(byte[] data, int bytesRead, long alsaAdptrNativeInst) {
        Engine.record("FrameAcquiredCB", bytesRead, alsaAdptrNativeInst);
    }

    @Implementation
    protected void FramesUnderrunCB(int underrunType, long alsaAdptrNativeInst) {
        Engine.record("FramesUnderrunCB", underrunType, alsaAdptrNativeInst);
    }
}
