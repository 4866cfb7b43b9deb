/*
 * Stand-in for the native engine's call restrictions (see Engine).
 */
package com.android.qualcomm.qchat.stubs;

import com.android.qualcomm.qchat.callrestriction.QCICallIsRestricted;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCheck;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionDirection;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionType;
import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.internal.QCICallRestrictionInternal;
import com.android.qualcomm.qchat.internal.QCIEventListner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;

import java.util.Objects;

@Implements(QCICallRestrictionInternal.class)
public class ShadowQCICallRestrictionInternal extends ShadowBinder {
    static final int OUT_OF_RANGE = QCIErrorType.QCI_ERROR_OUT_OF_RANGE.getErrCode();

    @Implementation
    protected int qciCallRestInit(long handle, QCIEventListner mJNIEventListener) {
        return Engine.listen(handle, mJNIEventListener);
    }

    @Implementation
    protected int qciCallRestSetByIndex(long handle, QCICallRestrictionEntry entry, long callRestrictionIndex) {
        if (entry == null || entry.mAddress == null || entry.mType == null || entry.mDirection == null) {
            return QCIErrorType.QCI_ERROR_BAD_VALUE.getErrCode();
        }
        Engine.restrictions.put(callRestrictionIndex, entry);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallRestRemoveByIndex(long handle, long callRestrictionIndex) {
        return Engine.restrictions.remove(callRestrictionIndex) == null ? OUT_OF_RANGE : Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallRestGetByIndex(long handle, long callRestrictionIndex, QCICallRestrictionEntry entry) {
        QCICallRestrictionEntry kept = (QCICallRestrictionEntry) Engine.restrictions.get(callRestrictionIndex);
        if (kept == null) {
            return OUT_OF_RANGE;
        }
        Engine.call(entry, "updateCallRestrictionEntry", QCIAddressData.class, kept.mAddress,
                boolean.class, kept.mIsUFMIAddressFormat, int.class, kept.mType.ordinal(),
                int.class, kept.mDirection.ordinal(), int.class, kept.mServices);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallRestGetCount(long handle, QCICallRestrictionCount callRestrictionCount) {
        callRestrictionCount.updateRestrictionCount(Engine.restrictions.size());
        return Engine.SUCCESS;
    }

    /** Restricted when a denying entry names the address, covers the direction and the service. */
    @Implementation
    protected int qciCallRestIsRestricted(long handle, QCICallRestrictionCheck checkRestriction,
            QCICallIsRestricted isRestricted) {
        boolean restricted = false;
        for (Object kept : Engine.restrictions.values()) {
            QCICallRestrictionEntry entry = (QCICallRestrictionEntry) kept;
            restricted |= entry.mType == QCICallRestrictionType.QCI_CR_DENY
                    && Objects.equals(entry.mAddress.mName, checkRestriction.mAddress.mName)
                    && Objects.equals(entry.mAddress.mDomain, checkRestriction.mAddress.mDomain)
                    && (entry.mDirection == checkRestriction.mDirection
                        || entry.mDirection == QCICallRestrictionDirection.QCI_CR_INBOUND_AND_OUTBOUND)
                    && (entry.mServices & checkRestriction.mService.getRestrictionServiceType()) != 0;
        }
        isRestricted.updateRestriction(restricted);
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallRestRemoveAllRestrictions(long handle) {
        Engine.restrictions.clear();
        return Engine.SUCCESS;
    }

    @Implementation
    protected int qciCallRestCommit(long handle) {
        Engine.record("commitRestrictions", Engine.restrictions.size());
        return Engine.SUCCESS;
    }
}
