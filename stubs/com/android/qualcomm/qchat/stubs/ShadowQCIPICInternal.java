/*
 * Stand-in for the native engine's PIC boot (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.internal.QCIPICInternal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(QCIPICInternal.class)
public class ShadowQCIPICInternal {
    @Implementation
    protected int qciPICNativeInit(long picHandle) {
        if (!Engine.iids.containsKey(picHandle)) {
            return Engine.FAILED;
        }
        Engine.picInitialised = true;
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciPICNativeDeInit(long picHandle) {
        Engine.picInitialised = false;
        return Engine.SUCCESS;
    }
}
