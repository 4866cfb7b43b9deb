package com.android.qualcomm.qchat.sysmgr;

import com.android.qualcomm.qchat.sysmgr.QCISysMgrEvent;
import com.android.qualcomm.qchat.sysmgr.QCISysMgrEventId;

interface QCISysMgrEventListener {
    void handleEvent(in QCISysMgrEventId evtId, in QCISysMgrEvent evtData);
}
