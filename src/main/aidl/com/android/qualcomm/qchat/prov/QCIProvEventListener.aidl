package com.android.qualcomm.qchat.prov;

import com.android.qualcomm.qchat.prov.QCIProvEventId;

interface QCIProvEventListener {
    void handleEvent(in QCIProvEventId eventId);
}
