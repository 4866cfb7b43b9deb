package com.android.qualcomm.qchat.service;

import com.android.qualcomm.qchat.service.QCIServiceEvent;

interface QCIServiceEventListener {
    void handleEvent(in QCIServiceEvent event);
}
