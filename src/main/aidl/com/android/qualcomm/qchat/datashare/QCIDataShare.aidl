package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.datashare.QCIDataShareEventListener;
import com.android.qualcomm.qchat.datashare.QCIDataSharePayload;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

interface QCIDataShare {
    QCIErrorType init(QCIDataShareEventListener dataShareEventListener);
    QCIErrorType send(in QCITargetListType pTargetAddrs, in QCIDataSharePayload sendDataPayload, boolean bWaitForPTTKey, int nPreferredAddressIndex, out QCISessionId pOutSessionId);
}
