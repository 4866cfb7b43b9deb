package com.android.qualcomm.qchat.qspextn;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.common.QCIQSPSendExDataType;
import com.android.qualcomm.qchat.common.QCIQspExtnAuthParamsType;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventListener;

interface QCIQspExtn {
    QCIErrorType init(QCIQspExtnEventListener evHandler);
    QCIErrorType sendQSPResponse(in byte[] pQSPMsgRspToSend, int nQspMsgRspToSendLength, int nTransactionNo, in QCIQSPSendExDataType sendExData);
    void GenerateEventandPayload();
    QCIErrorType getQSPAuthParams(out QCIQspExtnAuthParamsType[] authParams);
}
