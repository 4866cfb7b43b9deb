/*
 * Stand-in for the native engine's preferences (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import android.os.Parcel;

import com.android.qualcomm.qchat.internal.QCIEventListner;
import com.android.qualcomm.qchat.internal.QCIPrefMgrInternal;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

@Implements(QCIPrefMgrInternal.class)
public class ShadowQCIPrefMgrInternal extends ShadowBinder {
    @Implementation
    protected int qciPrefMgrNativeInit(long prefMgrHandle, QCIEventListner evHandler) {
        return Engine.listen(prefMgrHandle, evHandler);
    }

    /** Keeps the value of the data's type, in the form it crosses JNI: the type, then its value. */
    @Implementation
    protected int qciPrefMgrNativeSetPref(long prefMgrHandle, int prefType, QCIPrefManagerCommonPrefData prefData) {
        Parcel value = Parcel.obtain();
        prefData.writeToParcel(value, 0);
        Engine.prefs.put(prefType, value.marshall());
        value.recycle();
        return Engine.SUCCESS;
    }

    /** Fills the data with the value kept for the type; one never set keeps its default. */
    @Implementation
    protected int qciPrefMgrNativeGetPref(long prefMgrHandle, int prefType, QCIPrefManagerCommonPrefData prefData) {
        byte[] kept = (byte[]) Engine.prefs.get(prefType);
        if (kept != null) {
            Parcel value = Parcel.obtain();
            value.unmarshall(kept, 0, kept.length);
            value.setDataPosition(0);
            prefData.readFromParcel(value);
            value.recycle();
        }
        return Engine.SUCCESS;
    }
}
