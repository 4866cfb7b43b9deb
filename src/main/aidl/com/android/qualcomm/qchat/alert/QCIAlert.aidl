package com.android.qualcomm.qchat.alert;

import com.android.qualcomm.qchat.common.QCIAddressData;
import com.android.qualcomm.qchat.alert.QCIAlertCount;
import com.android.qualcomm.qchat.alert.QCIAlertEventListener;
import com.android.qualcomm.qchat.alert.QCIAlertGetAlertString;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;

interface QCIAlert {
    QCIErrorType init(QCIAlertEventListener aEvtHandler);
    QCIErrorType send(in QCIAddressData pTargetAddrs, int nAlertIndex, int nPreferredAddrIndex, boolean bWaitForPTTKey, out QCISessionId pOutSessionId);
    QCIErrorType getAlertTextByIndex(int nAlertIndex, out QCIAlertGetAlertString pAlertText);
    QCIErrorType getAlertCount(out QCIAlertCount pAlertCount);
}
