package com.android.qualcomm.qchat.call;

import com.android.qualcomm.qchat.call.QCICallEventId;
import com.android.qualcomm.qchat.call.QCICallEventPayload;

interface QCICallEventListener {
    void handleEvent(in QCICallEventId eventId, in QCICallEventPayload payload);
}
