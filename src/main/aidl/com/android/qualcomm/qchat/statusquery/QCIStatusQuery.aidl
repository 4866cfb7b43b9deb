package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventListener;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryGetString;
import com.android.qualcomm.qchat.statusquery.QCIStatusStateType;
import com.android.qualcomm.qchat.common.QCITargetListType;

interface QCIStatusQuery {
    QCIErrorType init(QCIStatusQueryEventListener evHandler);
    QCIErrorType getStatusProvisionedTotalCount(out QCIStatusStateType statusTotalCount);
    QCIErrorType getStatusTextByIndex(int statusIndex, out QCIStatusQueryGetString statusQueryString);
    QCIErrorType queryStatus(in QCITargetListType targetAddrsList, out QCISessionId sessionId);
    QCIErrorType checkStatusNotify(in QCIAddressData pTargetAddrs, long aliasIndex, out QCISessionId sessionId);
    QCIErrorType sendStatusUpdate(in QCIAddressData pTargetAddrs, long aliasIndexQueried, out QCISessionId sessionId);
}
