package com.android.qualcomm.qchat.alert;

import com.android.qualcomm.qchat.alert.QCIAlertEvent;
import com.android.qualcomm.qchat.alert.QCIAlertEventId;

interface QCIAlertEventListener {
    void handleEvent(in QCIAlertEventId evtIndex, in QCIAlertEvent smdlAlertEventData);
}
