/*
 * Stand-in for the native engine's side of OEM customisation (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.oemcust.OEMCustMgr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OEMCustMgr.class)
public class ShadowOEMCustMgr {
    @Implementation
    protected void pushOEMCustAvailToModem(int availMask) {
        Engine.record("pushOEMCustAvailToModem", availMask);
    }
}
