package com.android.qualcomm.qchat.privateIntf;

import com.android.qualcomm.qchat.sysmgr.QCIClientPropertiesType;
import com.android.qualcomm.qchat.common.QCIErrorType;

interface QCIPrivate {
    QCIErrorType init();
    QCIErrorType getClientProperties(out QCIClientPropertiesType clientProperties);
}
