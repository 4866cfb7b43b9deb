package com.android.qualcomm.qchat.ffdsession;

import com.android.qualcomm.qchat.common.QCIAppIdType;
import com.android.qualcomm.qchat.call.QCICallSetupDataType;
import com.android.qualcomm.qchat.common.QCIConvIdType;
import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.ffdsession.QCIFFDSessionEventListener;
import com.android.qualcomm.qchat.common.QCISessionId;
import com.android.qualcomm.qchat.common.QCITargetListType;

interface QCIFFDSession {
    QCIErrorType init(QCIFFDSessionEventListener eventListener);
    QCIErrorType start(in QCITargetListType pTargetAddrsList, in QCICallSetupDataType pCallSetupData, in QCIAppIdType appId, in QCIConvIdType convId, out QCISessionId pOutSessionId);
    QCIErrorType respond(long nSessionId, boolean bAccepted);
    QCIErrorType end(long nSessionId);
}
