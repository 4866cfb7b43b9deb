package com.android.qualcomm.qchat.qspextn;

import com.android.qualcomm.qchat.qspextn.QCIQspExtnEvent;
import com.android.qualcomm.qchat.qspextn.QCIQspExtnEventId;

interface QCIQspExtnEventListener {
    void handleEvent(in QCIQspExtnEventId qspextnEventId, in QCIQspExtnEvent qspextnEvent);
}
