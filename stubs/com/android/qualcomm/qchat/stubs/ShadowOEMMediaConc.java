/*
 * Stand-in for the native engine's side of media concurrency (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.oemcust.OEMMediaConc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OEMMediaConc.class)
public class ShadowOEMMediaConc {
    @Implementation
    protected void setVocoderStateOnMP(byte state) {
        Engine.record("setVocoderStateOnMP", state);
    }

    @Implementation
    protected void setVocoderMuteOnMP() {
        Engine.record("setVocoderMuteOnMP");
    }

    @Implementation
    protected void setVocoderUnMuteOnMP() {
        Engine.record("setVocoderUnMuteOnMP");
    }
}
