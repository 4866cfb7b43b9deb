package com.android.qualcomm.qchat.prefmgr;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefData;
import com.android.qualcomm.qchat.prefmgr.QCIPrefManagerCommonPrefType;

interface QCIPrefMgr {
    QCIErrorType getPref(in QCIPrefManagerCommonPrefType prefType, inout QCIPrefManagerCommonPrefData prefData);
    QCIErrorType setPref(in QCIPrefManagerCommonPrefType prefType, in QCIPrefManagerCommonPrefData prefData);
    QCIErrorType init();
}
