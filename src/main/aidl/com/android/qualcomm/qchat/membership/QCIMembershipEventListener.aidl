package com.android.qualcomm.qchat.membership;

import com.android.qualcomm.qchat.membership.QCIMembershipEventId;
import com.android.qualcomm.qchat.membership.QCIMembershipEventType;

interface QCIMembershipEventListener {
    void handleEvent(in QCIMembershipEventId eventId, in QCIMembershipEventType eventType);
}
