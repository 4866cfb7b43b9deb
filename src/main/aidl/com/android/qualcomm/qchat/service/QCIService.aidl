package com.android.qualcomm.qchat.service;

import com.android.qualcomm.qchat.common.QCIErrorType;
import com.android.qualcomm.qchat.service.QCIServiceEventListener;
import com.android.qualcomm.qchat.service.QCIServiceStatusEventType;
import com.android.qualcomm.qchat.common.QCIServiceType;

interface QCIService {
    QCIErrorType init(QCIServiceEventListener evHandler);
    QCIErrorType addService(in QCIServiceType serviceType);
    QCIErrorType removeService(in QCIServiceType serviceType);
    QCIErrorType goOnline(in QCIServiceType serviceType);
    QCIErrorType goOffline(boolean quick);
    QCIErrorType getServiceStatus(in QCIServiceType serviceType, out QCIServiceStatusEventType status);
    QCIErrorType deregEventListener(QCIServiceEventListener eventListner);
    QCIErrorType SetDeviceId(String deviceId);
}
