package com.android.qualcomm.qchat.callrestriction;

import com.android.qualcomm.qchat.callrestriction.QCICallIsRestricted;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCheck;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionCount;
import com.android.qualcomm.qchat.callrestriction.QCICallRestrictionEntry;
import com.android.qualcomm.qchat.common.QCIErrorType;

interface QCICallRestriction {
    QCIErrorType init();
    QCIErrorType setByIndex(in QCICallRestrictionEntry entry, long callRestrictionIndex);
    QCIErrorType removeByIndex(long callRestrictionIndex);
    QCIErrorType getByIndex(long callRestrictionIndex, out QCICallRestrictionEntry entry);
    QCIErrorType getCount(out QCICallRestrictionCount callRestrictionCount);
    QCIErrorType isRestricted(in QCICallRestrictionCheck checkRestriction, out QCICallIsRestricted isRestricted);
    QCIErrorType removeAllRestrictions();
    QCIErrorType commit();
}
