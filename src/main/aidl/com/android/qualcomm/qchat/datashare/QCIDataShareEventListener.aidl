package com.android.qualcomm.qchat.datashare;

import com.android.qualcomm.qchat.datashare.QCIDataShareEvent;
import com.android.qualcomm.qchat.datashare.QCIDataShareEventId;

interface QCIDataShareEventListener {
    void handleEvent(in QCIDataShareEventId dataShareEventId, in QCIDataShareEvent dataShareEvent);
}
