package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.membership.QCIAddressListOrConfIdListType;
import com.android.qualcomm.qchat.membership.QCIAddressOrConfIdOrSessionIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.membership.QCIMembershipEventListener;
import com.android.qualcomm.qchat.common.QCISessionId;

interface QCIMembership {
    QCIErrorType init(QCIMembershipEventListener evListener);
    QCIErrorType getListOfMembers(in QCIAddressOrConfIdOrSessionIdType pInfo, out QCISessionId pOutSessionID);
    QCIErrorType getGroupIdentity(in QCIAddressListOrConfIdListType pTargetAddrList, out QCISessionId pOutSessionId);
}
