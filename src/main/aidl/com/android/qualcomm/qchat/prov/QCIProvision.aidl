package com.android.qualcomm.qchat.prov;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prov.QCIProvEventListener;
import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.android.qualcomm.qchat.prov.QCIProvResponseString;

interface QCIProvision {
    QCIErrorType init(QCIProvEventListener eventListener);
    QCIErrorType updateStart(in QCIProvResponseCodeType provRespCode);
    QCIErrorType updateComplete();
    QCIErrorType getProvEntry(String getReqString, out QCIProvResponseString responseString);
    QCIErrorType setProvEntry(String setReqName, out QCIProvResponseString responseString);
    QCIErrorType getTableSize(String tableString, out QCIProvResponseString responseString);
    QCIErrorType getProvKeysCount(out QCIProvResponseString responseString);
    QCIErrorType getProvEntryDetails(String keyString, out QCIProvResponseString responseString);
    QCIErrorType deregEventListener(QCIProvEventListener eventListner);
}
