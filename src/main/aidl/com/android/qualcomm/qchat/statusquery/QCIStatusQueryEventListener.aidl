package com.android.qualcomm.qchat.statusquery;

import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEvent;
import com.android.qualcomm.qchat.statusquery.QCIStatusQueryEventId;

interface QCIStatusQueryEventListener {
    void handleEvent(in QCIStatusQueryEventId event, in QCIStatusQueryEvent args);
}
